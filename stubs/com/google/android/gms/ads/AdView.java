// Stand-in for the Google Mobile Ads SDK, which is not here: a banner view that shows nothing; no
// listener is set on it, so a load has no one to tell.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }
}
