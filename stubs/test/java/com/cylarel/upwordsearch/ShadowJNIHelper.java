// Stand-in for the native game: a Robolectric shadow of JNIHelper's native callbacks that logs each
// call, with its argument, under the tag NativeGame.
package com.cylarel.upwordsearch;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric runs these methods in place of JNIHelper's, so no native code runs; each only writes
 * one info-level log line and returns.
 */
@Implements(JNIHelper.class)
public class ShadowJNIHelper
{
    public static final String TAG = "NativeGame";

    @Implementation
    protected static void handleFBLoginSuccess(String userId)
    {
        Log.i(TAG, "handleFBLoginSuccess " + userId);
    }

    @Implementation
    protected static void handleADstart()
    {
        Log.i(TAG, "handleADstart");
    }

    @Implementation
    protected static void handlePurchaseSuccess(String product)
    {
        Log.i(TAG, "handlePurchaseSuccess " + product);
    }

    @Implementation
    protected static void handleRestorePurchaseSuccess(String products)
    {
        Log.i(TAG, "handleRestorePurchaseSuccess " + products);
    }

    @Implementation
    protected static void handleRewardVideoSuccess()
    {
        Log.i(TAG, "handleRewardVideoSuccess");
    }

    @Implementation
    protected static void handleBannerVisibility(boolean enabled)
    {
        Log.i(TAG, "handleBannerVisibility " + enabled);
    }

    @Implementation
    protected static void handlePromptConsent()
    {
        Log.i(TAG, "handlePromptConsent");
    }
}
