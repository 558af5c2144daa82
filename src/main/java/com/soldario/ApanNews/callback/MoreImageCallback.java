/*
 * Callback through which a single image URL string is handed over.
 */
package com.soldario.ApanNews.callback;

public interface MoreImageCallback {
    void imageUrl(String url);
}
