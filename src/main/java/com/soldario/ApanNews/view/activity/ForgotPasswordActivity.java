/*
 * First step of password recovery: it checks the typed email against a pattern and asks the
 * forgot-password presenter to send an OTP. The request gets its token, app version and device id
 * from stored preferences. When the reply reports success, handleForgotPassword opens otpActivity
 * with the email, a forgot-flow flag and the returned OTP. Back navigation goes explicitly to the
 * login screen.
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
import android.widget.Toast;

import com.soldario.ApanNews.R;
import com.soldario.ApanNews.api_directory.contractor.ForgotPasswordContractor;
import com.soldario.ApanNews.api_directory.interector.ForgotPasswordInterectorImpl;
import com.soldario.ApanNews.api_directory.presentor.ForgotPasswordPresentorImpl;
import com.soldario.ApanNews.models.requestModel.OtpRequestModel;
import com.soldario.ApanNews.models.responseModel.GeneralResponseModel;
import com.soldario.ApanNews.models.responseModel.SignupResponseModel;
import com.soldario.ApanNews.utils.CustomProgressDialog;
import com.soldario.ApanNews.utils.Pref;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener, ForgotPasswordContractor.forgotPasswordView {
    EditText edtEmail;
    CustomProgressDialog progressDialog;
    ForgotPasswordContractor.forgotPasswordPresentor presentor;
    Button btnSendOtp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.Gray_DarkGray1));
        edtEmail = (EditText)findViewById(R.id.edt_email);
        btnSendOtp = (Button)findViewById(R.id.btn_send_otp);
        btnSendOtp.setOnClickListener(this);

        progressDialog = new CustomProgressDialog(ForgotPasswordActivity.this);

        presentor = new ForgotPasswordPresentorImpl(new ForgotPasswordInterectorImpl(ForgotPasswordActivity.this), ForgotPasswordActivity.this);

    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    /**
     * Success is any status equal to "success" ignoring case; otherwise the server's message is
     * shown in a toast.
     */
    @Override
    public void handleForgotPassword(SignupResponseModel signupResponseModel) {
        if(signupResponseModel.getStatus().equalsIgnoreCase("success")){
            Intent iOTP = new Intent(ForgotPasswordActivity.this, otpActivity.class);
            // The email is read again from the field, so it must not be edited between sending the
            // request and receiving the reply.
            iOTP.putExtra("email", edtEmail.getText().toString());
            // The "1" marks the OTP screen as reached through password recovery, and the OTP from
            // the reply is passed along with it.
            iOTP.putExtra("isForgot", "1");
            iOTP.putExtra("otp", signupResponseModel.getOtp());
            startActivity(iOTP);
        }else{
            Toast.makeText(this, ""+signupResponseModel.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requires one or more word characters, dots or hyphens, then "@", then one or more labels
     * that each end in a dot, then a top-level part of at least two letters, matched ignoring
     * case. A domain with no dot, or one whose last part is a single letter, fails.
     */
    public static boolean isEmailValid(String email) {
        String regExpn = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        Pattern pattern = Pattern.compile(regExpn, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    @Override
    public void onBackPressed() {
        Intent iLogin = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
        startActivity(iLogin);

        finish();
    }

    /**
     * Required by the shared view contract; the password change is handled on the next screen.
     */
    @Override
    public void handleForgotPasswordChange(GeneralResponseModel generalResponseModel) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_send_otp:
                // An address that fails the pattern sends no request and shows no error, so
                // nothing visible happens.
                if(isEmailValid(edtEmail.getText().toString())){
                    OtpRequestModel otpRequestModel = new OtpRequestModel();
                    otpRequestModel.setAppVersion(Pref.getString(ForgotPasswordActivity.this, "appVersion", ""));
                    otpRequestModel.setDeviceId(Pref.getString(ForgotPasswordActivity.this, "deviceId", ""));
                    otpRequestModel.setToken(Pref.getString(ForgotPasswordActivity.this, "token", ""));
                    otpRequestModel.setEmail(edtEmail.getText().toString());

                    // The result comes back through handleForgotPassword, with progress shown and
                    // hidden by the presenter in between.
                    presentor.getForgotPassword(otpRequestModel);
                }

                break;

        }
    }
}
