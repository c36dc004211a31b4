// Stand-in for the Google Mobile Ads SDK, which is an ad service: there is no ad network here, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
  private String adUnitId;
  private AdListener adListener;

  public InterstitialAd(Context context) {
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public AdListener getAdListener() {
    return adListener;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public boolean isLoaded() {
    return false;
  }

  /**
   * Fails synchronously, unlike the real SDK's asynchronous load.
   */
  public void loadAd(AdRequest request) {
    if (adListener != null) {
      // 3: no ad was served.
      adListener.onAdFailedToLoad(3);
    }
  }

  public void show() {
  }
}
