package com.eltabex.ctormodsed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.eltabex.ctormodsed.ads.AdConfig;
import com.eltabex.ctormodsed.net.Prefs;
import com.google.android.gms.ads.MobileAds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, as the README runs it: the stand-in server first, then MyApplication, which
 * fetches its ad settings and, as is_loadads is set, loads the interstitial and the rewarded video.
 */
public class StartTest extends AppTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        serve("stubs/server-data.json");
    }

    @Test
    public void appFetchesItsAdSettingsAndLoadsAds() throws Exception {
        assertSame(app(), MyApplication.getInstance());
        // Waits for the settings request that onCreate queued and the ad loads it posts.
        finishTasks();
        AdConfig config = AdConfig.getInstance(app());
        assertTrue(config.isAdsEnabled());
        // These values come from stubs/server-data.json; change both together.
        assertEquals("full_version", config.getProductId());
        assertEquals("ca-app-pub-1234567890123456/3333333333", Prefs.getAdUnitSecond(app()));
        assertEquals("123456789012345_333", Prefs.getVideoFan(app()));
        // The interstitial load must be the first analytics event.
        assertEquals("load_Full_Admob", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
        assertTrue(MobileAds.getRewardedVideoAdInstance(app()).isLoaded());
    }
}
