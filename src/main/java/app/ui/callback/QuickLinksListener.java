package app.ui.callback;

/** The quick-links screen, as QuickLinksViewModel reports to it. */
public interface QuickLinksListener extends BaseCallback {
}
