package app.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import h1.a_2;

public class NetworkAvailabilityCheck extends a_2 {

  @Override
  public boolean b(Context context) {
    boolean available = false;
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo;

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
