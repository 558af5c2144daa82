/*
 * Drives the account screens end to end under Robolectric: sign-up with a picture and a code,
 * email and social login, logout, the password reset, and requests that fail. The helpers start an
 * activity, follow the intent it started to the next screen, fill and read fields, and wait for a
 * condition. Calls made directly with post set up accounts and check what a step left on the
 * server. Values in Pref show what a screen saved.
 */
package com.soldario.ApanNews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldario.ApanNews.api_directory.interector.LoginInteractorImpl;
import com.soldario.ApanNews.api_directory.presentor.LoginPresentorImpl;
import com.soldario.ApanNews.models.requestModel.SignUpRequestModel;
import com.soldario.ApanNews.utils.Pref;
import com.soldario.ApanNews.view.activity.ChangeForgotPasswordActivity;
import com.soldario.ApanNews.view.activity.ForgotPasswordActivity;
import com.soldario.ApanNews.view.activity.LoginActivity;
import com.soldario.ApanNews.view.activity.MainActivity;
import com.soldario.ApanNews.view.activity.SignupActivity;
import com.soldario.ApanNews.view.activity.otpActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so its views exist and can be
        // clicked when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the record, so each started screen can be
        // followed only once. If nothing was started it returns null, and the test fails on
        // getComponent. The target is started with that same intent, so its extras reach the next
        // screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Menu drawer(MainActivity activity) {
        // The last menu item is the LOGIN or LOGOUT entry, which the tests check by title.
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    static MainActivity login(LoginActivity activity, String email, String password) throws Exception {
        fill(activity, R.id.edt_email, email);
        fill(activity, R.id.edt_password, password);
        activity.findViewById(R.id.btn_login).performClick();
        // The login screen finishing is what marks a completed login here, so it is waited for
        // before following it to MainActivity.
        waitFor(activity::isFinishing);
        return next(activity, MainActivity.class);
    }

    static void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    void account(String email, String password) throws Exception {
        // Registers through the sign-up endpoint and then calls change status, so the account can
        // log in. The sign-up test shows an unverified account being refused.
        post("user/user_signup", "name", "Asha", "email", email, "password", password);
        post("user/user_changestatus", "email", email);
    }

    @Test
    public void loginKeepsTheUserAndTheDrawerShowsIt() throws Exception {
        account("asha@news.in", "secret");
        MainActivity main = start(MainActivity.class, null);
        Menu menu = drawer(main);
        assertEquals("LOGIN", menu.getItem(menu.size() - 1).getTitle());
        menu.performIdentifierAction(Menu.NONE, 0); // the LOGIN or LOGOUT item
        LoginActivity activity = next(main, LoginActivity.class);

        // Only the start of the sign-up screen is checked; the rest of the test keeps using the
        // login screen.
        activity.findViewById(R.id.txt_signup).performClick();
        next(activity, SignupActivity.class);
        fill(activity, R.id.edt_email, "asha@news.in");
        fill(activity, R.id.edt_password, "wrong");
        activity.findViewById(R.id.btn_login).performClick();
        toast("Wrong password.");

        main = login(activity, "asha@news.in", "secret");
        assertEquals("Asha", shown(main, R.id.txtNameNavigation));
        assertEquals("asha@news.in", shown(main, R.id.txtEmailNavigation));
        assertEquals("1", Pref.getString(main, "userId", ""));
        menu = drawer(main);
        assertEquals("LOGOUT", menu.getItem(menu.size() - 1).getTitle());

        // A fresh login screen is used for the forgot-password link, since the first one has
        // already finished.
        LoginActivity again = start(LoginActivity.class, null);
        again.findViewById(R.id.txt_forgot_password).performClick();
        next(again, ForgotPasswordActivity.class);
    }

    @Test
    public void logoutForgetsTheUser() throws Exception {
        // A stored userId makes the app start as logged in, so the same menu item logs out here.
        Pref.putString(RuntimeEnvironment.getApplication(), "userId", "3");
        Pref.putString(RuntimeEnvironment.getApplication(), "userName", "Asha");
        MainActivity main = start(MainActivity.class, null);
        Menu menu = drawer(main);
        menu.performIdentifierAction(Menu.NONE, 0); // the LOGIN or LOGOUT item
        assertEquals("", Pref.getString(main, "userId", ""));
        assertEquals("", Pref.getString(main, "userName", ""));
        MainActivity after = next(main, MainActivity.class);
        menu = drawer(after);
        assertEquals("LOGIN", menu.getItem(menu.size() - 1).getTitle());
        assertEquals(View.GONE, after.findViewById(R.id.lnrNavHeader).getVisibility());
    }

    @Test
    public void signupWithACodeThenLogin() throws Exception {
        SignupActivity activity = start(SignupActivity.class, null);
        fill(activity, R.id.edt_name, "Ravi");
        fill(activity, R.id.edt_email, "ravi@news.in");
        fill(activity, R.id.edt_password, "pass1");
        fill(activity, R.id.edt_age, "30");
        fill(activity, R.id.edt_mobile, "9876543210");
        // Writes a three-byte file so the path handed back from the picker names a real file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Camera and storage permissions are granted before the image button is pressed, so the
        // click runs with them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btn_image).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, pick.getIntExtra("maxSelection", 0));
        java.util.ArrayList<String> result = new java.util.ArrayList<>();
        result.add(picture.getAbsolutePath());
        // The path goes back under the result key with RESULT_OK, as if the picker had returned
        // it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        activity.findViewById(R.id.btn_signup).performClick();
        waitFor(activity::isFinishing);
        otpActivity otp = next(activity, otpActivity.class);
        // The email reaches the code screen as an extra, with the server's code alongside it under
        // otp.
        assertEquals("ravi@news.in", otp.getIntent().getStringExtra("email"));

        // the code from the server, wrong first: nothing is sent and the account stays unverified
        fill(otp, R.id.edt_otp, "0000".equals(otp.getIntent().getStringExtra("otp")) ? "1111" : "0000");
        otp.findViewById(R.id.btn_verify).performClick();
        // A mismatching code only sets a field error; the login right after shows the account is
        // still unverified.
        assertEquals("Invalid OTP!", ((EditText) otp.findViewById(R.id.edt_otp)).getError());
        assertEquals("Account not verified yet.", post("user/user_login", "email", "ravi@news.in",
                "password", "pass1").getString("message"));

        // The real code is read from the intent that the sign-up passed on.
        fill(otp, R.id.edt_otp, otp.getIntent().getStringExtra("otp"));
        otp.findViewById(R.id.btn_verify).performClick();
        waitFor(otp::isFinishing);
        MainActivity main = login(next(otp, LoginActivity.class), "ravi@news.in", "pass1");
        assertEquals("Ravi", shown(main, R.id.txtNameNavigation));

        // A second sign-up with the same email, with only email, password and a picture filled,
        // must be refused with a toast.
        SignupActivity twice = start(SignupActivity.class, null);
        fill(twice, R.id.edt_email, "ravi@news.in");
        fill(twice, R.id.edt_password, "pass2");
        twice.findViewById(R.id.btn_image).performClick();
        shadowOf(twice).receiveResult(shadowOf(twice).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", result));
        twice.findViewById(R.id.btn_signup).performClick();
        toast("Email already registered.");
    }

    @Test
    public void forgotPasswordWithACodeThenTheNewPasswordLogsIn() throws Exception {
        account("asha@news.in", "old");
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, null);
        fill(forgot, R.id.edt_email, "nobody@news.in");
        forgot.findViewById(R.id.btn_send_otp).performClick();
        toast("Email not registered.");
        fill(forgot, R.id.edt_email, "asha@news.in");
        forgot.findViewById(R.id.btn_send_otp).performClick();
        // peekNextStartedActivity leaves the intent in place, so next can still take it. Waiting
        // on a started screen is used here instead of isFinishing.
        waitFor(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        otpActivity otp = next(forgot, otpActivity.class);
        // isForgot 1 sends the code screen on to the password change screen instead of the login
        // screen.
        assertEquals("1", otp.getIntent().getStringExtra("isForgot"));
        fill(otp, R.id.edt_otp, otp.getIntent().getStringExtra("otp"));
        otp.findViewById(R.id.btn_verify).performClick();
        // No wait is used: with a matching code, the next screen is started within the click.
        ChangeForgotPasswordActivity change = next(otp, ChangeForgotPasswordActivity.class);
        assertEquals("asha@news.in", change.getIntent().getStringExtra("email"));

        change.findViewById(R.id.btn_save_password).performClick();
        assertEquals("Please enter password!", ((EditText) change.findViewById(R.id.edt_change_password)).getError());
        fill(change, R.id.edt_change_password, "new");
        change.findViewById(R.id.btn_save_password).performClick();
        waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        // Logging in with the new password shows the account's name, so the change reached the
        // server.
        MainActivity main = login(next(change, LoginActivity.class), "asha@news.in", "new");
        assertEquals("Asha", shown(main, R.id.txtNameNavigation));
    }

    @Test
    public void socialLoginKeepsTheUserAsEmailLoginDoes() throws Exception {
        LoginActivity activity = start(LoginActivity.class, null);
        SignUpRequestModel model = new SignUpRequestModel();
        model.setName("Mina");
        model.setEmail("mina@news.in");
        model.setLogin_source("social");
        // The social route is started straight through the presenter and interactor, with the
        // login screen passed in.
        new LoginPresentorImpl(new LoginInteractorImpl(activity), activity).getSocialLogin(model);
        waitFor(activity::isFinishing);
        MainActivity main = next(activity, MainActivity.class);
        assertEquals("Mina", shown(main, R.id.txtNameNavigation));
        assertEquals("mina@news.in", Pref.getString(main, "userEmail", ""));
    }

    @Test
    public void failedAccountRequestsSaySo() throws Exception {
        // Stopping the server makes both the login and the reset request fail on the network.
        server.stop();
        LoginActivity login = start(LoginActivity.class, null);
        fill(login, R.id.edt_email, "asha@news.in");
        fill(login, R.id.edt_password, "secret");
        login.findViewById(R.id.btn_login).performClick();
        waitForFailure();
        // Toasts recorded during the login attempt are cleared before the reset attempt is
        // checked.
        ShadowToast.reset();
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, null);
        fill(forgot, R.id.edt_email, "asha@news.in");
        forgot.findViewById(R.id.btn_send_otp).performClick();
        waitForFailure();
    }
}
