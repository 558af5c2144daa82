/*
 * Posts a bookmark for one news item through the shared Volley queue. It reports the reply's
 * status and message to OnFinish as a NewsResponseModel. A reply without status or message, and
 * any Volley error, both give the failure model from GeneralResponseModel instead.
 */
package com.soldario.ApanNews.api_directory.interector;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.soldario.ApanNews.api_directory.contractor.BookmarkContractor;
import com.soldario.ApanNews.models.requestModel.BookmarkRequestModel;
import com.soldario.ApanNews.models.responseModel.GeneralResponseModel;
import com.soldario.ApanNews.models.responseModel.NewsResponseModel;
import com.soldario.ApanNews.utils.BaseUrl;
import com.soldario.ApanNews.utils.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BookmarkInteractorImpl implements BookmarkContractor.BookmarkInteractor {
    Context context;

    public BookmarkInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public void setBookmark(final OnFinishListner onFinishListner, final BookmarkRequestModel requestModel) {

        RequestQueue requestQueue = VolleySingleton.getRequestQueue(context);
        String url = BaseUrl.Base() + "news/add_bookmark";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    NewsResponseModel responseModel = new NewsResponseModel();
                    JSONObject jsonObject = new JSONObject(response);
                    // Both keys are required; if either is missing, getString throws and the catch
                    // sends the failure model.
                    responseModel.setStatus(jsonObject.getString("status"));
                    responseModel.setMessage(jsonObject.getString("message"));
                    onFinishListner.OnFinish(responseModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFinishListner.OnFinish(GeneralResponseModel.failure(new NewsResponseModel()));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors carry no server message; the listener gets status failure and the fixed
                // retry message.
                onFinishListner.OnFinish(GeneralResponseModel.failure(new NewsResponseModel()));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it sends the request, so the values are read from
                // requestModel at that point, not when setBookmark runs. Unlike the like request,
                // userId is sent along with newsId.
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", requestModel.getDeviceId());
                map.put("appVersion", requestModel.getAppVersion());
                map.put("token", requestModel.getToken());
                map.put("userId", requestModel.getUser_id());
                map.put("newsId", requestModel.getNews_id());
                return map;
            }
        };

        // The request runs asynchronously; setBookmark returns before OnFinish is called.
        requestQueue.add(stringRequest);
    }
}
