/*
 * Reports the network as available when any of the mobile, Wi-Fi, Ethernet or WiMAX connections is
 * connected, replacing the default RoboSpice check.
 */
package app.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.octo.android.robospice.networkstate.DefaultNetworkStateChecker;

public class NetworkAvailabilityCheck extends DefaultNetworkStateChecker {

  @Override
  public boolean isNetworkAvailable(Context context) {
    boolean available = false;
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo;

    // getNetworkInfo returns null for a type the device lacks, so each result is null-checked, and
    // the || chain stays true once any type is connected.
    networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    available = available || (networkInfo != null && networkInfo.isConnected());

    networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    available = available || (networkInfo != null && networkInfo.isConnected());

    networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
    available = available || (networkInfo != null && networkInfo.isConnected());

    networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
    available = available || (networkInfo != null && networkInfo.isConnected());

    return available;
  }
}
