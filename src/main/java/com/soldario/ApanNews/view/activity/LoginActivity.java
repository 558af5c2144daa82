/*
 * Email login screen. A tap on the login button validates the fields, fills a request with device
 * data from Pref and the typed credentials, and passes it to the presenter. The result comes back
 * through handleEmailLogin, which on success saves the user profile in Pref and moves to the main
 * screen. The sign-up and forgot-password links open those screens. The progress dialog and
 * presenter are built once in onCreate and used by the callbacks.
 */
package com.soldario.ApanNews.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.soldario.ApanNews.R;
import com.soldario.ApanNews.api_directory.contractor.LoginContractor;
import com.soldario.ApanNews.api_directory.interector.LoginInteractorImpl;
import com.soldario.ApanNews.api_directory.presentor.LoginPresentorImpl;
import com.soldario.ApanNews.models.requestModel.LoginRequestModel;
import com.soldario.ApanNews.models.responseModel.LoginResponseModel;
import com.soldario.ApanNews.utils.CustomProgressDialog;
import com.soldario.ApanNews.utils.Pref;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, LoginContractor.LoginView {
    EditText edtEmail, edtPassword;
    Button btnLogin;
    TextView txtSignup, txtForgotPassword;
    CustomProgressDialog progressDialog;
    LoginContractor.LoginPresentor presentor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Clearing the translucent flag and letting the window draw the bar background are both
        // needed for setStatusBarColor to apply.
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.Gray_DarkGray1));
        edtEmail = (EditText) findViewById(R.id.edt_email);
        edtPassword = (EditText) findViewById(R.id.edt_password);
        btnLogin = (Button) findViewById(R.id.btn_login);
        txtSignup = (TextView) findViewById(R.id.txt_signup);
        txtForgotPassword = (TextView) findViewById(R.id.txt_forgot_password);
        btnLogin.setOnClickListener(this);
        txtSignup.setOnClickListener(this);
        txtForgotPassword.setOnClickListener(this);

        progressDialog = new CustomProgressDialog(LoginActivity.this);

        // The interactor gets this activity as its context, and the presenter gets it as the
        // LoginView whose callbacks follow.
        presentor = new LoginPresentorImpl(new LoginInteractorImpl(LoginActivity.this), LoginActivity.this);
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void handleEmailLogin(LoginResponseModel loginResponseModel) {
        // Status is matched case-insensitively, so "SUCCESS" also passes; a null status would
        // throw here.
        if (loginResponseModel.getStatus().equalsIgnoreCase("success")) {
            Pref.putString(LoginActivity.this, "userId", loginResponseModel.getId());
            Pref.putString(LoginActivity.this, "userName", loginResponseModel.getName());
            Pref.putString(LoginActivity.this, "userEmail", loginResponseModel.getEmail());
            Pref.putString(LoginActivity.this, "userImage", loginResponseModel.getImage());
            Pref.putString(LoginActivity.this, "userFeed", loginResponseModel.getFeed());
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            // finish() removes login from the back stack, so Back from the main screen does not
            // return here.
            finish();
        } else {
            // Prefixing "" turns a null message into the text "null" instead of throwing.
            Toast.makeText(this, "" + loginResponseModel.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handleSocialLogin(LoginResponseModel loginResponseModel) {
        // Social logins share the email path, so both store the same profile keys.
        handleEmailLogin(loginResponseModel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Checks run in order and stop at the first failure: email format, then a
                // non-empty password; a password made only of spaces passes.
                if (!ForgotPasswordActivity.isEmailValid(edtEmail.getText().toString())) {
                    edtEmail.setError("Please enter valid email!");
                } else if (edtPassword.getText().toString().equals("")) {
                    edtPassword.setError("Please enter password!");
                } else {
                    LoginRequestModel loginRequestModel = new LoginRequestModel();
                    // Device fields fall back to "" when they were never stored.
                    loginRequestModel.setAppVersion(Pref.getString(LoginActivity.this, "appVersion", ""));
                    loginRequestModel.setDeviceId(Pref.getString(LoginActivity.this, "deviceId", ""));
                    loginRequestModel.setToken(Pref.getString(LoginActivity.this, "token", ""));
                    loginRequestModel.setEmail(edtEmail.getText().toString());
                    loginRequestModel.setPassword(edtPassword.getText().toString());

                    presentor.getEmailLogin(loginRequestModel);
                }
                break;
            case R.id.txt_signup:
                startActivity(new Intent(LoginActivity.this, SignupActivity.class));
                break;
            case R.id.txt_forgot_password:
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
                // Unlike sign-up, forgot password closes this screen, so Back from there does not
                // land on login.
                finish();
                break;
        }
    }
}
