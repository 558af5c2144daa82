package com.soldario.ApanNews.api_directory.interector;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.soldario.ApanNews.api_directory.contractor.BookmarkgetAllContractor;
import com.soldario.ApanNews.models.requestModel.BookmarkRequestModel;
import com.soldario.ApanNews.models.responseModel.GeneralResponseModel;
import com.soldario.ApanNews.models.responseModel.AllNewsResponseModel;
import com.soldario.ApanNews.models.responseModel.NewsResponseModel;
import com.soldario.ApanNews.utils.BaseUrl;
import com.soldario.ApanNews.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the user's bookmarked news through Volley.
 */
public class BookmarkgetAllInteractorImpl implements BookmarkgetAllContractor.BookmarkgetAllInteractor {
    Context context;

    public BookmarkgetAllInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getAllBookmark(final OnFinishListner onFinishListner, final BookmarkRequestModel requestModel) {

        RequestQueue requestQueue = VolleySingleton.getRequestQueue(context);
        String url = BaseUrl.Base() + "news/get_bookmark";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    AllNewsResponseModel responseModel = new AllNewsResponseModel();
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    responseModel.setStatus(status);
                    responseModel.setMessage(message);
                    // "data" is optional. Without it only status and message are set and setList
                    // is not called.
                    if (jsonObject.has("data")) {
                        ArrayList<NewsResponseModel> newsList = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Every key read below is required for each item. One missing key sends
                        // the whole reply to the catch, and items already parsed are dropped.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonobject = jsonArray.getJSONObject(i);
                            NewsResponseModel newsResponseModel = new NewsResponseModel();
                            newsResponseModel.setId(jsonobject.getString("id"));
                            newsResponseModel.setTitle(jsonobject.getString("title"));
                            newsResponseModel.setDescription(jsonobject.getString("description"));
                            newsResponseModel.setImage(jsonobject.getString("image"));
                            // "images" is read as a single string, not an array. getString also
                            // turns numbers and booleans into text, so flags and counts such as
                            // is_video, trending and like are stored as strings.
                            newsResponseModel.setImages(jsonobject.getString("images"));
                            newsResponseModel.setVideo_url(jsonobject.getString("video_url"));
                            newsResponseModel.setUrl(jsonobject.getString("url"));
                            newsResponseModel.setIs_video(jsonobject.getString("is_video"));
                            newsResponseModel.setIs_url(jsonobject.getString("is_url"));
                            newsResponseModel.setTrending(jsonobject.getString("trending"));
                            newsResponseModel.setTop_story(jsonobject.getString("top_story"));
                            newsResponseModel.setView(jsonobject.getString("view"));
                            newsResponseModel.setLike(jsonobject.getString("like"));
                            newsResponseModel.setDate(jsonobject.getString("date"));
                            newsResponseModel.setTime(jsonobject.getString("time"));
                            newsResponseModel.setCategoryId(jsonobject.getString("category_id"));
                            newsList.add(newsResponseModel);
                        }
                        responseModel.setList(newsList);
                    }
                    onFinishListner.OnFinish(responseModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure and a network error both report a failure model of the same
                    // type, so callers can go by status alone.
                    onFinishListner.OnFinish(GeneralResponseModel.failure(new AllNewsResponseModel()));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFinishListner.OnFinish(GeneralResponseModel.failure(new AllNewsResponseModel()));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Read by Volley at send time. Unlike the add-bookmark request, this one sends no
                // newsId.
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", requestModel.getDeviceId());
                map.put("appVersion", requestModel.getAppVersion());
                map.put("token", requestModel.getToken());
                map.put("userId", requestModel.getUser_id());
                return map;
            }
        };

        requestQueue.add(stringRequest);
    }
}
