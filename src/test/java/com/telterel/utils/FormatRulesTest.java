package com.telterel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telterel.config.ServerConfig;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The formatting rules the screens rest on: amounts, distances, durations, phone numbers, image URLs, updates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormatRulesTest {
    @Test
    public void amountsAndDistances() {
        assertEquals("12.5", FormatUtils.formatAmount(2, "12.499"));
        assertEquals("3", FormatUtils.formatAmount(2, "3.001"));
        assertEquals(-1, DecimalUtils.roundString("abc", 2, BigDecimal.ROUND_HALF_UP), 0);
        assertEquals(0.3, DecimalUtils.subtract2(0.5, 0.2), 0);
        assertEquals(2.47, DecimalUtils.multiply2(3.29, 0.75), 0);
        assertEquals("850m", FormatUtils.formatDistance("850.4"));
        assertEquals("1.2km", FormatUtils.formatDistance("1234"));
        assertEquals("", FormatUtils.formatDistance("unknown"));
        assertEquals("1小时5分钟", CommonUtils.formatDuration("3900"));
        assertEquals("1分钟", CommonUtils.formatDuration("20"));
    }

    @Test
    public void mobilesAndImageUrls() {
        assertTrue(CommonUtils.isValidMobile("13812345678"));
        assertFalse(CommonUtils.isValidMobile("12812345678"));
        assertFalse(CommonUtils.isValidMobile("1381234567"));
        ServerConfig.imageBaseUrl = "http://img.test/public/images/";
        assertEquals("http://img.test/public/images/a/b.png", CommonUtils.buildFullUrl("/a/b.png"));
        assertEquals("https://cdn.test/x.png", CommonUtils.buildFullUrl("https://cdn.test/x.png"));
        assertEquals("", CommonUtils.buildFullUrl(null));
    }

    @Test
    public void updateIsNeededBelowTheLatestAndForcedUpToTheForceVersion() {
        assertTrue(VersionUtils.needsUpdate("3.3.0", "3.10.0", false));
        assertFalse(VersionUtils.needsUpdate("3.3.0", "3.3.0", false));
        assertTrue(VersionUtils.needsUpdate("3.2.9", "3.3.0", true));
        assertTrue(VersionUtils.needsUpdate("3.3.0", "3.3.0", true));
        assertFalse(VersionUtils.needsUpdate("3.3.1", "3.3.0", true));
        assertFalse(VersionUtils.needsUpdate("3.3.0", "", true));
    }
}
