/*
 * Sends a default AdRequest with no extra options to load into the given banner view.
 */
package com.fenrivio.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Ads {

    public static void loadAds(AdView adView){
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


}
