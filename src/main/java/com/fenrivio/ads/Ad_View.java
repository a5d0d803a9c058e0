/*
 * Shows a banner ad only when enabled. The static ShowView reads the "md_tv" preference and
 * Settings.TV, and if either is 1 it creates a banner AdView. It loads a request through
 * Ads.loadAds, adds the view to the activity's R.id.adView layout and returns it, or returns null.
 */
package com.fenrivio.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Settings;

public class Ad_View {
    public Context mContext;
    public Activity act ;
    public SharedPreferences prefs;
    public AdView adView = null;
    public Ad_View(Context context) {
         mContext = context;
        // The cast throws ClassCastException when the context is not an Activity.
        act= (Activity) mContext;

    }


    /**
     * Builds a banner only when the "md_tv" preference or Settings.TV is 1. Otherwise it returns
     * null.
     */
    public static AdView ShowView(Context context){
        Context mContext = context;
        Activity act= (Activity) mContext;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        AdView adView = null;

        // A missing "md_tv" key reads as 0, so only Settings.TV equal to 1 enables ads then.
        int md_tv = prefs.getInt("md_tv",0);
        int TV = Settings.TV;

        if (md_tv == 1 || TV == 1){
            RelativeLayout ads = (RelativeLayout) act.findViewById(R.id.adView);

            adView = new AdView(mContext);

            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            // The load is requested before the view is attached to the layout.
            Ads.loadAds(adView);
            ads.addView(adView);

        }
        return adView;

    }



}
