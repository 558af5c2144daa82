/*
 * Shows a row of category images. Tapping one sends the category name to a
 * MainRecyclerViewCallback and swaps a Main_fragement, carrying the category's name and id, into
 * MainActivity's mainFrameLayout. The shared position field records the tapped item, and a full
 * rebind moves the round_border highlight onto it. setListner must be called before any tap. The
 * context must be a MainActivity.
 */
package com.soldario.ApanNews.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soldario.ApanNews.R;
import com.soldario.ApanNews.callback.MainRecyclerViewCallback;
import com.soldario.ApanNews.models.responseModel.CategoryMiniResponseModel;
import com.soldario.ApanNews.view.activity.MainActivity;
import com.soldario.ApanNews.view.fragment.Main_fragement;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * The type Category mini recycler view adapter.
 */
public class CategoryMiniRecyclerViewAdapter extends RecyclerView.Adapter<CategoryMiniRecyclerViewAdapter.ViewHolder> {

    /**
     * Adapter position of the last tapped image. Because an int field starts at 0, the first item
     * is drawn highlighted until something is tapped.
     */
    int position;


    //List of categories
    List<CategoryMiniResponseModel> list;


    //Callback of Main Recyclerview
    MainRecyclerViewCallback listner;

    Context context;

    /**
     * Instantiates a new Category mini recycler view adapter.
     *
     * @param list the list
     */
    public CategoryMiniRecyclerViewAdapter(Context context, List<CategoryMiniResponseModel> list) {

        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.category_recycler_mini_item, viewGroup, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        try {
            URL url = new URL(list.get(i).getImage());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // Backslashes in the stored image path become forward slashes before Glide loads it, so
        // "cat\\news.png" loads as "cat/news.png".
        Glide.with(context).load(list.get(i).getImage().replace("\\", "/")).into(viewHolder.categoryRecyclerViewItemImg);

        viewHolder.categoryRecyclerViewItemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read from the holder at tap time, so it reflects where the row
                // sits when tapped rather than when it was bound.
                position = viewHolder.getAdapterPosition();
                listner.addOnClick("" + list.get(i).getName());
                fragment_creation(new Main_fragement(), list.get(i).getName(), list.get(i).getId() + "");
                // A full rebind is needed so the check below runs for every visible row: the
                // tapped row gains the border and the previous one loses it.
                notifyDataSetChanged();
            }
        });

        // Both branches set the background because rows are recycled. Without the else, a reused
        // view would keep the border from the item it showed before.
        if (position == viewHolder.getAdapterPosition()) {
            viewHolder.categoryRecyclerViewItemImg.setBackground(ContextCompat.getDrawable(context, R.drawable.round_border));
        } else {
            viewHolder.categoryRecyclerViewItemImg.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView categoryRecyclerViewItemImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            categoryRecyclerViewItemImg = (ImageView) itemView.findViewById(R.id.categoryRecyclerViewItemImg);
        }
    }

    /**
     * Stores name and id as strings in the fragment's arguments, then replaces whatever occupies
     * mainFrameLayout. The cast throws ClassCastException if the context is not a MainActivity.
     * commit() schedules the transaction rather than running it immediately.
     */
    public void fragment_creation(Fragment fragment, String key, String key1) {
        Bundle bundle = new Bundle();
        bundle.putString("name", key);
        bundle.putString("id", key1);

        FragmentManager manager = ((MainActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        fragment.setArguments(bundle);
        transaction.replace(R.id.mainFrameLayout, fragment);
        transaction.commit();

    }

    //MainrecyclerViewCallback setter
    public void setListner(MainRecyclerViewCallback listner) {
        // Must be set before any image is tapped, because onClick calls addOnClick on this field
        // without checking for null.
        this.listner = listner;
    }
}
