/*
 * Supplies the pages of a fragment pager. The number of pages comes from the size of the title
 * list given to the constructor. Positions 0 and 1 each get a new ViewPagerFragment carrying a
 * "name" argument, and any other position returns null.
 */
package com.soldario.ApanNews.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.soldario.ApanNews.view.fragment.ViewPagerFragment;

import java.util.ArrayList;

public class AllNewsByUserAdapter extends FragmentPagerAdapter {

    Context context;
    /**
     * Raw list holding the titles passed in; only its size is read, and that size sets the page
     * count.
     */
    ArrayList list;

    public AllNewsByUserAdapter(Context context, FragmentManager fm, ArrayList<String> title) {
        super(fm);
        this.context = context;
        this.list = title;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {


        // Both cases build their page the same way: a fresh ViewPagerFragment whose "name"
        // argument is the same fixed string, so the titles never reach the fragments.
        switch (position) {
            case 0:


                ViewPagerFragment viewPagerFragment = new ViewPagerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("name", "mj");
                viewPagerFragment.setArguments(bundle);
                return viewPagerFragment;
            case 1:

                ViewPagerFragment viewPagerFragment1 = new ViewPagerFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("name", "mj");
                viewPagerFragment1.setArguments(bundle1);
                return viewPagerFragment1;

        }
        return null;
    }

    /**
     * Puts key under "name" in a new Bundle and sets it as the fragment's arguments, replacing any
     * arguments set earlier.
     */
    public void fragment_creation(Fragment fragment, String key) {
        Bundle bundle = new Bundle();
        bundle.putString("name", key);


        fragment.setArguments(bundle);

    }
}
