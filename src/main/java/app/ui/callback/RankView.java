package app.ui.callback;

/** The screen a quiz rank (or its error) is shown on. */
public interface RankView extends BaseCallback {
}
