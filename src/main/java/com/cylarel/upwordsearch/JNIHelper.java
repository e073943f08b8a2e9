/*
 * Static methods that each get the activity from GameActivity.getActivity() and pass the call on
 * with the same arguments, returning its result where there is one. No method checks that activity
 * for null, so each call needs it to exist. The native methods are declared here for Java code to
 * call; SocialActivity and PlatformActivity call them through runOnGLThread.
 */
package com.cylarel.upwordsearch;

public class JNIHelper {

    public static void showBannerAd()
    {
        GameActivity.getActivity().showBannerAd();
    }

    public static void hideBannerAd()
    {
        GameActivity.getActivity().hideBannerAd();
    }

    public static void showInterstitialAd(String placement)
    {
        // Passes on to showFullscreenAd, with the placement string unchanged.
        GameActivity.getActivity().showFullscreenAd(placement);
    }

    public static void showRewardVideo(String placement)
    {
        GameActivity.getActivity().showRewardVideo(placement);
    }

    public static void startPurchase(String sku)
    {
        GameActivity.getActivity().startPurchase(sku);
    }

    public static void restorePurchase()
    {
        GameActivity.getActivity().restorePurchases();
    }

    public static void shareApp()
    {
        GameActivity.getActivity().shareApp();
    }

    public static void rateApp()
    {
        GameActivity.getActivity().rateApp();
    }

    public static void supportMail(String mssg)
    {
        GameActivity.getActivity().supportMail(mssg);
    }

    public static void adReportMail(String comment)
    {
        // Passes on to adReportEmail, which in SocialActivity stores the comment and opens a mail
        // chooser with device details added after it.
        GameActivity.getActivity().adReportEmail(comment);
    }

    public static void trackEvent(String eventName , String eventKey , int eventValue)
    {
        GameActivity.getActivity().trackEvent(eventName , eventKey , eventValue);
    }

    public static void fbLogin()
    {
        GameActivity.getActivity().loginToFacebook();
    }

    public static void fbLogout()
    {
        GameActivity.getActivity().fbLogout();
    }

    public static boolean isFbConnected()
    {
        // In SocialActivity this is true only while a current, unexpired Facebook access token
        // exists.
        return GameActivity.getActivity().isFbConnected();
    }

    public static String getUserCountry()
    {
        return GameActivity.getActivity().getCountryCode();
    }

    public static void performHapticFeedback(int type)
    {
        GameActivity.getActivity().performHapticFeedback(type);
    }

    public static void notifyConsent(int status)
    {
        // Passes status unchanged; PlatformActivity.handleUserConsent grants consent only for 1.
        GameActivity.getActivity().handleUserConsent(status);
    }

    public static void requestUserData()
    {
        GameActivity.getActivity().requestUserData();
    }

    public static float getBannerAdHeight()
    {
        return GameActivity.getActivity().getBannerAdHeight();
    }

    public static String getTimestamp()
    {
        // SocialActivity formats the current time as yyyy-MM-dd HH:mm:ss in GMT, using the US
        // locale.
        return GameActivity.getActivity().getUTCTimestamp();
    }

    /**
     * The Java callers invoke these callbacks through runOnGLThread, so they are expected on
     * the GL thread.
     */
    public static native void handleFBLoginSuccess(String userId);
    /**
     * These have no Java body, and calling one before its native library is linked throws
     * UnsatisfiedLinkError.
     */
    public static native void handleADstart();
    public static native void handlePurchaseSuccess(String product);
    public static native void handleRestorePurchaseSuccess(String products);
    public static native void handleRewardVideoSuccess();
    public static native void handleBannerVisibility(boolean enabled);
    /**
     * PlatformActivity calls this on the GL thread when the tracker reports that consent is
     * required.
     */
    public static native void handlePromptConsent();
}
