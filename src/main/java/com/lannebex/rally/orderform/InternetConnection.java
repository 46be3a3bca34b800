/*
 * Reports whether the system has an active network by asking ConnectivityManager for its active
 * NetworkInfo.
 */
package com.lannebex.rally.orderform;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {
    public static boolean checkConnection(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Any non-null active network counts as connected; a null result means false.
        boolean isConnected = activeNetwork != null;
        return isConnected;
    }

}
