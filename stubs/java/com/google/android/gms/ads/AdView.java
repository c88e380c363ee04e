package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the AdMob SDK's banner view (the SDK is not served by any registry). It serves no
 * ad: a load is reported to the listener as done, on the main looper, and the view stays a plain
 * placeholder.
 */
public class AdView extends View {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** Accepted and unused: no ad is requested. */
    public void setAdSize(AdSize adSize) {
    }

    /** Accepted and unused: no ad is requested. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports onAdLoaded to the listener set at the time the main looper runs the report. */
    public void loadAd(AdRequest adRequest) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /** Nothing refreshes, so there is nothing to pause. */
    public void pause() {
    }

    public void resume() {
    }

    /** Drops a pending load report and the listener. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        adListener = null;
    }
}
