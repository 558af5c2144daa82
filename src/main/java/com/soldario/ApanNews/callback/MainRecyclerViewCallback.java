/*
 * Callback that passes one string when a list item is clicked.
 */
package com.soldario.ApanNews.callback;

public interface MainRecyclerViewCallback {
     void addOnClick(String strAdd);
}
