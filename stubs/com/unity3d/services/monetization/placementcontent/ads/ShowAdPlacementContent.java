// Stand-in for the Unity Ads SDK (not the real library): the stand-in hands out no ad to show.
package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;

import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public abstract class ShowAdPlacementContent extends PlacementContent {

    public abstract void show(Activity activity, IShowAdListener listener);
}
