package com.soldario.ApanNews.api_directory.interector;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.soldario.ApanNews.api_directory.contractor.CategoryMiniContract;
import com.soldario.ApanNews.models.requestModel.CategoryRequestModel;
import com.soldario.ApanNews.models.responseModel.CategoryMiniResponseModel;
import com.soldario.ApanNews.utils.BaseUrl;
import com.soldario.ApanNews.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the category list with images through Volley. The listener always gets a list and never an
 * error.
 */
public class CategoryMiniInteractorImpl implements CategoryMiniContract.CategoryMiniInterector {
    Context context;

    public CategoryMiniInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getCategory(final OnFinishListner onFinishListner, final CategoryRequestModel requestModel) {

        RequestQueue requestQueue = VolleySingleton.getRequestQueue(context);
        String url = BaseUrl.Base() + "category/all_category";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    List<CategoryMiniResponseModel> categoryList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without "data" gives an empty list, not a failure.
                    if (jsonObject.has("data")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonobject = jsonArray.getJSONObject(i);
                            CategoryMiniResponseModel model = new CategoryMiniResponseModel();
                            // id has to be an integer. A bad or missing field in any item discards
                            // the whole list through the catch.
                            model.setId(jsonobject.getInt("id"));
                            model.setName(jsonobject.getString("name"));
                            model.setImage(jsonobject.getString("image"));
                            categoryList.add(model);
                        }
                    }
                    onFinishListner.OnFinished(categoryList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure and a network error both give an empty list, so to the
                    // caller an error looks the same as having no categories.
                    onFinishListner.OnFinished(new ArrayList<CategoryMiniResponseModel>());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFinishListner.OnFinished(new ArrayList<CategoryMiniResponseModel>());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // This request model names its getters getDevice_id and getApp_version, but the
                // keys sent are the same as in the other requests.
                map.put("deviceId", requestModel.getDevice_id());
                map.put("appVersion", requestModel.getApp_version());
                map.put("token", requestModel.getToken());
                return map;
            }
        };

        requestQueue.add(stringRequest);
    }
}
