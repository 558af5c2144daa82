/*
 * OTP check screen for sign-up and password reset. The typed code is compared on the device with
 * the "otp" extra. On a match, the reset flow (isForgot "1") goes straight to
 * ChangeForgotPasswordActivity with the email. Any other flag sends an OtpRequestModel to the
 * presenter, whose success reply leads to the login screen.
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
import com.soldario.ApanNews.api_directory.contractor.OtpContractor;
import com.soldario.ApanNews.api_directory.interector.OtpInterectorImpl;
import com.soldario.ApanNews.api_directory.presentor.OtpPresentorImpl;
import com.soldario.ApanNews.models.requestModel.OtpRequestModel;
import com.soldario.ApanNews.models.responseModel.GeneralResponseModel;
import com.soldario.ApanNews.utils.CustomProgressDialog;
import com.soldario.ApanNews.utils.Pref;

public class otpActivity extends AppCompatActivity implements View.OnClickListener, OtpContractor.OtpView {
    EditText edtOtp;
    Button btnVerify;
    CustomProgressDialog progressDialog;
    OtpContractor.OtpPresentor presentor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.Gray_DarkGray1));
        edtOtp = (EditText) findViewById(R.id.edt_otp);
        btnVerify = (Button) findViewById(R.id.btn_verify);
        btnVerify.setOnClickListener(this);

        progressDialog = new CustomProgressDialog(otpActivity.this);

        // This activity serves as the presenter's OtpView and as the interactor's context.
        presentor = new OtpPresentorImpl(new OtpInterectorImpl(otpActivity.this), otpActivity.this);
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
    public void handleOtp(GeneralResponseModel generalResponseModel) {
        // Only a status of "success", in any letter case, moves on; finish() keeps Back from
        // returning to the OTP screen.
        if (generalResponseModel.getStatus().equalsIgnoreCase("success")) {
            startActivity(new Intent(otpActivity.this, LoginActivity.class));
            finish();
        } else {
            // A null message shows as "null" because of the "" prefix.
            Toast.makeText(this, "" + generalResponseModel.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verify:
                // This is an exact text match: a typed "0420" fails against "420", and when no
                // "otp" extra exists every entry is rejected.
                if (!edtOtp.getText().toString().equals(getIntent().getStringExtra("otp"))) {
                    edtOtp.setError("Invalid OTP!");
                } else if ("1".equals(getIntent().getStringExtra("isForgot"))) {
                    Intent intent = new Intent(otpActivity.this, ChangeForgotPasswordActivity.class);
                    intent.putExtra("email", getIntent().getStringExtra("email"));
                    startActivity(intent);
                    // The reset branch makes no server call; the email extra is passed on
                    // unchanged.
                    finish();
                } else {
                    OtpRequestModel otpRequestModel = new OtpRequestModel();
                    otpRequestModel.setAppVersion(Pref.getString(otpActivity.this, "appVersion", ""));
                    otpRequestModel.setDeviceId(Pref.getString(otpActivity.this, "deviceId", ""));
                    otpRequestModel.setToken(Pref.getString(otpActivity.this, "token", ""));
                    // Only the device fields and email are set; the password field stays null.
                    otpRequestModel.setEmail(getIntent().getStringExtra("email"));

                    presentor.getOtp(otpRequestModel);
                }
                break;
        }
    }
}
