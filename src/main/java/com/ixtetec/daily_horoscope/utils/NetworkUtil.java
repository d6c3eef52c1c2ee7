/*
 * Reports whether the device is connected over Wi-Fi or mobile data, using ConnectivityManager's
 * per-type network info, and checks Wi-Fi first.
 */
package com.ixtetec.daily_horoscope.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * Only the mobile and Wi-Fi types are queried, so a connection over any other network type
     * returns false; a null ConnectivityManager would throw NullPointerException.
     */
    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        final NetworkInfo networkInfoMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        final NetworkInfo networkInfoWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Devices without a given radio report no info for it
        return (networkInfoWifi != null && networkInfoWifi.isConnected())
                || (networkInfoMobile != null && networkInfoMobile.isConnected());
    }
}
