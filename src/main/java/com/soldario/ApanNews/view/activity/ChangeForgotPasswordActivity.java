/*
 * Final step of password recovery: it takes a new password and submits it, together with the email
 * the launching intent carries, through the shared forgot-password presenter. The request gets its
 * token, app version and device id from stored preferences. The presenter shows and hides progress
 * through this view and reports back in handleForgotPasswordChange. On success, that method opens
 * the login screen; any other status shows the server's message.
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

public class ChangeForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener, ForgotPasswordContractor.forgotPasswordView {
    EditText edtPassword;
    CustomProgressDialog progressDialog;
    ForgotPasswordContractor.forgotPasswordPresentor presentor;
    Button btnSavePassword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_forgot_password);

        edtPassword = (EditText)findViewById(R.id.edt_change_password);
        btnSavePassword = (Button)findViewById(R.id.btn_save_password);

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.Gray_DarkGray1));

        btnSavePassword.setOnClickListener(this);

        progressDialog = new CustomProgressDialog(ChangeForgotPasswordActivity.this);

        presentor = new ForgotPasswordPresentorImpl(new ForgotPasswordInterectorImpl(ChangeForgotPasswordActivity.this), ChangeForgotPasswordActivity.this);
    }

    /**
     * Required by the shared view contract but left empty here, since this screen only sends the
     * change request.
     */
    @Override
    public void handleForgotPassword(SignupResponseModel signupResponseModel) {

    }


    @Override
    public void handleForgotPasswordChange(GeneralResponseModel generalResponseModel) {
        // The status is compared ignoring case; any value other than "success" is treated as a
        // failure.
        if(generalResponseModel.getStatus().equalsIgnoreCase("success")){
            Intent intentLogin = new Intent(ChangeForgotPasswordActivity.this, LoginActivity.class);
            // The login screen is started without finishing this one, so this screen stays in the
            // back stack.
            startActivity(intentLogin);
        }else{
            // Concatenating with an empty string turns the message into a String before it is
            // shown.
            Toast.makeText(this, ""+generalResponseModel.getMessage(), Toast.LENGTH_SHORT).show();
        }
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_save_password:
                // Only an exactly empty field is rejected; spaces alone count as a password and
                // are sent.
                if(!edtPassword.getText().toString().equals("")) {
                    OtpRequestModel otpRequestModel = new OtpRequestModel();
                    otpRequestModel.setAppVersion(Pref.getString(ChangeForgotPasswordActivity.this, "appVersion", ""));
                    otpRequestModel.setDeviceId(Pref.getString(ChangeForgotPasswordActivity.this, "deviceId", ""));
                    otpRequestModel.setToken(Pref.getString(ChangeForgotPasswordActivity.this, "token", ""));
                    // The email comes from the "email" extra of the intent that opened this
                    // screen, not from user input.
                    otpRequestModel.setEmail(getIntent().getStringExtra("email"));
                    otpRequestModel.setPassword(edtPassword.getText().toString());

                    // The reply comes back asynchronously in handleForgotPasswordChange.
                    presentor.getForgotPasswordChange(otpRequestModel);
                }else{
                    edtPassword.setError("Please enter password!");
                }
                break;
        }
    }
}
