/*
 * Lists every category with its image and name for the user to pick one. Tapping a row starts
 * MainActivity with the category's id and name as string extras, then finishes the hosting
 * activity. The context is therefore used both to launch the intent and, through a cast, as the
 * CategoryActivity being closed, so it must be that activity.
 */
package com.soldario.ApanNews.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldario.ApanNews.R;
import com.soldario.ApanNews.callback.MainRecyclerViewCallback;
import com.soldario.ApanNews.models.responseModel.CategoryMiniResponseModel;
import com.soldario.ApanNews.view.activity.CategoryActivity;
import com.soldario.ApanNews.view.activity.MainActivity;

import java.util.List;

public class CategorySelectAdapter extends RecyclerView.Adapter<CategorySelectAdapter.ViewHolder> {

    //List of all the category
    List<CategoryMiniResponseModel> list;

    MainRecyclerViewCallback listner;

    Context context;
    /**
     * The context must be the CategoryActivity that hosts the list: onClick casts it to call
     * finish().
     */
    public CategorySelectAdapter(Context context, List<CategoryMiniResponseModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.category_recyclerview_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        Glide.with(context).load(list.get(i).getImage().replace("\\","/")).into(viewHolder.imgCategoryImage); //Load image from the url
        viewHolder.txtCategoryName.setText(list.get(i).getName());//Category name

        viewHolder.rlCategory.setOnClickListener(new View.OnClickListener() {// Call to Main Activity on category clicked
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MainActivity.class);
                // Both extras are built by string concatenation, so the receiver reads them as
                // strings. For example, id 12 becomes "12", and a null name would arrive as the
                // text "null".
                intent.putExtra("id",list.get(i).getId()+"");
                intent.putExtra("name",list.get(i).getName()+"");
                // Launching first and then finishing removes the picker from the back stack, so
                // pressing back from MainActivity does not return to it. The cast fails if the
                // context is any other activity.
                context.startActivity(intent);
                ((CategoryActivity)context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's container, image and name views once per inflated row, so binding does
     * not search the layout again.
     */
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
