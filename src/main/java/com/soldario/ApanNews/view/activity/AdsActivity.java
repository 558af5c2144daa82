/*
 * Full-screen ad page: it loads one banner into its AdView on creation and closes when the close
 * image is tapped.
 */
package com.soldario.ApanNews.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.soldario.ApanNews.R;

public class AdsActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView imgClose;
    private AdView adView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);

        //admob
        adView = (AdView) findViewById(R.id.ad_view);
        // Initialization runs before the request is built and loaded, each time this activity is
        // created.
        MobileAds.initialize(this, getResources().getString(R.string.banner_ad_unit_id));
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        imgClose = (ImageView) findViewById(R.id.imgClose);
        imgClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close image is handled; finish() returns to whichever screen opened this one.
        switch (v.getId()) {
            case R.id.imgClose:
                finish();
                break;
        }
    }
}
