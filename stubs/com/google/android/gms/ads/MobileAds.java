package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK (not served here): no ad service is reached. */
public class MobileAds {
    /**
     * Empty here; the SDK's initialize starts the ads SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
