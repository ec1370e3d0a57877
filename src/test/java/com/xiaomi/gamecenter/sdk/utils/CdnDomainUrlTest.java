/*
 * Checks how getCdnDomainUrl builds an address from a host and path parts, with the application as
 * the context for its preference lookup.
 */
package com.xiaomi.gamecenter.sdk.utils;

import static com.xiaomi.gamecenter.sdk.utils.CdnDomainUrl.getCdnDomainUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CdnDomainUrlTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Parts join with "/" in argument order, and an empty or null part adds no segment.
     */
    @Test
    public void joinsEveryPartInOrderAndSkipsEmptyOnes() {
        assertEquals("http://cdn/webp/thumbnail/480/a.png",
                getCdnDomainUrl(context, "http://cdn", "webp", "thumbnail", "480", "a.png"));
        assertEquals("http://cdn/480/a.png", getCdnDomainUrl(context, "http://cdn", "", null, "480", "a.png"));
    }

    /**
     * A null last part gives null, and an address with its own scheme comes back whole.
     */
    @Test
    public void nullAndAbsoluteAddressesComeBackAsGiven() {
        assertNull(getCdnDomainUrl(context, "http://cdn", "webp", "", "", null));
        assertEquals("https://x/a.png", getCdnDomainUrl(context, "http://cdn", "webp", "", "", "https://x/a.png"));
    }

    /**
     * A host not starting with "http" gives way to the "default_cdn" preference, else to
     * DEFAULT_CDN. commit writes at once, so the second call sees it.
     */
    @Test
    public void hostIsThePreferenceThenTheDefaultWithoutAnHttpDefaultCdn() {
        assertEquals(CdnDomainUrl.DEFAULT_CDN + "/a.png", getCdnDomainUrl(context, "cdn", null, null, null, "a.png"));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("default_cdn", "http://pref").commit();
        assertEquals("http://pref/a.png", getCdnDomainUrl(context, "cdn", null, null, null, "a.png"));
    }
}
