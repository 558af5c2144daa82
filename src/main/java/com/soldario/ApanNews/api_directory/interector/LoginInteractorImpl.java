/*
 * Logs a user in either by email and password or through a social sign-in. Both routes build their
 * own form fields and share login, which sends them as a multipart upload through
 * AndroidNetworking. The reply is parsed into a LoginResponseModel, taking the user's id, name,
 * email, image and feed from data when present. The social flag picks which listener callback
 * receives the result. Failures of either kind take the failure model through that same callback.
 */
package com.soldario.ApanNews.api_directory.interector;

import android.content.Context;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.soldario.ApanNews.api_directory.contractor.LoginContractor;
import com.soldario.ApanNews.models.requestModel.LoginRequestModel;
import com.soldario.ApanNews.models.requestModel.SignUpRequestModel;
import com.soldario.ApanNews.models.responseModel.GeneralResponseModel;
import com.soldario.ApanNews.models.responseModel.LoginResponseModel;
import com.soldario.ApanNews.utils.BaseUrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInteractorImpl implements LoginContractor.LoginInteractor {
    Context context;

    public LoginInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getEmailLogin(final OnFinishListner onFinishListner, LoginRequestModel requestModel) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("deviceId", requestModel.getDeviceId());
        paramsMap.put("appVersion", requestModel.getAppVersion());
        paramsMap.put("token", requestModel.getToken());
        paramsMap.put("email", requestModel.getEmail());
        paramsMap.put("password", requestModel.getPassword());
        // false routes the result to OnFinishEmailLogin.
        login("user/user_login", paramsMap, onFinishListner, false);
    }

    @Override
    public void getSocialLogin(final OnFinishListner onFinishListner, SignUpRequestModel requestModel) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("deviceId", requestModel.getDeviceId());
        paramsMap.put("appVersion", requestModel.getAppVersion());
        paramsMap.put("token", requestModel.getToken());
        paramsMap.put("name", requestModel.getName());
        paramsMap.put("email", requestModel.getEmail());
        paramsMap.put("login_source", requestModel.getLogin_source());
        // true routes the result to OnFinishSocialLogin. No password is sent on this route, only
        // name, email and login_source.
        login("user/social_login", paramsMap, onFinishListner, true);
    }

    private void login(String path, Map<String, String> paramsMap, final OnFinishListner onFinishListner, final boolean social) {
        // AndroidNetworking must be initialized before upload; this runs on every login.
        AndroidNetworking.initialize(context);
        AndroidNetworking.upload(BaseUrl.Base() + path)
                .addMultipartParameter(paramsMap)
                .setTag("uploadTest")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            LoginResponseModel responseModel = new LoginResponseModel();
                            responseModel.setStatus(response.getString("status"));
                            responseModel.setMessage(response.getString("message"));
                            // data is optional, so a reply with only status and message still
                            // passes. When data is there, all five keys must be present, or the
                            // catch replaces the whole reply, status included, with the failure
                            // model.
                            if (response.has("data")) {
                                JSONObject data = response.getJSONObject("data");
                                responseModel.setId(data.getString("id"));
                                responseModel.setName(data.getString("name"));
                                responseModel.setEmail(data.getString("email"));
                                responseModel.setImage(data.getString("image"));
                                responseModel.setFeed(data.getString("feed"));
                            }
                            finish(responseModel);
                        } catch (JSONException e) {
                            finish(GeneralResponseModel.failure(new LoginResponseModel()));
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        error.printStackTrace();
                        // Network and HTTP errors report through the same route as a successful
                        // reply, chosen by social.
                        finish(GeneralResponseModel.failure(new LoginResponseModel()));
                    }

                    private void finish(LoginResponseModel responseModel) {
                        // Keeping the choice in one place means parse errors and network errors
                        // reach the same callback as the matching success.
                        if (social) {
                            onFinishListner.OnFinishSocialLogin(responseModel);
                        } else {
                            onFinishListner.OnFinishEmailLogin(responseModel);
                        }
                    }
                });
    }
}
