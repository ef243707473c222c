// Stand-in for the AdMob SDK (not the real library): the stand-in never calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
