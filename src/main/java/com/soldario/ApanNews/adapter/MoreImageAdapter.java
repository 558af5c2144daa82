/*
 * Shows a list of image addresses as thumbnails. Each address has its backslashes turned into
 * forward slashes before loading. Tapping a thumbnail hands the same converted address to a
 * MoreImageCallback. setListner must be called before any tap, because the click handler calls the
 * callback without a null check.
 */
package com.soldario.ApanNews.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.soldario.ApanNews.R;
import com.soldario.ApanNews.callback.MoreImageCallback;

import java.util.ArrayList;

public class MoreImageAdapter extends RecyclerView.Adapter<MoreImageAdapter.ViewHolder> {

    ArrayList<String> list;
    Context context;

    MoreImageCallback listner;

    public MoreImageAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.readmore_recyclerview_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        // The same backslash-to-slash conversion is applied here and in onClick, so the callback
        // receives exactly the address that was displayed.
        Glide.with(context).load(list.get(i).replace("\\","/")).into(viewHolder.imgCategoryImage);

        viewHolder.rlLayoutCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listner.imageUrl(list.get(i).replace("\\","/"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the thumbnail image and its clickable container for one row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCategoryImage;
        RelativeLayout rlLayoutCategory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imgCategoryImage = (ImageView)itemView.findViewById(R.id.imgCategoryImage);
            rlLayoutCategory = (RelativeLayout)itemView.findViewById(R.id.rlLayoutCategory);
        }
    }

    /**
     * Required before the first tap: onClick dereferences this field directly.
     */
    public void setListner(MoreImageCallback listner) {
        this.listner = listner;
    }
}
