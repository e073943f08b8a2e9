// Stand-in for the ironSource ad service: it logs what it is asked under the tag IronSource, shows
// at once what it is asked to show and calls the listeners that were set, with the placement given.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;

public class IronSource
{
    private static final String TAG = "IronSource";
    private static InterstitialListener sInterstitialListener;
    private static RewardedVideoListener sRewardedVideoListener;

    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, BANNER }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits)
    {
        // Only logs; the activity and app key are ignored.
        Log.i(TAG, "init " + Arrays.toString(adUnits));
    }

    public static void setInterstitialListener(InterstitialListener listener)
    {
        sInterstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener)
    {
        sRewardedVideoListener = listener;
    }

    public static void showInterstitial(String placementName)
    {
        Log.i(TAG, "showInterstitial " + placementName);
        // Reports the ad opened at once, with no ad loaded or shown.
        sInterstitialListener.onInterstitialAdOpened();
    }

    public static void showRewardedVideo(String placementName)
    {
        Log.i(TAG, "showRewardedVideo " + placementName);
        // Rewards at once, without any video playing.
        sRewardedVideoListener.onRewardedVideoAdRewarded(new Placement(placementName));
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size)
    {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner)
    {
        Log.i(TAG, "loadBanner");
        // the ad it shows: a plain grey strip
        banner.setBackgroundColor(Color.GRAY);
    }
}
