/*
 * Builds one pager page per news item from main_viewpager_item. A page shows either a Glide image
 * or, for video items, a JavaScript-enabled WebView loading the video URL, together with the title
 * and description. Each page's View serves as its own key object. setList swaps the backing list,
 * and getId maps a page position back to its news id.
 */
package com.soldario.ApanNews.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldario.ApanNews.R;
import com.soldario.ApanNews.models.responseModel.NewsResponseModel;

import java.util.ArrayList;
import java.util.List;

public class MainFragementViewpagerAdapter extends PagerAdapter {

    Context context;
    /**
     * These view fields are reassigned on every instantiateItem call, so they always point at the
     * most recently built page and not at the one on screen.
     */
    ImageView ImgThumbnail;
    TextView txtTitle;
    TextView txtDescription, txtContinueReading;
    LinearLayout lnrBookmarkShare;
    ImageView bookmark1, bookmark2;
    RelativeLayout rlMainViewPager;
    ViewPager mv;
    WebView webThumbnail;
    private LayoutInflater layoutInflater;


    List<NewsResponseModel> list;



    public MainFragementViewpagerAdapter(Context context, ArrayList<NewsResponseModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only replaces the list reference. getCount and instantiateItem read the new list from then
     * on.
     */
    public void setList(ArrayList<NewsResponseModel> list) {
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page's View itself, so a page and its key object are the
        // same instance.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        NewsResponseModel model = list.get(position);
        layoutInflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.main_viewpager_item, container, false);


        txtTitle = (TextView) view.findViewById(R.id.mainViewPagerTitle);
        txtDescription = (TextView) view.findViewById(R.id.mainViewPagerDescription);
        rlMainViewPager = (RelativeLayout)view.findViewById(R.id.rlMainViewPager);
        ImgThumbnail = (ImageView) view.findViewById(R.id.mainViewPagerImage);
        webThumbnail = (WebView) view.findViewById(R.id.mainViewPagerWebview);


        // Any is_video value other than "0" is treated as a video. getIs_video must not return
        // null, or equals throws a NullPointerException.
        if (model.getIs_video().equals("0")) {
            Glide.with(context).load(model.getImage().replace("\\","/")).into(ImgThumbnail);
        } else {
            webThumbnail.getSettings().setLoadsImagesAutomatically(true);
            webThumbnail.getSettings().setJavaScriptEnabled(true);
            ImgThumbnail.setVisibility(View.GONE);
            webThumbnail.setVisibility(View.VISIBLE);
            webThumbnail.loadUrl(model.getVideo_url());

        }

        // Widens the spacing: every single space is doubled in the title and tripled in the
        // description, so "a b" shows as "a  b" and "a   b" respectively.
        txtTitle.setText(model.getTitle().replace(" ", "  "));
        txtDescription.setText(model.getDescription().replace(" ", "   "));

        container.addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the View returned by instantiateItem. The cast assumes the page layout's
        // root is a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    /**
     * Returns the news id at a pager position, for example the page currently shown. An
     * out-of-range position throws.
     */
    public String getId(int position){
        return list.get(position).getId();
    }

}
