/*
 * Lets the user pick several categories from a list. The ids field holds the selected category ids
 * as strings. Each bind reads ids to decide whether a row shows the dashed_border, and each tap
 * toggles the item's id in ids and updates that row's background directly. Callers read the
 * selection through getIds.
 */
package com.soldario.ApanNews.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldario.ApanNews.R;
import com.soldario.ApanNews.models.responseModel.CategoryMiniResponseModel;

import java.util.ArrayList;
import java.util.List;

public class FeedSelectAdapter extends RecyclerView.Adapter<FeedSelectAdapter.ViewHolder> {

    /**
     * Selected category ids, each converted to text with id + "". getIds returns this same list
     * rather than a copy, so a caller holding it sees later taps.
     */
    ArrayList<String> ids = new ArrayList<>();

    public ArrayList<String> getIds() {
        return ids;
    }

    //List of all the category
    List<CategoryMiniResponseModel> list;

    Context context;

    public FeedSelectAdapter(Context context, List<CategoryMiniResponseModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_recyclerview_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        Glide.with(context).load(list.get(i).getImage().replace("\\","/")).into(viewHolder.imgCategoryImage);
        viewHolder.txtCategoryName.setText(list.get(i).getName());
        // The border is derived from ids on every bind because rows are recycled. Otherwise a
        // reused row would show another category's selection.
        viewHolder.rlCategory.setBackground(ids.contains(list.get(i).getId() + "")
                ? ContextCompat.getDrawable(context, R.drawable.dashed_border) : null);


        viewHolder.rlCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the selection. With id 7 unselected, a tap adds "7" and shows the
                // border; a second tap removes "7" and clears it. remove finds the entry through
                // String.equals, so it matches by value.
                if (ids.contains(list.get(i).getId() + "")) {
                    // Only this holder's background is changed, with no adapter notification,
                    // which keeps ids and the visible border in step for this row.
                    viewHolder.rlCategory.setBackground(null);
                    ids.remove(list.get(i).getId() + "");
                    } else {
                    ids.add(list.get(i).getId()+"");
                    viewHolder.rlCategory.setBackground(ContextCompat.getDrawable(context, R.drawable.dashed_border));
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlCategory;
        ImageView imgCategoryImage;
        TextView txtCategoryName;


        public ViewHolder(View itemView) {
            super(itemView);

            rlCategory = (RelativeLayout)itemView.findViewById(R.id.rlLayoutCategory);
            imgCategoryImage =(ImageView)itemView.findViewById(R.id.imgCategoryImage);
            txtCategoryName = (TextView)itemView.findViewById(R.id.txtCategoryName);
        }
    }

}
