/*
 * Reports that an OTP was sent, passes the verified sign-in response, and shows messages.
 */
package app.ui.callback;

import com.tornevo.core.model.OTPSignInResponse;

public interface OtpSignInCallback extends BaseCallback {
    void onOtpSent();

    void onOtpVerified(OTPSignInResponse otpSignInResponse);

    void showOtpMessage(String message);
}
