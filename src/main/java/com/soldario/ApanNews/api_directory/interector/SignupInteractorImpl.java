/*
 * Registers a new user by uploading profile fields and an image file as a multipart POST to the
 * signup endpoint, then hands the parsed reply to the listener as a SignupResponseModel. getSignup
 * builds the form parameters from the request model, attaches the file at the model's image path
 * and sends the request asynchronously. The otp is read from the reply only when the server
 * reports success. Parse errors and request errors both reach the listener as a failure-wrapped
 * empty SignupResponseModel.
 */
package com.soldario.ApanNews.api_directory.interector;

import android.content.Context;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.soldario.ApanNews.api_directory.contractor.SignupContractor;
import com.soldario.ApanNews.models.requestModel.SignUpRequestModel;
import com.soldario.ApanNews.models.responseModel.GeneralResponseModel;
import com.soldario.ApanNews.models.responseModel.SignupResponseModel;
import com.soldario.ApanNews.utils.BaseUrl;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupInteractorImpl implements SignupContractor.SignupInterector {
    Context context;

    public SignupInteractorImpl(Context context) {
        this.context = context;

    }

    @Override
    public void getSignup(final onFinishListner onFinishListner, SignUpRequestModel requestModel) {

        // Initializes the library with the stored context on every call, before the upload builder
        // is used.
        AndroidNetworking.initialize(context);
        String url = BaseUrl.Base() + "user/user_signup";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("deviceId", requestModel.getDeviceId());
        paramsMap.put("appVersion", requestModel.getAppVersion());
        paramsMap.put("token", requestModel.getToken());
        paramsMap.put("name", requestModel.getName());
        paramsMap.put("email", requestModel.getEmail());
        paramsMap.put("password", requestModel.getPassword());
        // is_social_login, login_source, age and mobile are sent as the strings the request model
        // holds, with no conversion.
        paramsMap.put("is_social_login", requestModel.getIs_social_login());
        paramsMap.put("login_source", requestModel.getLogin_source());
        paramsMap.put("age", requestModel.getAge());
        paramsMap.put("mobile", requestModel.getMobile());

        AndroidNetworking.upload(url)
                .addMultipartParameter(paramsMap)
                .addMultipartFile("image", new File(requestModel.getImage()))
                .setTag("uploadTest")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String status = response.getString("status");
                            String message = response.getString("message");
                            SignupResponseModel responseModel = new SignupResponseModel();
                            responseModel.setStatus(status);
                            responseModel.setMessage(message);

                            // The comparison ignores case, so "Success" or "SUCCESS" also triggers
                            // reading the otp, and any other status leaves otp unset. If the
                            // status is success but otp is absent, getString throws and the catch
                            // replaces this partly filled model with a failure model.
                            if (status.equalsIgnoreCase("success")) {
                                responseModel.setOtp(response.getString("otp"));
                            }

                            onFinishListner.onFinish(responseModel);
                        } catch (JSONException e) {
                            onFinishListner.onFinish(GeneralResponseModel.failure(new SignupResponseModel()));
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        error.printStackTrace();
                        // The error is only printed, so the listener cannot tell a network failure
                        // from a malformed reply.
                        onFinishListner.onFinish(GeneralResponseModel.failure(new SignupResponseModel()));
                    }
                });
    }
}
