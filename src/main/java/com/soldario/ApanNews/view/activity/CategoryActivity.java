/*
 * Shows a two-column grid of categories in one of two modes, chosen by the "name" extra: "feed",
 * where the user picks several and sends them on, or "category", which only lists them. When the
 * device is online, onCreate builds a request from stored preferences and asks the presenter for
 * the list; the presenter calls back showProgress, hideProgress and handleCategoryMini. When
 * offline, the same grid is built at once from the list that DbAdapter.getcategory returns. In
 * feed mode a send bar slides in two seconds after the grid is filled. Tapping it saves the
 * selected ids and opens MainActivity. A banner ad is also loaded on start.
 */
package com.soldario.ApanNews.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.soldario.ApanNews.R;
import com.soldario.ApanNews.adapter.CategorySelectAdapter;
import com.soldario.ApanNews.adapter.FeedSelectAdapter;
import com.soldario.ApanNews.api_directory.contractor.CategoryMiniContract;
import com.soldario.ApanNews.api_directory.interector.CategoryMiniInteractorImpl;
import com.soldario.ApanNews.api_directory.presentor.CategoryMiniPresentorImpl;
import com.soldario.ApanNews.models.requestModel.CategoryRequestModel;
import com.soldario.ApanNews.models.responseModel.CategoryMiniResponseModel;
import com.soldario.ApanNews.utils.CustomProgressDialog;
import com.soldario.ApanNews.utils.DbAdapter;
import com.soldario.ApanNews.utils.Network;
import com.soldario.ApanNews.utils.Pref;

import java.util.List;

public class CategoryActivity extends AppCompatActivity implements View.OnClickListener, CategoryMiniContract.CategoryMiniView {

    DbAdapter db;
    ImageView imgCategoryBack;
    RecyclerView rcyCategoryFeed;
    LinearLayout lnrSend;
    CustomProgressDialog progressDialog;
    /**
     * Created only on the online path of onCreate, so it stays null when the list comes from the
     * local database.
     */
    CategoryMiniContract.CategoryMiniPresentor presentor;
    /**
     * Mode selector read from the launching intent; compared ignoring case against "feed" and
     * "category", and any other value leaves the grid without an adapter.
     */
    String name;
    TextView headerName;
    /**
     * Assigned only in feed mode, from either data path; onClick reads the selected ids from it.
     */
    FeedSelectAdapter feedAdapter;
    private AdView adView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        db = new DbAdapter(CategoryActivity.this);
        // The launching intent must carry this extra, because the header text and both mode checks
        // call methods on it.
        name = getIntent().getStringExtra("name");

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.Gray_DarkGray1));

        adView = (AdView)findViewById(R.id.ad_view);

        MobileAds.initialize(this, getResources().getString(R.string.banner_ad_unit_id));
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        imgCategoryBack = findViewById(R.id.imgCategoryBack);
        headerName = findViewById(R.id.headerName);
        rcyCategoryFeed = findViewById(R.id.rcyCategoryFeed);
        lnrSend = findViewById(R.id.lnrSend);

        headerName.setText("Select " + name);
        imgCategoryBack.setOnClickListener(this);
        lnrSend.setOnClickListener(this);

        progressDialog = new CustomProgressDialog(CategoryActivity.this);

        // Connectivity picks the data source: the server through the presenter, or the local
        // category table.
        if (Network.checkInternet(CategoryActivity.this)) {
            CategoryRequestModel categoryRequestModel = new CategoryRequestModel();
            // Each preference falls back to an empty string when it was never stored, so the
            // request is still sent without it.
            categoryRequestModel.setToken(Pref.getString(CategoryActivity.this, "token", ""));
            categoryRequestModel.setApp_version(Pref.getString(CategoryActivity.this, "appVersion", ""));
            categoryRequestModel.setDevice_id(Pref.getString(CategoryActivity.this, "deviceId", ""));

            // Wiring this activity in as the view means the presenter's results come back through
            // handleCategoryMini and its progress hooks.
            presentor = new CategoryMiniPresentorImpl(new CategoryMiniInteractorImpl(CategoryActivity.this), CategoryActivity.this);
            presentor.getCategory(categoryRequestModel);
        } else {

            if (name.equalsIgnoreCase("feed")) {
                rcyCategoryFeed.setLayoutManager(new GridLayoutManager(CategoryActivity.this, 2, GridLayoutManager.VERTICAL, false));
                feedAdapter = new FeedSelectAdapter(CategoryActivity.this, db.getcategory());
                rcyCategoryFeed.setAdapter(feedAdapter);

                // A Handler created here posts to the main thread, so the send bar becomes visible
                // and animates 2000 ms after the grid is set.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lnrSend.setVisibility(View.VISIBLE);
                        Animation translate = AnimationUtils.loadAnimation(CategoryActivity.this, R.anim.left_swipe);
                        lnrSend.startAnimation(translate);
                    }
                }, 2000);

            } else if (name.equalsIgnoreCase("category")) {
                rcyCategoryFeed.setLayoutManager(new GridLayoutManager(CategoryActivity.this, 2, GridLayoutManager.VERTICAL, false));
                CategorySelectAdapter categorySelectAdapter = new CategorySelectAdapter(CategoryActivity.this, db.getcategory());
                rcyCategoryFeed.setAdapter(categorySelectAdapter);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgCategoryBack:
                onBackPressed();
                break;
            case R.id.lnrSend:
                // Sending needs at least one selected id; with none, only a toast is shown and the
                // screen stays open.
                if (feedAdapter.getIds().size() > 0) {
                    String id = "";
                    // Each id is put in front of the string built so far, so selected ids 3 then 5
                    // give "3," and then "5,3,", in reverse order and with a trailing comma.
                    for (int i = 0; i < feedAdapter.getIds().size(); i++) {
                        id = feedAdapter.getIds().get(i) + "," + id;
                    }
                    // The same joined string is saved locally and passed as the "id" extra, and
                    // finish keeps this picker out of the back stack.
                    db.saveMyFeed(id);
                    Intent iCatFeed = new Intent(CategoryActivity.this, MainActivity.class);
                    iCatFeed.putExtra("name", "My Feed");
                    iCatFeed.putExtra("id", id);
                    startActivity(iCatFeed);
                    finish();
                } else {
                    Toast.makeText(this, "Select atleast one.", Toast.LENGTH_SHORT).show();
                }


                break;
        }
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void handleCategoryMini(List<CategoryMiniResponseModel> categoryMiniResponseModelList) {

        if (name.equalsIgnoreCase("feed")) {
            rcyCategoryFeed.setLayoutManager(new GridLayoutManager(CategoryActivity.this, 2, GridLayoutManager.VERTICAL, false));
            feedAdapter = new FeedSelectAdapter(CategoryActivity.this, categoryMiniResponseModelList);
            rcyCategoryFeed.setAdapter(feedAdapter);

            // As in onCreate, the send bar appears 2000 ms after the feed adapter is attached.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lnrSend.setVisibility(View.VISIBLE);
                    Animation translate = AnimationUtils.loadAnimation(CategoryActivity.this, R.anim.left_swipe);
                    lnrSend.startAnimation(translate);
                }
            }, 2000);

        } else if (name.equalsIgnoreCase("category")) {
            rcyCategoryFeed.setLayoutManager(new GridLayoutManager(CategoryActivity.this, 2, GridLayoutManager.VERTICAL, false));
            CategorySelectAdapter categorySelectAdapter = new CategorySelectAdapter(CategoryActivity.this, categoryMiniResponseModelList);
            rcyCategoryFeed.setAdapter(categorySelectAdapter);
        }

    }

}
