/*
 * Keeps the running application in a static field for getInstance. At start it sets up the ad
 * manager and then asks it for ads, in that order.
 */
package com.eltabex.ctormodsed;

import android.app.Application;
import android.util.Log;

import com.eltabex.ctormodsed.ads.AdsManager;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AdsManager.getInstance(this).initAds(this);
        AdsManager.getInstance(this).requestAds();
    }

    public void logException(Exception e) {
        Log.e("MyApplication", e.getMessage(), e);
    }
}
