// Stand-in for the ironSource ad service.
package com.ironsource.mediationsdk.sdk;

public interface InterstitialListener
{
    void onInterstitialAdOpened();
}
