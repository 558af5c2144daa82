/*
 * Cross-fades ViewPager pages in place. Each page is shifted back by its own offset so it stays
 * put, and its opacity is one minus the distance, e.g. position 0.25 gives alpha 0.75.
 */
package com.soldario.ApanNews.utils;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class FadePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View view, float position) {
        view.setTranslationX(view.getWidth() * -position);

        if(position <= -1.0F || position >= 1.0F) {
            view.setAlpha(0.0F);
        } else if( position == 0.0F ) {
            view.setAlpha(1.0F);
        } else {
            view.setAlpha(1.0F - Math.abs(position));
        }
    }
}
