// Stand-in for the Google Mobile Ads SDK, which is an ad service: there is no ad network here, so no ad ever loads.
// The layout gives it a plain coloured background, so the banner's place shows as a strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Loads nothing, unlike the real AdView.
   */
  public void loadAd(AdRequest request) {
  }
}
