// Stand-in for the Unity Ads SDK (not the real library): no ad ever finishes.
package com.unity3d.ads;

public class UnityAds {

    public enum FinishState {
    }
}
