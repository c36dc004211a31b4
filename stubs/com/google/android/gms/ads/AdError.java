// Stand-in for the Google Mobile Ads SDK, which is an ad service: there is no ad network here, so no ad ever loads.
package com.google.android.gms.ads;

public class AdError {
}
