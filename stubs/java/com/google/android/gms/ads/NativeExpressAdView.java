package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the AdMob SDK's native express ad view (the SDK is not served by any registry).
 * The app only recognises and destroys such views; it never creates one.
 */
public class NativeExpressAdView extends View {

    public NativeExpressAdView(Context context) {
        super(context);
    }

    /** Holds nothing, so there is nothing to free. */
    public void destroy() {
    }
}
