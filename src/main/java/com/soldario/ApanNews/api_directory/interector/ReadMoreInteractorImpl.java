/*
 * Fetches the detail of one news item by POSTing form fields to the news_detail endpoint through
 * the Volley queue, then parses the JSON text into a NewsResponseModel for the listener. The
 * request body comes from getParams, which Volley calls when it builds the request, so the request
 * model is read after gerReadMore has returned. Success, parse failure and network error each end
 * in a listener call, and both failure paths pass a failure-wrapped empty NewsResponseModel.
 */
package com.soldario.ApanNews.api_directory.interector;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.soldario.ApanNews.api_directory.contractor.ReadMoreContractor;
import com.soldario.ApanNews.models.requestModel.NewsRequestModel;
import com.soldario.ApanNews.models.responseModel.GeneralResponseModel;
import com.soldario.ApanNews.models.responseModel.NewsResponseModel;
import com.soldario.ApanNews.utils.BaseUrl;
import com.soldario.ApanNews.utils.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadMoreInteractorImpl implements ReadMoreContractor.ReadMoreInteractor {
    Context context;

    public ReadMoreInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public void gerReadMore(final OnFinishListner onFinishListner, final NewsRequestModel requestModel) {

        // The queue is obtained from VolleySingleton with the stored context rather than being
        // created here.
        RequestQueue requestQueue = VolleySingleton.getRequestQueue(context);
        String url = BaseUrl.Base() + "news/news_detail";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    NewsResponseModel responseModel = new NewsResponseModel();
                    // The response arrives as raw text, so parsing can throw JSONException. Status
                    // and message are required, and if either is missing the code takes the
                    // failure path.
                    JSONObject jsonObject = new JSONObject(response);
                    responseModel.setStatus(jsonObject.getString("status"));
                    responseModel.setMessage(jsonObject.getString("message"));
                    // The data object is optional; without it the model carries only status and
                    // message. When it is present, all thirteen keys below must exist, because one
                    // missing key throws and discards the fields already set. getString turns
                    // numbers into text, so a numeric view of 42 is stored as "42".
                    if (jsonObject.has("data")) {
                        JSONObject jsonobject = jsonObject.getJSONObject("data");
                        responseModel.setId(jsonobject.getString("id"));
                        responseModel.setTitle(jsonobject.getString("title"));
                        responseModel.setDescription(jsonobject.getString("description"));
                        responseModel.setImage(jsonobject.getString("image"));
                        responseModel.setImages(jsonobject.getString("images"));
                        responseModel.setVideo_url(jsonobject.getString("video_url"));
                        responseModel.setUrl(jsonobject.getString("url"));
                        responseModel.setIs_video(jsonobject.getString("is_video"));
                        responseModel.setIs_url(jsonobject.getString("is_url"));
                        responseModel.setTrending(jsonobject.getString("trending"));
                        responseModel.setTop_story(jsonobject.getString("top_story"));
                        responseModel.setView(jsonobject.getString("view"));
                        responseModel.setLike(jsonobject.getString("like"));
                    }
                    onFinishListner.OnFinish(responseModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFinishListner.OnFinish(GeneralResponseModel.failure(new NewsResponseModel()));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The VolleyError is dropped, so the caller gets the same failure model as for
                // malformed JSON.
                onFinishListner.OnFinish(GeneralResponseModel.failure(new NewsResponseModel()));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // newsId selects the article. The other three entries are the same device, version
                // and token values that the other requests in this package send.
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", requestModel.getDevice_id());
                map.put("appVersion", requestModel.getApp_version());
                map.put("token", requestModel.getToken());
                map.put("newsId", requestModel.getId());
                return map;
            }
        };

        // Adding the request to the queue only schedules it. gerReadMore returns at once and the
        // listener fires later.
        requestQueue.add(stringRequest);
    }
}
