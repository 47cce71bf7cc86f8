/*
 * Checks how AdConfig reads the ad settings stored by saveConfig: the on/off flags, the product
 * and subscription ids picked from their lists, and the interval that gates content. Each case
 * saves a JSON object first and then asks getInstance for the config. Most assertions therefore
 * read exactly what was just stored.
 */
package com.eltabex.ctormodsed.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eltabex.ctormodsed.AppTestBase;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;

import lib.common.core.storage.SharedPrefsHelper;

public class AdConfigTest extends AppTestBase {

    /**
     * Saving comes before getInstance. The test base clears AdConfig.instance after each test, so
     * the config returned here is bound to this test's application.
     */
    private AdConfig configWith(String json) throws Exception {
        AdConfig.saveConfig(new JSONObject(json), app());
        return AdConfig.getInstance(app());
    }

    @Test
    public void flagsReadTheSavedSettings() throws Exception {
        AdConfig config = configWith("{\"is_ads\":true,\"iap\":true,\"is_loadads\":false}");
        assertTrue(config.isAdsEnabled());
        assertTrue(config.isIapEnabled());
        assertFalse(config.isLoadAdsEnabled());
        assertFalse(config.isProductEnabled());

        // Overwrites the stored dataAds entry with text that is not JSON. The flag then reads
        // false and the product id falls back to full_product, so bad stored data yields defaults
        // instead of an exception.
        SharedPrefsHelper.putString("dataAds", "not json", app());
        assertFalse(config.isAdsEnabled());
        assertEquals("full_product", config.getProductId());
    }

    @Test
    public void productIdIsTheFirstEntryExplicitlyEnabled() throws Exception {
        // Entry a is disabled and b has no disable field. That makes c, the first entry with
        // disable false, the winner over the later d.
        assertEquals("c", configWith("{\"list_product\":[{\"id\":\"a\",\"disable\":true},{\"id\":\"b\"},"
                + "{\"id\":\"c\",\"disable\":false},{\"id\":\"d\",\"disable\":false}]}").getProductId());
        // An enabled entry without an id gives an empty string, not the default.
        assertEquals("", configWith("{\"list_product\":[{\"disable\":false}]}").getProductId());
        // No entry says disable false, so the default full_product comes back.
        assertEquals("full_product", configWith("{\"list_product\":[{\"id\":\"a\"}]}").getProductId());
    }

    @Test
    public void subscriptionIdFollowsTheSameRule() throws Exception {
        assertEquals("year", configWith("{\"list_sub\":[{\"id\":\"week\",\"disable\":true},"
                + "{\"id\":\"year\",\"disable\":false}]}").getSubscriptionId());
        assertEquals("month_5dola", configWith("{\"list_sub\":[]}").getSubscriptionId());
        // A list_sub that is not an array also yields the default.
        assertEquals("month_5dola", configWith("{\"list_sub\":\"none\"}").getSubscriptionId());
    }

    @Test
    public void contentShowsOnlyAfterTheIntervalInMinutes() throws Exception {
        AdConfig config = configWith("{}");
        // With no time_show_content the interval is 60000 ms. With no time saved yet, content is
        // not due.
        assertEquals(60000, config.getShowIntervalMillis());
        assertFalse(config.shouldShowContent());

        config = configWith("{\"time_show_content\":5}");
        // Five minutes times 60000 gives 300000 ms.
        assertEquals(300000, config.getShowIntervalMillis());
        config.saveContentTime();
        assertFalse(config.shouldShowContent());
        // Backdates the saved time by 301000 ms, one second past the 300000 ms interval, so
        // content is now due.
        SharedPrefsHelper.putLong(AdConfig.timeShowContentKey, Calendar.getInstance().getTimeInMillis() - 301000, app());
        assertTrue(config.shouldShowContent());
    }
}
