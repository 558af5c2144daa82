package com.soldario.ApanNews.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Network {
    public static Boolean checkInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (
                (connectivityManager.getNetworkInfo(0) != null && connectivityManager.getNetworkInfo(0).getState ()==NetworkInfo.State.CONNECTED) ||
                (connectivityManager.getNetworkInfo(1) != null && connectivityManager.getNetworkInfo(1).getState ()==NetworkInfo.State.CONNECTED)
        ) return true; else return false;
    }
}
