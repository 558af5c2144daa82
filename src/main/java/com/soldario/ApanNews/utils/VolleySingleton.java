package com.soldario.ApanNews.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

// One request queue for the whole app, so its dispatcher threads start once.
public class VolleySingleton {
    private static RequestQueue requestQueue;

    /**
     * This is synchronized so that two first calls at the same moment still build only one queue.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // The application context is used, so the static queue never holds on to an activity.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
