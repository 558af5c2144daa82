/*
 * Shows a vertically scrolling list inside this fragment's layout. When the view is created, it
 * finds the recycler view, gives it a vertical linear layout manager and attaches a newly built
 * ActiveAdpter, so each new view gets its own adapter instance.
 */
package com.soldario.ApanNews.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldario.ApanNews.R;
import com.soldario.ApanNews.adapter.ActiveAdpter;

public class ActiveFragment extends Fragment {

    RecyclerView recyclerView;
    ActiveAdpter activeAdpter;
    public ActiveFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_active, container, false);
        recyclerView=(RecyclerView)view.findViewById(R.id.recycler_view1);
        // The false flag keeps items in top-to-bottom order rather than reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // A new adapter is made on every onCreateView call, so the field always refers to the
        // adapter of the current view.
        activeAdpter = new ActiveAdpter();
        recyclerView.setAdapter(activeAdpter);
        return view;
    }
}
