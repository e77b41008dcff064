/*
 * Reports sign-up success with its model, or an error message.
 */
package app.ui.callback;

import com.tornevo.core.model.SignUpModel;

public interface SignUpCallback extends BaseCallback {
    void showSignUpError(String message);

    void onSignUpSuccess(SignUpModel signUpModel);
}
