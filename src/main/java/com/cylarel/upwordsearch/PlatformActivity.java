/*
 * Adds a consent-aware tracker to the billing activity. onCreate configures the tracker and starts
 * ads when a device id is already known. The consent listener saves a flag and asks the game for a
 * prompt. rateApp, handleUserConsent and requestUserData post their work through the inherited
 * run, so it is dropped once onDestroy has cleared the handler.
 */
package com.cylarel.upwordsearch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.kochava.base.Tracker;

public class PlatformActivity extends BillingActivity
{
    @Override
    public void onCreate(Bundle b)
    {
        // super.onCreate runs first, so the SocialActivity setup, including the advertising-id
        // lookup and the login callback, is in place before the tracker is configured.
        super.onCreate(b);

        Tracker.configure(new Tracker.Configuration(getApplicationContext())
                .setAppGuid("YOUR_KOCHAVA_APP_GUID")
                .setLogLevel(3)
                .setIntelligentConsentManagement(true)
                .setConsentStatusChangeListener(() ->
                {
                    if(Tracker.isConsentGrantedOrNotRequired())
                    {
                        return;
                    }

                    // Reached only when consent is not yet granted but is required.
                    if(Tracker.isConsentRequired())
                    {
                        // save the value locally
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sp.edit();
                        // Saved in the default shared preferences, not the Cocos2dxPrefsFile that
                        // getUDInteger and getUDString read.
                        editor.putBoolean("consent-required", true);
                        editor.apply();

                        // ask the game to show the consent prompt
                        runOnGLThread(JNIHelper::handlePromptConsent);
                    }
                })
        );

        // Ads start here only if the tracker already reports a non-empty device id at creation.
        if(!Tracker.getDeviceId().equals(""))
        {
            initIronsourceAd();
        }
    }

    @Override
    public void trackKochavaEvent(String eventName)
    {
        // Sends only the event name, with no extra data.
        Tracker.sendEvent( new Tracker.Event(eventName) );
    }

    @Override
    public void rateApp()
    {
        // Runs 300 ms later on the activity handler; if no app handles the market URI, the
        // exception is logged and nothing opens.
        run(() ->
        {
            try
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName())));
            }
            catch (ActivityNotFoundException ex)
            {
                ex.printStackTrace();
            }
        }, 300);
    }

    @Override
    public void handleUserConsent(final int status)
    {
        run(new Runnable()
        {
            @Override
            public void run()
            {
                // Only status 1 grants consent; 0 or any other value withdraws it.
                if(status == 1)
                {
                    Tracker.setConsentGranted(true);
                }
                else
                {
                    Tracker.setConsentGranted(false);
                }
            }
        });
    }

    @Override
    public void requestUserData()
    {
        run(() ->
        {
            String notAvailable = "NOT_AVAILABLE";
            // Each identifier falls back to NOT_AVAILABLE when it is null or empty, because
            // TextUtils.isEmpty treats both the same.
            String kochavaId = Tracker.getDeviceId();
            if(TextUtils.isEmpty(kochavaId))
            {
                kochavaId = notAvailable;
            }

            String deltaId = "";
            if(TextUtils.isEmpty(deltaId))
            {
                deltaId = notAvailable;
            }

            // getAdvertisingId fills this asynchronously at creation, so it is still empty or null
            // if the lookup has not finished or failed.
            String idfaString = mAdvertisingId;
            if(TextUtils.isEmpty(idfaString))
            {
                idfaString = notAvailable;
            }

            String fbId = notAvailable;
            if(AccessToken.getCurrentAccessToken() != null)
            {
                fbId = AccessToken.getCurrentAccessToken().getUserId();
            }

            // Without a Facebook login, the string ends with fbid=NOT_AVAILABLE&package=<package
            // name>&os=ANDROID.
            String params = "kochavaid=" + kochavaId + "&ddnaid=" + deltaId + "&idfa=" + idfaString + "&fbid=" + fbId + "&package=" + getPackageName() + "&os=ANDROID";
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("https://userinfo.example/?"+params));
            startActivity(browserIntent);
        });
    }
}
