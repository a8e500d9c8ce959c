package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (not served here): the ad events the app listens to. */
public abstract class AdListener {
    /**
     * The SDK's listener also has onAdLoaded and others.
     */
    public void onAdClosed() {
    }
}
