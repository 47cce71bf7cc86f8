/*
 * Drives AdsManager's banner, interstitial and rewarded-video paths under Robolectric. Before each
 * call it sets ad unit ids in Prefs and the is_ads flag through AdConfig. The ADMOB and FAN ids
 * below load in this environment. Placeholders such as ADMOB_UNIT_ID_2, or an empty string, make
 * the AdMob side fail, and the manager then falls back to Audience Network. Outcomes are read from
 * three places: views added to a layout, the reports list filled by the callback, and messages
 * logged under the FirebaseAnalytics tag.
 */
package com.eltabex.ctormodsed.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltabex.ctormodsed.AppTestBase;
import com.eltabex.ctormodsed.MyApplication;
import com.eltabex.ctormodsed.net.Prefs;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsManagerTest extends AppTestBase {

    private static final String ADMOB = "ca-app-pub-1234567890123456/1234567890";
    private static final String FAN = "123456789012345_678";

    /**
     * Records each callback call as "success <source>" or "failure <source>" in call order, so a
     * test can compare the whole sequence.
     */
    private final List<String> reports = new ArrayList<>();
    private final AdCallback callback = new AdCallback() {
        @Override
        public void onSuccess(String source) {
            reports.add("success " + source);
        }

        @Override
        public void onFailure(String source) {
            reports.add("failure " + source);
        }
    };

    /**
     * Saves only is_ads, so every other setting keeps its default. The base class clears
     * AdsManager.instance after each test, so the manager returned is fresh for this test's
     * application.
     */
    private AdsManager adsEnabled(boolean enabled) throws Exception {
        AdConfig.saveConfig(new JSONObject().put("is_ads", enabled), app());
        return AdsManager.getInstance(app());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the messages logged under FirebaseAnalytics, in order. The tests treat them as the
     * event names the manager records.
     */
    private static List<String> events() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void appStartsAndLoadsNothingWhenNoServerAnswers() throws Exception {
        assertSame(app(), MyApplication.getInstance());
        finishTasks();
        assertFalse(AdConfig.getInstance(app()).isAdsEnabled());
        assertEquals("ADMOB_UNIT_ID_2", Prefs.getAdUnitSecond(app()));
        assertFalse(MobileAds.getRewardedVideoAdInstance(app()).isLoaded());
        assertNull(AdsManager.getInstance(app()).fanInterstitial);
    }

    @Test
    public void bannerIsAdmobWhenItLoads() throws Exception {
        Prefs.setAdUnitFirst(app(), ADMOB);
        FrameLayout layout = new FrameLayout(app());
        // With ads on and a loading AdMob id, exactly one AdMob AdView is in the layout once the
        // main looper has run.
        adsEnabled(true).showAdmobBanner(layout, new AdSize(320, 50));
        idle();
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void bannerFallsBackToAudienceNetwork() throws Exception {
        Prefs.setBannerFan(app(), FAN);
        FrameLayout layout = new FrameLayout(app());
        // An empty first unit makes AdMob fail at once, so the Audience Network banner is present
        // without idling the looper.
        Prefs.setAdUnitFirst(app(), "");
        adsEnabled(true).showAdmobBanner(layout, new AdSize(320, 50));
        assertTrue(layout.getChildAt(0) instanceof com.facebook.ads.AdView);

        layout.removeAllViews();
        // A stale view is placed first. After the placeholder id fails, the layout again holds one
        // child, the Audience Network AdView, so the fallback replaces whatever was there.
        layout.addView(new TextView(app()));
        Prefs.setAdUnitFirst(app(), "ADMOB_UNIT_ID_1");
        AdsManager.getInstance(app()).showAdmobBanner(layout, new AdSize(320, 50));
        idle();
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void interstitialFallsBackToAudienceNetwork() throws Exception {
        Prefs.setAdUnitSecond(app(), ADMOB);
        Prefs.setFullFan(app(), FAN);
        AdsManager manager = adsEnabled(true);
        // The AdMob interstitial loads, so only its load event is logged and no Audience Network
        // interstitial is created.
        manager.loadAdmobInterstitial();
        idle();
        assertEquals(Arrays.asList("load_Full_Admob"), events());
        assertNotNull(manager.admobInterstitial);
        assertNull(manager.fanInterstitial);

        // With the placeholder id the AdMob load fails only when the looper runs. That is why the
        // Audience Network interstitial is still null before idle() and present after it.
        Prefs.setAdUnitSecond(app(), "ADMOB_UNIT_ID_2");
        manager.loadAdmobInterstitial();
        assertNull(manager.fanInterstitial);
        idle();
        assertNotNull(manager.fanInterstitial);
    }

    @Test
    public void rewardedShowsOnLoadAndReportsTheClose() throws Exception {
        Prefs.setAdUnitThird(app(), ADMOB);
        // As the test name says, the video is shown as soon as it loads. Closing it yields one
        // failure report from TASK_ADMOB_ADS and a single load_Video_Admob event.
        adsEnabled(true).loadAdmobRewarded(callback);
        idle();
        assertEquals(Arrays.asList("failure TASK_ADMOB_ADS"), reports);
        assertEquals(Arrays.asList("load_Video_Admob"), events());
    }

    @Test
    public void rewardedFallsBackToAudienceNetwork() throws Exception {
        AdsManager manager = adsEnabled(true);
        Prefs.setAdUnitThird(app(), "");
        Prefs.setVideoFan(app(), FAN);
        manager.loadAdmobRewarded(callback);
        idle();
        assertEquals(Arrays.asList("failure TASK_FAN_ADS"), reports);

        reports.clear();
        // With AdMob failing and video_fan as the Audience Network id, no video gets shown, and
        // the report is success TASK_FAN_ADS.
        Prefs.setAdUnitThird(app(), "ADMOB_UNIT_ID_3");
        Prefs.setVideoFan(app(), "video_fan");
        manager.loadAdmobRewarded(callback);
        idle();
        assertEquals(Arrays.asList("success TASK_FAN_ADS"), reports);
    }

    @Test
    public void preloadedAdmobVideoShowsAndPreloadsTheNext() throws Exception {
        Prefs.setAdUnitThird(app(), ADMOB);
        AdsManager manager = adsEnabled(true);
        // Preloading only loads the video. showAdmobRewarded then shows it, logs show_Video_Admob
        // and starts loading the next one, so the instance reads as loaded again afterwards.
        manager.preloadAdmobRewarded();
        idle();
        assertTrue(MobileAds.getRewardedVideoAdInstance(app()).isLoaded());

        manager.showAdmobRewarded(callback);
        idle();
        assertEquals(Arrays.asList("failure TASK_ADMOB_ADS"), reports);
        assertEquals(Arrays.asList("show_Video_Admob"), events());
        assertTrue(MobileAds.getRewardedVideoAdInstance(app()).isLoaded());
    }

    @Test
    public void failedAdmobPreloadFallsBackToTheAudienceNetworkVideo() throws Exception {
        // When the AdMob preload fails, the Audience Network video is loaded instead, and showing
        // then uses it with a show_Videos_Fan event.
        Prefs.setAdUnitThird(app(), "ADMOB_UNIT_ID_3");
        Prefs.setVideoFan(app(), FAN);
        AdsManager manager = adsEnabled(true);
        manager.preloadAdmobRewarded();
        idle();
        assertTrue(manager.fanRewardedVideo.isAdLoaded());

        manager.showAdmobRewarded(callback);
        idle();
        assertEquals(Arrays.asList("failure TASK_FAN_ADS"), reports);
        assertEquals(Arrays.asList("show_Videos_Fan"), events());
    }

    @Test
    public void videoNotThereOrNotLoadedReportsSuccessAtOnce() throws Exception {
        Prefs.setAdUnitThird(app(), "");
        Prefs.setVideoFan(app(), "video_fan");
        Prefs.setFullFan(app(), FAN);
        AdsManager manager = adsEnabled(true);
        // Nothing was preloaded, so the callback gets success immediately, before any looper run.
        manager.showAdmobRewarded(callback);
        assertEquals(Arrays.asList("success TASK_FAN_ADS"), reports);

        reports.clear();
        // video_fan does not load, so show still reports success right away. Neither this call nor
        // the Audience Network interstitial load logs any event.
        manager.preloadAdmobRewarded();
        idle();
        manager.showAdmobRewarded(callback);
        manager.loadFanInterstitial();
        idle();
        assertEquals(Arrays.asList("success TASK_FAN_ADS"), reports);
        assertTrue(events().isEmpty());
    }

    @Test
    public void nothingLoadsWhenAdsAreOff() throws Exception {
        Prefs.setAdUnitFirst(app(), ADMOB);
        Prefs.setAdUnitSecond(app(), ADMOB);
        Prefs.setAdUnitThird(app(), ADMOB);
        FrameLayout layout = new FrameLayout(app());
        // With is_ads false no entry point has a visible effect: no banner, no events, no loaded
        // video. The two rewarded loads still answer success, one per source, in call order.
        AdsManager manager = adsEnabled(false);
        manager.showAdmobBanner(layout, new AdSize(320, 50));
        manager.loadAdmobInterstitial();
        manager.loadAdmobRewarded(callback);
        manager.loadFanRewarded(callback);
        manager.preloadAdmobRewarded();
        idle();
        assertEquals(0, layout.getChildCount());
        assertEquals(Arrays.asList("success TASK_ADMOB_ADS", "success TASK_FAN_ADS"), reports);
        assertTrue(events().isEmpty());
        assertFalse(MobileAds.getRewardedVideoAdInstance(app()).isLoaded());
    }
}
