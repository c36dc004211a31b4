// Stand-in for the Google Mobile Ads SDK, which is an ad service: there is no ad network here, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
  public interface OnInitializationCompleteListener {
    void onInitializationComplete(String status);
  }

  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    listener.onInitializationComplete("no ad network");
  }
}
