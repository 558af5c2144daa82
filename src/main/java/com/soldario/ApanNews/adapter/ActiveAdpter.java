/*
 * RecyclerView adapter that reports zero items, so a list attached to it shows nothing and never
 * binds data.
 */
package com.soldario.ApanNews.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

// The user's active news list: nothing fills it yet.
public class ActiveAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Wraps a blank View in an anonymous holder, since ViewHolder is abstract; with a count of
        // 0 RecyclerView does not call this.
        return new RecyclerView.ViewHolder(new View(viewGroup.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
