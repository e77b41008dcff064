package app.ui.callback;

/** The current-affairs pager, as CurrentAffairViewModel reports to it. */
public interface CurrentAffairView extends BaseCallback {
}
