/*
 * Sends a status-change request for an email address to the server and turns the JSON reply into a
 * GeneralResponseModel for the caller's listener. getOtp copies the device, app-version, token and
 * email fields from the request model into multipart form parameters and posts them asynchronously
 * with AndroidNetworking. It reports back only through the listener and returns nothing.
 */
package com.soldario.ApanNews.api_directory.interector;

import android.content.Context;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.soldario.ApanNews.api_directory.contractor.OtpContractor;
import com.soldario.ApanNews.models.requestModel.OtpRequestModel;
import com.soldario.ApanNews.models.responseModel.GeneralResponseModel;
import com.soldario.ApanNews.utils.BaseUrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpInterectorImpl implements OtpContractor.OtpInterector {
    Context context;

    public OtpInterectorImpl(Context context) {
        this.context = context;

    }

    @Override
    public void getOtp(final OnFinishListner onFinishListner, OtpRequestModel requestModel) {
        // Initializes the networking library with the stored context on every call, before the
        // upload builder is used.
        AndroidNetworking.initialize(context);
        String url = BaseUrl.Base() + "user/user_changestatus";
        // These keys are the form-field names sent to the endpoint, so renaming one changes what
        // the server receives.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("deviceId", requestModel.getDeviceId());
        paramsMap.put("appVersion", requestModel.getAppVersion());
        paramsMap.put("token", requestModel.getToken());
        paramsMap.put("email", requestModel.getEmail());

        AndroidNetworking.upload(url)
                .addMultipartParameter(paramsMap)
                .setTag("uploadTest")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getString throws JSONException when status or message is absent.
                            // Control then goes to the catch block, so the listener still gets a
                            // failure model.
                            String status = response.getString("status");
                            String message = response.getString("message");
                            GeneralResponseModel responseModel = new GeneralResponseModel();
                            responseModel.setStatus(status);
                            responseModel.setMessage(message);
                            onFinishListner.onFinish(responseModel);
                        } catch (JSONException e) {
                            onFinishListner.onFinish(GeneralResponseModel.failure(new GeneralResponseModel()));
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        error.printStackTrace();
                        // Transport and HTTP errors are only printed. The caller gets the same
                        // failure model as for a malformed reply and cannot tell the two apart.
                        onFinishListner.onFinish(GeneralResponseModel.failure(new GeneralResponseModel()));
                    }
                });
    }
}
