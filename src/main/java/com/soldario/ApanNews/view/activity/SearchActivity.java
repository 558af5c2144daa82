/*
 * Searches news as the user types. Each text change schedules a lookup 1.5 seconds later, which
 * goes to the search presenter when online or to the local database when offline. Online results
 * come back through handleSearch, which replaces the list adapter on success or toasts the server
 * message otherwise. The request model is built once in onCreate from stored preferences and
 * reused for every query; only the search text passed alongside it changes.
 */
package com.soldario.ApanNews.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.soldario.ApanNews.R;
import com.soldario.ApanNews.adapter.SearchRecyclerviewAdapter;
import com.soldario.ApanNews.api_directory.contractor.SearchActivityContractor;
import com.soldario.ApanNews.api_directory.interector.SearchActivityInteractorImpl;
import com.soldario.ApanNews.api_directory.presentor.SearchActivityPresentorImpl;
import com.soldario.ApanNews.models.requestModel.NewsRequestModel;
import com.soldario.ApanNews.models.responseModel.AllNewsResponseModel;
import com.soldario.ApanNews.utils.DbAdapter;
import com.soldario.ApanNews.utils.Network;
import com.soldario.ApanNews.utils.Pref;

import java.util.List;

public class SearchActivity extends AppCompatActivity implements SearchActivityContractor.SearchActivityView, View.OnClickListener {

    EditText edtSearch;
    RecyclerView rcySearchActivity;
    SearchRecyclerviewAdapter adapter;
    List<String> list;
    ImageView searchBackArrow;
    SearchActivityContractor.SearchActivityPresentor presentor;

    DbAdapter db;
    private AdView adView;
    AdRequest adRequest;

    /**
     * Incremented once in onCreate from 0, so every request asks for page 1.
     */
    int pageNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        //status bar Color
        Window window = this.getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.Gray_DarkGray1));
        //init db
        db = new DbAdapter(this);

        //admob
        adView = (AdView) findViewById(R.id.ad_view);
        // The banner at ad_view is requested as soon as the screen opens.
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        edtSearch = findViewById(R.id.edtSearch);
        rcySearchActivity = findViewById(R.id.rcySearchActivity);
        searchBackArrow = findViewById(R.id.searchBackArrow);


        searchBackArrow.setOnClickListener(this);

        pageNo++;

        // Declared final so that the TextWatcher's delayed task can capture it.
        final NewsRequestModel requestModel = new NewsRequestModel();
        requestModel.setToken(Pref.getString(this, "token", ""));
        requestModel.setApp_version(Pref.getString(this, "appVersion", ""));
        requestModel.setDevice_id(Pref.getString(this, "deviceId", ""));
        requestModel.setPageNo("" + pageNo);

        presentor = new SearchActivityPresentorImpl(new SearchActivityInteractorImpl(this), this);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke posts its own delayed task, and none are cancelled. Typing "abc"
                // quickly therefore fires three lookups, each about 1.5 s after its key, and each
                // reads the field's text when it runs rather than when the key was pressed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Network.checkInternet(SearchActivity.this)) {
                            presentor.getSearch(requestModel, edtSearch.getText().toString());
                        } else {
                            // Offline results come straight from the local database, matched
                            // against the current text.
                            adapter = new SearchRecyclerviewAdapter(SearchActivity.this, db.getSearchNews(edtSearch.getText().toString()));
                            rcySearchActivity.setAdapter(adapter);
                        }
                    }
                }, 1500);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The results list scrolls vertically.
        rcySearchActivity.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Each successful reply replaces the adapter, so the list shows only one result set; when
     * lookups overlap, the last reply to arrive wins.
     */
    @Override
    public void handleSearch(AllNewsResponseModel responseModel) {
        if (responseModel.getStatus().equalsIgnoreCase("success")) {
            adapter = new SearchRecyclerviewAdapter(this, responseModel.getList());
            rcySearchActivity.setAdapter(adapter);
        } else {
            // An empty-string prefix turns a null message into the text "null".
            Toast.makeText(this, "" + responseModel.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // The back arrow behaves like the system back key.
            case R.id.searchBackArrow:
                super.onBackPressed();

                break;
        }
    }

}
