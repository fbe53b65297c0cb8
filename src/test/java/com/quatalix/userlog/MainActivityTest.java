/*
 * Builds MainActivity under Robolectric and calls the WebAppInterface it registered directly,
 * judging each call by a visible effect: the latest toast, the next started activity intent, or
 * the WebView's last loaded URL. Each test gets a fresh activity from start.
 */
package com.quatalix.userlog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String PAGE = "file:///android_asset/index.html";
    MainActivity activity;
    WebAppInterface bridge;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fetches the exact object MainActivity registered, so calls act on this activity.
        bridge = (WebAppInterface) shadowOf(activity.webView).getJavascriptInterface("Android");
    }

    Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsOnItsPage() throws Exception {
        assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());
        activity.getAssets().open("index.html").close();
    }

    @Test
    public void showsToastsAndVersion() {
        bridge.Toast_Show("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        bridge.showAndroidVersion("API " + bridge.getAndroidVersion());
        // The test expects getAndroidVersion to report 35 under the configured Robolectric SDK,
        // and showAndroidVersion to toast its argument unchanged.
        assertEquals("API 35", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratesThisAppInMarketElseWebElseToast() {
        // With checkActivities on, starting an intent nothing resolves throws, so this first call,
        // before any resolve info exists, must end in a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        bridge.Degerlendir();
        assertNotNull(ShadowToast.getLatestToast());
        String id = "details?id=com.quatalix.userlog";
        // The web URL is made resolvable first, then market; once both resolve, market wins, so
        // web is only the fallback.
        for (String url : new String[] {"https://play.google.com/store/apps/" + id, "market://" + id}) {
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), new ResolveInfo());
            bridge.Degerlendir();
            assertEquals(url, started().getDataString());
        }
    }

    @Test
    public void ratesAnotherAppByWholeName() {
        // The & and # would split the URI unless escaped; reading the id back whole shows the name
        // is encoded.
        bridge.Degerlendir2("a&b#c");
        assertEquals("a&b#c", started().getData().getQueryParameter("id"));
    }

    @Test
    public void opensInstalledAppElseItsMarketPage() {
        bridge.Yeni_Activity("com.quatalix.userlog");
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // Not installed, so the market page opens as a new task; checkActivities is still off, so
        // it starts unresolved.
        bridge.Yeni_Activity("n.o");
        Intent market = started();
        assertEquals("market://details?id=n.o", market.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, market.getFlags());
        // Now the unresolved market intent throws and the bridge answers with a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        bridge.Yeni_Activity("n.o");
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void restartsBrowserOnItsPage() {
        activity.webView.loadUrl("about:blank");
        bridge.tarayici_baslat();
        // The reload only shows after the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void closesAndExitsWithZero() {
        SecurityManager old = System.getSecurityManager();
        // Turns System.exit into a SecurityException carrying the status, so the code is readable
        // without stopping the test JVM.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(java.security.Permission p) {}
            public void checkExit(int status) {
                throw new SecurityException("" + status);
            }
        });
        try {
            bridge.Kapat();
            // The exit also waits on the main looper; idling runs it, and status 0 is expected.
            assertEquals("0", assertThrows(SecurityException.class, shadowOf(Looper.getMainLooper())::idle).getMessage());
        } finally {
            // Restored in finally so a failed assertion leaves exit unblocked for later tests.
            System.setSecurityManager(old);
        }
        assertTrue(activity.isFinishing());
    }
}
