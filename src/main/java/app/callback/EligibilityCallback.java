package app.callback;

import app.ui.callback.BaseCallback;

/** The eligibility calculator's result screen. */
public interface EligibilityCallback extends BaseCallback {
}
