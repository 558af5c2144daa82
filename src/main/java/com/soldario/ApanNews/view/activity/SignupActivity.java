/*
 * Email sign-up screen. The image button checks permissions and opens a single-pick media gallery,
 * whose result sets imagePath and previews the file. The sign-up button validates email, password
 * and image, builds a request from Pref device data and the form, and hands it to the presenter.
 * handleSignup then either opens otpActivity with the email, a "0" forgot flag and the server's
 * OTP, or shows the server message.
 */
package com.soldario.ApanNews.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.erikagtierrez.multiple_media_picker.Gallery;
import com.soldario.ApanNews.R;
import com.soldario.ApanNews.api_directory.contractor.SignupContractor;
import com.soldario.ApanNews.api_directory.interector.SignupInteractorImpl;
import com.soldario.ApanNews.api_directory.presentor.SignupPresentorImpl;
import com.soldario.ApanNews.models.requestModel.SignUpRequestModel;
import com.soldario.ApanNews.models.responseModel.SignupResponseModel;
import com.soldario.ApanNews.utils.CustomProgressDialog;
import com.soldario.ApanNews.utils.Permissions;
import com.soldario.ApanNews.utils.Pref;

import java.io.File;
import java.util.ArrayList;

public class SignupActivity extends AppCompatActivity implements View.OnClickListener, SignupContractor.SignupView {
    /**
     * Tags the gallery launch so onActivityResult can tell its reply apart from others.
     */
    static final int OPEN_MEDIA_PICKER = 1;  // The request code
    EditText edtName, edtEmail, edtPassword, edtAge, edtMobile;
    ImageView imgProfile;
    Button btnImage, btnSignup;
    /**
     * Null until the picker returns a file; sign-up is refused while it stays null.
     */
    String imagePath;
    CustomProgressDialog progressDialog;
    SignupContractor.SignupPresentor presentor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.Gray_DarkGray1));
        edtName = (EditText) findViewById(R.id.edt_name);
        edtEmail = (EditText) findViewById(R.id.edt_email);
        edtPassword = (EditText) findViewById(R.id.edt_password);
        edtAge = (EditText) findViewById(R.id.edt_age);
        edtMobile = (EditText) findViewById(R.id.edt_mobile);
        imgProfile = (ImageView) findViewById(R.id.imgProfile);
        btnImage = (Button) findViewById(R.id.btn_image);
        btnSignup = (Button) findViewById(R.id.btn_signup);
        btnImage.setOnClickListener(this);
        btnSignup.setOnClickListener(this);

        progressDialog = new CustomProgressDialog(SignupActivity.this);

        // Presenter and interactor are wired as in the login screen, with this activity as both
        // the context and the SignupView.
        presentor = new SignupPresentorImpl(new SignupInteractorImpl(SignupActivity.this), SignupActivity.this);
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
    public void handleSignup(SignupResponseModel signupResponseModel) {
        if (signupResponseModel.getStatus().equalsIgnoreCase("success")) {
            Intent iOTP = new Intent(SignupActivity.this, otpActivity.class);
            // Email is read from the field when the reply arrives, so an edit made during the
            // request changes what otpActivity gets.
            iOTP.putExtra("email", edtEmail.getText().toString());
            // "0" sends otpActivity down its verify-with-server branch rather than the
            // password-reset one.
            iOTP.putExtra("isForgot", "0");
            iOTP.putExtra("otp", signupResponseModel.getOtp());
            startActivity(iOTP);
            finish();
        } else {
            Toast.makeText(this, "" + signupResponseModel.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and replies that carry no data.
        if (requestCode == OPEN_MEDIA_PICKER && resultCode == RESULT_OK && null != data) {
            ArrayList<String> selectionResult = data.getStringArrayListExtra("result");
            // A missing "result" extra would make selectionResult null and throw here; an empty
            // list leaves the previous image in place.
            if (selectionResult.size() > 0) {
                // Only the first path is kept; for a list [a, b], a is kept.
                imagePath = selectionResult.get(0);
                // Glide loads the picked file into the preview.
                Glide.with(this).load(new File(imagePath)).into(imgProfile);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_image:
                // Without all three permissions this only requests them and opens nothing; the
                // user must tap again after granting.
                if (Permissions.checkCameraAndStoragePermission(this)) {
                    Intent intentImage = new Intent(this, Gallery.class);
                    intentImage.putExtra("title", "Select image");
                    intentImage.putExtra("mode", 2);
                    // maxSelection 1 asks the picker for one item; the title and mode extras are
                    // passed as given.
                    intentImage.putExtra("maxSelection", 1);
                    startActivityForResult(intentImage, OPEN_MEDIA_PICKER);
                }
                break;
            case R.id.btn_signup:
                // Checks run in the order email, password, image, and only the first failure is
                // shown; name, age and mobile are not checked and may be sent empty.
                if (!ForgotPasswordActivity.isEmailValid(edtEmail.getText().toString())) {
                    edtEmail.setError("Please enter valid email!");
                } else if (edtPassword.getText().toString().equals("")) {
                    edtPassword.setError("Please enter password!");
                } else if (imagePath == null) {
                    Toast.makeText(this, "Please select an image.", Toast.LENGTH_SHORT).show();
                } else {
                    SignUpRequestModel signUpRequestModel = new SignUpRequestModel();
                    signUpRequestModel.setAppVersion(Pref.getString(SignupActivity.this, "appVersion", ""));
                    signUpRequestModel.setDeviceId(Pref.getString(SignupActivity.this, "deviceId", ""));
                    signUpRequestModel.setToken(Pref.getString(SignupActivity.this, "token", ""));
                    signUpRequestModel.setName(edtName.getText().toString());
                    signUpRequestModel.setEmail(edtEmail.getText().toString());
                    signUpRequestModel.setPassword(edtPassword.getText().toString());
                    // Fixed values mark this as a non-social, email sign-up.
                    signUpRequestModel.setIs_social_login("0");
                    signUpRequestModel.setLogin_source("email");
                    signUpRequestModel.setAge(edtAge.getText().toString());
                    signUpRequestModel.setMobile(edtMobile.getText().toString());
                    // The local file path is sent as the image value.
                    signUpRequestModel.setImage(imagePath);

                    presentor.getSignup(signUpRequestModel);
                }
                break;
        }
    }
}
