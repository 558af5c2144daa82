/*
 * Reports whether the mobile or the Wi-Fi network is in the CONNECTED state. Each type is looked
 * up separately, and a null NetworkInfo, which is what a device lacking that network type returns,
 * counts as not connected. Other network types are not checked.
 */
package com.soldario.ApanNews.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Network {
    public static Boolean checkInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (
                (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState ()==NetworkInfo.State.CONNECTED) ||
                (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState ()==NetworkInfo.State.CONNECTED)
        ) return true; else return false;
    }
}
