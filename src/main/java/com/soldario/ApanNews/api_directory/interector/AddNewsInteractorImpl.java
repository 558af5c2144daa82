/*
 * Sends the requests behind adding a news item. The post itself goes as a multipart upload through
 * AndroidNetworking, and three Volley form POSTs fetch the category, district and police station
 * lists. Every request carries deviceId, appVersion and token from params, and the upload and the
 * police lookup add their own fields on top. Replies are parsed into model objects and passed to
 * the matching OnFinishListner callback. For the lookups, post turns a Volley error into a failure
 * body with an empty data array, so the listener still gets a list, just an empty one.
 */
package com.soldario.ApanNews.api_directory.interector;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.soldario.ApanNews.api_directory.contractor.AddNewsContractor;
import com.soldario.ApanNews.models.requestModel.AddNewsRequestModel;
import com.soldario.ApanNews.models.responseModel.CategoryResponseModel;
import com.soldario.ApanNews.models.responseModel.DistrictResponseModel;
import com.soldario.ApanNews.models.responseModel.GeneralResponseModel;
import com.soldario.ApanNews.models.responseModel.PoliceResponseModel;
import com.soldario.ApanNews.utils.BaseUrl;
import com.soldario.ApanNews.utils.VolleySingleton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNewsInteractorImpl implements AddNewsContractor.AddNewsInteractor {
    Context context;

    public AddNewsInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getAddNews(final OnFinishListner onFinishListner, AddNewsRequestModel requestModel) {
        // AndroidNetworking has to be initialized with a context before upload is called; it is
        // done here on every call rather than once.
        AndroidNetworking.initialize(context);
        String url = BaseUrl.Base() + "news/add_news";
        // params returns a new map on each call, so the fields added below stay on this request
        // only.
        Map<String, String> paramsMap = params(requestModel);
        paramsMap.put("userId", requestModel.getUserId());
        paramsMap.put("mobile", requestModel.getMobile());
        paramsMap.put("categoryId", requestModel.getCategory_id());
        paramsMap.put("districtId", requestModel.getDistrict_id());
        paramsMap.put("policeStationId", requestModel.getPoliceStation_id());
        paramsMap.put("title", requestModel.getTitle());
        paramsMap.put("description", requestModel.getDescription());

        AndroidNetworking.Upload upload = AndroidNetworking.upload(url).addMultipartParameter(paramsMap);
        // A null image list sends no file parts. Otherwise each file goes in its own part, all
        // under the name images, so two pictures give two images parts.
        if (requestModel.getImages() != null) {
            for (File image : requestModel.getImages()) {
                upload.addMultipartFile("images", image);
            }
        }
        upload.setTag("uploadTest")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            GeneralResponseModel responseModel = new GeneralResponseModel();
                            // getString throws JSONException when status or message is missing.
                            // That lands in the catch, which reports the fixed failure model
                            // instead.
                            responseModel.setStatus(response.getString("status"));
                            responseModel.setMessage(response.getString("message"));
                            onFinishListner.onFinishAddNews(responseModel);
                        } catch (JSONException e) {
                            onFinishListner.onFinishAddNews(GeneralResponseModel.failure(new GeneralResponseModel()));
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        error.printStackTrace();
                        // Network and HTTP errors give the same failure model as an unreadable
                        // reply, so the listener cannot tell them apart.
                        onFinishListner.onFinishAddNews(GeneralResponseModel.failure(new GeneralResponseModel()));
                    }
                });
    }

    @Override
    public void getCategoryNews(final OnFinishListner onFinishListner, AddNewsRequestModel requestModel) {
        // Only the three common fields are posted for the category list.
        post("category/all_category", params(requestModel), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    ArrayList<CategoryResponseModel> list = new ArrayList<>();
                    // The reply must hold a data array of objects with id and name. For example,
                    // {"data":[{"id":4,"name":"Sports"}]} gives one model with id 4. Category ids
                    // are read as int, while district and police ids are read as strings.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CategoryResponseModel model = new CategoryResponseModel();
                        model.setId(jsonArray.getJSONObject(i).getInt("id"));
                        model.setName(jsonArray.getJSONObject(i).getString("name"));
                        list.add(model);
                    }
                    onFinishListner.onFinishCategory(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getDistrictNews(final OnFinishListner onFinishListner, AddNewsRequestModel requestModel) {
        post("district/all_district", params(requestModel), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    ArrayList<DistrictResponseModel> list = new ArrayList<>();
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DistrictResponseModel model = new DistrictResponseModel();
                        model.setId(jsonArray.getJSONObject(i).getString("id"));
                        model.setName(jsonArray.getJSONObject(i).getString("name"));
                        list.add(model);
                    }
                    onFinishListner.onFinishDistrict(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getPolicestationNews(final OnFinishListner onFinishListner, AddNewsRequestModel requestModel) {
        Map<String, String> paramsMap = params(requestModel);
        // Police stations are asked for one district, so district_id must be set on the request
        // model before this call.
        paramsMap.put("districtId", requestModel.getDistrict_id());
        post("police/police_station", paramsMap, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    ArrayList<PoliceResponseModel> list = new ArrayList<>();
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        PoliceResponseModel model = new PoliceResponseModel();
                        model.setId(jsonArray.getJSONObject(i).getString("id"));
                        model.setName(jsonArray.getJSONObject(i).getString("name"));
                        list.add(model);
                    }
                    onFinishListner.onFinishPoliceStation(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private Map<String, String> params(AddNewsRequestModel requestModel) {
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", requestModel.getDeviceId());
        map.put("appVersion", requestModel.getAppVersion());
        map.put("token", requestModel.getToken());
        return map;
    }

    private void post(String path, final Map<String, String> params, final Response.Listener<String> listener) {
        // The app-wide queue from VolleySingleton is reused, so these requests share its
        // dispatcher threads.
        RequestQueue requestQueue = VolleySingleton.getRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, BaseUrl.Base() + path, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any Volley error the caller's own listener is fed a body whose data array is
                // empty. The parsing loop then runs zero times and the callback receives an empty
                // list. The status field in this body is never read by those parsers.
                listener.onResponse("{\"status\":\"failure\",\"data\":[]}");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body and form-encodes the map
                // as the POST fields.
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }
}
