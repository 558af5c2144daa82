/*
 * Displays a fixed layout and nothing else: onCreateView inflates fragment_pending without
 * attaching it to the container, since the fragment manager adds the returned view itself.
 */
package com.soldario.ApanNews.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldario.ApanNews.R;

public class PendingFragment extends Fragment {

public PendingFragment() {
        // Required empty public constructor
        }


@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pending, container, false);
        }


}
