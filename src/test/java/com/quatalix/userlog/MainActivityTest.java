package com.quatalix.userlog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    WebAppInterface bridge;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        bridge = (WebAppInterface) shadowOf(activity.webView).getJavascriptInterface("Android");
    }

    @Test
    public void startsOnItsPage() throws Exception {
        assertEquals("file:///android_asset/index.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertNotNull(bridge);
        assertEquals("com.quatalix.userlog", activity.getPackageName());
        assertTrue(Arrays.asList(activity.getAssets().list("")).contains("index.html"));
    }
}
