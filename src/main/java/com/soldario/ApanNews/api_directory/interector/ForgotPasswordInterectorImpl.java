/*
 * Runs the two server steps of a password reset, each as a multipart upload through
 * AndroidNetworking. getForgotPassword sends the email and, when the server answers success, keeps
 * the code it returns in a SignupResponseModel. getForgotPasswordChange then sends the same email
 * with the new password. Both also send deviceId, appVersion and token. Both report through
 * onFinish, using the failure model when the request fails or the reply lacks a key.
 */
package com.soldario.ApanNews.api_directory.interector;

import android.content.Context;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.soldario.ApanNews.api_directory.contractor.ForgotPasswordContractor;
import com.soldario.ApanNews.models.requestModel.OtpRequestModel;
import com.soldario.ApanNews.models.responseModel.GeneralResponseModel;
import com.soldario.ApanNews.models.responseModel.SignupResponseModel;
import com.soldario.ApanNews.utils.BaseUrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordInterectorImpl implements ForgotPasswordContractor.forgotPasswordInterector {
    Context context;

    public ForgotPasswordInterectorImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getForgotPassword(final OnFinishListner onFinishListner, OtpRequestModel requestModel) {
        // Initialization has to come before upload; it is repeated on each call.
        AndroidNetworking.initialize(context);
        String url = BaseUrl.Base() + "user/forgot_password";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("deviceId", requestModel.getDeviceId());
        paramsMap.put("appVersion", requestModel.getAppVersion());
        paramsMap.put("token", requestModel.getToken());
        paramsMap.put("email", requestModel.getEmail());

        // Every field in the map goes as a form part of the upload.
        AndroidNetworking.upload(url)
                .addMultipartParameter(paramsMap)
                .setTag("uploadTest")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // status is read first because it decides whether otp is looked for.
                            String status = response.getString("status");
                            SignupResponseModel responseModel = new SignupResponseModel();
                            responseModel.setStatus(status);
                            responseModel.setMessage(response.getString("message"));
                            // The match ignores case, so SUCCESS and Success also count. For any
                            // other status the otp stays unset and only status and message are
                            // passed on. A success reply without otp throws and turns into the
                            // failure model, losing the server's message.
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
                        // Network and HTTP errors give the failure model with status failure,
                        // wrapped in a SignupResponseModel so the callback type stays the same.
                        onFinishListner.onFinish(GeneralResponseModel.failure(new SignupResponseModel()));
                    }
                });
    }

    @Override
    public void getForgotPasswordChange(final OnFinishListner onFinishListner, OtpRequestModel requestModel) {
        AndroidNetworking.initialize(context);
        String url = BaseUrl.Base() + "user/change_password";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("deviceId", requestModel.getDeviceId());
        paramsMap.put("appVersion", requestModel.getAppVersion());
        paramsMap.put("token", requestModel.getToken());
        paramsMap.put("email", requestModel.getEmail());
        // The password goes with the email only; the reset code is not part of this request.
        paramsMap.put("password", requestModel.getPassword());

        AndroidNetworking.upload(url)
                .addMultipartParameter(paramsMap)
                .setTag("uploadTest")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            GeneralResponseModel responseModel = new GeneralResponseModel();
                            // Both keys must be present; otherwise the catch reports the failure
                            // model.
                            responseModel.setStatus(response.getString("status"));
                            responseModel.setMessage(response.getString("message"));
                            onFinishListner.onFinish(responseModel);
                        } catch (JSONException e) {
                            onFinishListner.onFinish(GeneralResponseModel.failure(new GeneralResponseModel()));
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        error.printStackTrace();
                        // Errors here also end in status failure and the fixed retry message.
                        onFinishListner.onFinish(GeneralResponseModel.failure(new GeneralResponseModel()));
                    }
                });
    }
}
