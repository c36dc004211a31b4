// Stand-in for the Google Mobile Ads SDK, which is an ad service: there is no ad network here, so no ad ever loads.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class RewardedAd {
  public RewardedAd(Context context, String adUnitId) {
  }

  public boolean isLoaded() {
    return false;
  }

  /**
   * Fails at once, while the real load is asynchronous.
   */
  public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
    callback.onRewardedAdFailedToLoad(new LoadAdError());
  }

  public void show(Activity activity, RewardedAdCallback callback) {
    callback.onRewardedAdFailedToShow(new AdError());
  }
}
