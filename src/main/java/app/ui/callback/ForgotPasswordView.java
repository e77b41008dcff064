package app.ui.callback;

/** The forgot-password screen (ForgotPasswordCallback answers it). */
public interface ForgotPasswordView extends BaseCallback {
}
