/*
 * Binds news search results to rows showing a thumbnail or inline video, title, description, date
 * and view count. When is_video is "0" the row uses an image loaded with Glide; otherwise it uses
 * a JavaScript-enabled WebView playing the video URL. Tapping a row opens ReadmoreActivity with
 * the item's id.
 */
package com.soldario.ApanNews.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldario.ApanNews.R;
import com.soldario.ApanNews.models.responseModel.NewsResponseModel;
import com.soldario.ApanNews.view.activity.ReadmoreActivity;

import java.util.ArrayList;

public class SearchRecyclerviewAdapter extends RecyclerView.Adapter<SearchRecyclerviewAdapter.ViewHolder> {


    ArrayList<NewsResponseModel>list;
    Context context;
    public SearchRecyclerviewAdapter(Context context,ArrayList<NewsResponseModel>list){
        this.context=context;
        this.list=list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.search_recyclerview_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // Kept final so the click listener captures the model itself rather than the position,
        // which may have changed by the time of the tap.
        final NewsResponseModel data=list.get(i);
        // Each branch sets both views' visibility because rows are recycled, and a reused row may
        // still have the other view showing.
        if (data.getIs_video().equals("0")){
            viewHolder.webViewSearch.setVisibility(View.GONE);
            viewHolder.imgSearch.setVisibility(View.VISIBLE);
            // Glide.with(view) ties the load to that view's lifecycle and cancels it when the view
            // is reused.
            Glide.with(viewHolder.imgSearch).load(data.getImage().replace("\\","/")).into(viewHolder.imgSearch);

        }else {
            viewHolder.imgSearch.setVisibility(View.GONE);
            viewHolder.webViewSearch.setVisibility(View.VISIBLE);
            // JavaScript is enabled before loadUrl so the video page can run its scripts.
            viewHolder.webViewSearch.getSettings().setJavaScriptEnabled(true);
            viewHolder.webViewSearch.loadUrl(data.getVideo_url());
        }

        viewHolder.txtTitle.setText(data.getTitle());
        viewHolder.txtDescription.setText(data.getDescription());
        viewHolder.txtDate.setText(data.getDate());
        viewHolder.txtView.setText(data.getView());

        viewHolder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ReadmoreActivity.class);
                // The id is passed unchanged under "id", which is the key ReadmoreActivity
                // receives.
                intent.putExtra("id",data.getId());
                context.startActivity(intent);
            }
        });



    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle,txtDescription,txtDate,txtView;
        RelativeLayout rlMain;
        ImageView imgSearch;
        WebView webViewSearch;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // findViewById is generic here, so each result is typed by the field it is assigned
            // to, without explicit casts.
            txtTitle =itemView.findViewById(R.id.txtTitleSearch);
            txtDescription =itemView.findViewById(R.id.txtDescriptionSearch);
            txtView =itemView.findViewById(R.id.txtView);
            txtDate =itemView.findViewById(R.id.txtDate);
            rlMain = itemView.findViewById(R.id.rltMainSearchItem);
            imgSearch = itemView.findViewById(R.id.imgSearch);
            webViewSearch = itemView.findViewById(R.id.webviewSearch);
        }
    }
}
