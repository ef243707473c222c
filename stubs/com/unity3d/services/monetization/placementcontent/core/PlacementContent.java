// Stand-in for the Unity Ads SDK (not the real library): the stand-in hands out no content.
package com.unity3d.services.monetization.placementcontent.core;

public abstract class PlacementContent {

    public abstract String getType();
}
