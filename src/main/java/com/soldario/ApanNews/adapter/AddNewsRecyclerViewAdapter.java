/*
 * Shows each picked picture File as one image row in a RecyclerView, loading it with Glide into
 * the row's ImageView. The adapter keeps the list it was given and hands that same list back, so
 * the caller and the adapter share one ArrayList.
 */
package com.soldario.ApanNews.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soldario.ApanNews.R;

import java.io.File;
import java.util.ArrayList;

public class AddNewsRecyclerViewAdapter extends RecyclerView.Adapter<AddNewsRecyclerViewAdapter.ViewHolder> {

    //Pictures picked for the news
    ArrayList<File> list;
    Context context;

    public AddNewsRecyclerViewAdapter(Context context, ArrayList<File> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.add_news_recyclerview_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Glide reads the file from disk off the main thread and sets the image when it is ready.
        // Position i indexes the same list that getItemCount sizes.
        Glide.with(context).load(list.get(i)).into(viewHolder.imgNewsImage);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the shared list itself, not a copy, so edits made through it change what the adapter
     * shows once it is refreshed.
     */
    public ArrayList<File> returnImageArraylist() {
        return list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgNewsImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgNewsImage = (ImageView) itemView.findViewById(R.id.imgNewsImage);
        }
    }
}
