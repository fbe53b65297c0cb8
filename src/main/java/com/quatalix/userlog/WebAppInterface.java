/*
 * Exposes native Android actions to JavaScript in a WebView: toasts, opening a store listing,
 * launching another app, reporting the SDK level, closing the app and starting the browser. The
 * store methods try a market: URI first, then an https store URL, and DegerlendirActivityStart
 * reports whether any activity accepted the intent. Kapat and tarayici_baslat cast the context to
 * MainActivity and post to its myHandler, so the context given to the constructor must be a
 * MainActivity for those calls.
 */
package com.quatalix.userlog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class WebAppInterface {
    Context mContext;

    /**
     * Instantiate the interface and set the context
     */
    WebAppInterface(Context c) {
        mContext = c;
    }

    @JavascriptInterface
    public void Toast_Show(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void Degerlendir() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uses this app's own package name; if no app handles market: URIs, the web URL below is
        // tried.
        intent.setData(Uri.parse("market://details?id=" + mContext.getApplicationContext().getPackageName()));

        if(!DegerlendirActivityStart(intent)) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getApplicationContext().getPackageName()));

            if( !DegerlendirActivityStart(intent)) {
                Toast.makeText(mContext, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @JavascriptInterface
    public void Degerlendir2(String paketadi) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.encode escapes the caller's package name so it stays one query value.
        intent.setData(Uri.parse("market://details?id=" + Uri.encode(paketadi)));

        if(!DegerlendirActivityStart(intent)) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + Uri.encode(paketadi)));

            if( !DegerlendirActivityStart(intent)) {
                Toast.makeText(mContext, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Returns false only for ActivityNotFoundException; any other exception from startActivity
     * propagates to the caller.
     */
    private boolean DegerlendirActivityStart(Intent aIntent) {
        try
        {
            mContext.startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }

    @JavascriptInterface
    public void Kapat() {

        ((MainActivity)mContext).myHandler.post(new Runnable() {
            public void run() {
                ((MainActivity)mContext).finish();
                // Ends the whole process right after finishing the activity.
                System.exit(0);
            }
        });

    }

    @JavascriptInterface
    public void Yeni_Activity(String paketadi) {
        PackageManager manager = mContext.getPackageManager();
        // Null when the package is not installed or has no launcher activity, which leads to the
        // store fallback.
        Intent intent = manager.getLaunchIntentForPackage(paketadi);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.setData(Uri.parse("market://details?id=" + Uri.encode(paketadi)));
            if(!DegerlendirActivityStart(intent2)) {
                // Degerlendir2 tries the market URI again, then the web URL, then shows a toast.
                Degerlendir2(paketadi);
            }
        }
    }

    @JavascriptInterface
    public int getAndroidVersion() {
        return Build.VERSION.SDK_INT;

    }

    @JavascriptInterface
    public void tarayici_baslat() {
        ((MainActivity)mContext).myHandler.post(new Runnable() {
            public void run() {
                ((MainActivity)mContext).brows_baslat();
            }
        });
    }

    @JavascriptInterface
    public void showAndroidVersion(String versionName) {
        Toast.makeText(mContext, versionName, Toast.LENGTH_SHORT).show();
    }
}
