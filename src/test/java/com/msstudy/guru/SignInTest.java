/*
 * Sign-in flows run against a local ApiServer loaded from a temporary JSON file that holds one
 * user. The first test drives the launcher's phone prompt and reads the issued code back from the
 * server's otps collection. It then takes VerifyPhoneNumberActivity through an empty code, a wrong
 * code and the right code, checking what LoadingDialog reads from the session after each. The
 * second test drives ForgotPasswordActivity through an unknown email, a known email and a forced
 * 500 reply. Started intents are peeked where they must stay queued for TestSupport.next, and the
 * saved intent later reopens the same screen.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.tornevo.core.activity.ForgotPasswordActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.VerifyPhoneNumberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.util.LoadingDialog;
import server.ApiServer;

/** Sign-in: OTP request, phone verification and forgot password against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The phone test signs in with this user's phone number and the email test uses its email; any
     * other value finds no account.
     */
    static final String DATA = "{\"users\":[{\"id\":\"8\",\"name\":\"meena\",\"username\":\"meena8\",\"email\":\"meena@mail.test\",\"phone\":\"9222222222\"}]}";
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Each test writes its own data file and hands its path to the server start.
        File data = File.createTempFile("signin", ".json");
        Files.writeString(data.toPath(), DATA);
        TestSupport.startServer(data.getPath());
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void signedOutLauncherAsksThePhoneThenTheCodeSignsTheUserIn() throws Exception {
        MainActivity main = TestSupport.launch();
        // An unknown number comes first: the server has no such user, so a toast says so and the
        // phone dialog stays open for another try.
        TestSupport.answer("9000000000");
        TestSupport.idleUntil(() -> "No account found for this phone number".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No account found for this phone number", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        TestSupport.answer("9222222222");
        // Waits until the verify screen has been started, by which point the phone dialog is
        // closed.
        TestSupport.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The intent is peeked rather than taken, so it stays queued for TestSupport.next and can
        // reopen the screen later.
        Intent verify = shadowOf(main).peekNextStartedActivity();
        VerifyPhoneNumberActivity activity = TestSupport.next(main, VerifyPhoneNumberActivity.class);
        List<JsonObject> codes = ApiServer.store().find("otps", java.util.Map.of("phone", "9222222222"));
        // The last matching row is the most recently issued code, which matters if several were
        // stored for this phone.
        String code = codes.get(codes.size() - 1).get("code").getAsString();
        assertEquals(6, code.length());

        // With the field empty, the click only shows a toast and sends nothing.
        activity.verifyButton.performClick();
        assertEquals(context.getString(R.string.verify_empty_otp), ShadowToast.getTextOfLatestToast());
        // Picks whichever of two fixed codes differs from the issued one, so this entry is always
        // wrong.
        activity.otpInput.setText(code.equals("000000") ? "111111" : "000000");
        activity.verifyButton.performClick();
        TestSupport.idleUntil(() -> "The code is not valid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("The code is not valid", ShadowToast.getTextOfLatestToast());
        // A rejected code leaves the session user id at 0.
        assertEquals("0", new LoadingDialog(context).getUserId());

        activity.otpInput.setText(code);
        activity.verifyButton.performClick();
        TestSupport.idleUntil(activity::isFinishing);
        // The right code stores the user's id and name in the session, and the screen hands over
        // to MainActivity.
        assertEquals("8", new LoadingDialog(context).getUserId());
        assertEquals("meena", new LoadingDialog(context).getName());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Two more instances opened from the same intent check the skip link and the back layout
        // separately.
        VerifyPhoneNumberActivity skipped = TestSupport.open(VerifyPhoneNumberActivity.class, verify);
        skipped.skipView.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        VerifyPhoneNumberActivity other = TestSupport.open(VerifyPhoneNumberActivity.class, verify);
        other.findViewById(R.id.verify_pass_back_Layout).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void forgotPasswordShowsTheServerReply() throws Exception {
        MainActivity main = TestSupport.launch();
        // The sign-in dialog's neutral button leads to the forgot password screen.
        shadowOf(main).clickMenuItem(R.id.menu_sign_in);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
        TestSupport.settle();
        Intent forgot = shadowOf(main).peekNextStartedActivity();
        ForgotPasswordActivity activity = TestSupport.next(main, ForgotPasswordActivity.class);
        activity.binding.emailInput.setText("nobody@mail.test");
        activity.binding.submitButton.performClick();
        // Any toast ends the wait; an unknown email leaves the form in place.
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No account found for this email", ShadowToast.getTextOfLatestToast());

        activity.binding.emailInput.setText("meena@mail.test");
        activity.binding.submitButton.performClick();
        // A known email swaps the form for the success layout, with a message naming the address,
        // and dismisses the progress dialog.
        TestSupport.idleUntil(() -> activity.binding.successLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.binding.formLayout.getVisibility());
        assertEquals("A link to reset your password was sent to meena@mail.test", activity.binding.messageText.getText().toString());
        assertFalse(activity.progressDialog.isShowing());

        // Replaces the forgot_password handler so every POST now gets a 500 with an empty body;
        // the reopened screen then shows the error toast and keeps its form visible.
        ApiServer.handle("POST", "forgot_password", (req, s) -> new ApiServer.Reply(500, new JsonObject()));
        ForgotPasswordActivity again = TestSupport.open(ForgotPasswordActivity.class, forgot);
        again.binding.submitButton.performClick();
        TestSupport.idleUntil(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, again.binding.formLayout.getVisibility());
    }
}
