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
import com.tornevo.core.model.OTPSignInResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.HomeViewModel;
import app.ui.callback.OtpSignInCallback;
import app.util.LoadingDialog;
import server.ApiServer;

/** Sign-in: OTP request, phone verification and forgot password against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    static final String DATA = "{\"users\":[{\"id\":\"8\",\"name\":\"meena\",\"username\":\"meena8\",\"email\":\"meena@mail.test\",\"phone\":\"9222222222\"}]}";
    private Context context;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        File data = File.createTempFile("signin", ".json");
        Files.writeString(data.toPath(), DATA);
        TestSupport.startServer(data.getPath());
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    class OtpScreen implements OtpSignInCallback {
        public void onOtpSent() { }
        public void onOtpVerified(OTPSignInResponse r) { }
        public void showOtpMessage(String message) { events.add("otp " + message); }
        public void showLoading() { }
        public void hideLoading() { }
        public void showError() { events.add("error"); }
        public void showEmptyState() { events.add("empty"); }
        public void showToast(String message) { events.add("toast " + message); }
        public void showMessage(String message) { events.add("message " + message); }
        public void showDialog(String title, String message, int type) { }
        public void onProgress(int progress, String message, int max, int total, int request) { }
    }

    private String requestOtp(String phone) throws InterruptedException {
        events.clear();
        new HomeViewModel(RuntimeEnvironment.getApplication()).getOtp(phone, new OtpScreen());
        TestSupport.idleUntil(() -> events.size() >= (phone.equals("9222222222") ? 1 : 2));
        List<JsonObject> codes = ApiServer.store().find("otps", java.util.Map.of("phone", phone));
        return codes.isEmpty() ? null : codes.get(codes.size() - 1).get("code").getAsString();
    }

    @Test
    public void otpRequestThenVerifySignsTheUserIn() throws Exception {
        assertEquals(null, requestOtp("9000000000"));
        assertEquals(List.of("otp No account found for this phone number", "empty"), events);
        String code = requestOtp("9222222222");
        assertEquals(List.of("otp OTP sent to 9222222222"), events);
        assertEquals(6, code.length());

        VerifyPhoneNumberActivity activity = Robolectric.buildActivity(VerifyPhoneNumberActivity.class,
                new Intent(context, VerifyPhoneNumberActivity.class).putExtra("Email", "meena@mail.test")).setup().get();
        activity.verifyButton.performClick();
        assertEquals(context.getString(R.string.verify_empty_otp), ShadowToast.getTextOfLatestToast());
        activity.otpInput.setText(code.equals("000000") ? "111111" : "000000");
        activity.verifyButton.performClick();
        TestSupport.idleUntil(() -> "The code is not valid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("The code is not valid", ShadowToast.getTextOfLatestToast());
        assertEquals("0", new LoadingDialog(context).getUserId());

        activity.otpInput.setText(code);
        activity.verifyButton.performClick();
        TestSupport.idleUntil(activity::isFinishing);
        assertEquals("8", new LoadingDialog(context).getUserId());
        assertEquals("meena", new LoadingDialog(context).getName());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("Login", false));
    }

    @Test
    public void skipAndBackLeaveTheVerifyScreen() {
        VerifyPhoneNumberActivity activity = Robolectric.buildActivity(VerifyPhoneNumberActivity.class).setup().get();
        activity.skipView.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        VerifyPhoneNumberActivity other = Robolectric.buildActivity(VerifyPhoneNumberActivity.class).setup().get();
        other.findViewById(R.id.verify_pass_back_Layout).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void forgotPasswordShowsTheServerReply() throws Exception {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        activity.binding.emailInput.setText("nobody@mail.test");
        activity.binding.submitButton.performClick();
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No account found for this email", ShadowToast.getTextOfLatestToast());

        activity.binding.emailInput.setText("meena@mail.test");
        activity.binding.submitButton.performClick();
        TestSupport.idleUntil(() -> activity.binding.successLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.binding.formLayout.getVisibility());
        assertEquals("A link to reset your password was sent to meena@mail.test", activity.binding.messageText.getText().toString());
        assertFalse(activity.progressDialog.isShowing());

        ApiServer.handle("POST", "forgot_password", (req, s) -> new ApiServer.Reply(500, new JsonObject()));
        ForgotPasswordActivity again = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        again.binding.submitButton.performClick();
        TestSupport.idleUntil(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, again.binding.formLayout.getVisibility());
    }
}
