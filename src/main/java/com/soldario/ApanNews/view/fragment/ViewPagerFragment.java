package com.soldario.ApanNews.view.fragment;

import android.support.v4.app.Fragment;

// A page of AllNewsByUserAdapter: it has no screen yet.
public class ViewPagerFragment extends Fragment {
}
