// Stand-in for Kochava's attribution tracker. configure gives a device id at once; with intelligent
// consent management on, consent is required until answered and the listener hears it once after
// configure; setConsentGranted records the answer; sendEvent logs the event under the tag Kochava.
package com.kochava.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public final class Tracker
{
    private static String sDeviceId = "";
    private static boolean sConsentManaged;
    private static Boolean sConsentGranted;

    public static void configure(Configuration configuration)
    {
        sDeviceId = "KA" + UUID.randomUUID().toString().replace("-", "");
        sConsentManaged = configuration.mIntelligentConsentManagement;
        sConsentGranted = null;
        ConsentStatusChangeListener listener = configuration.mListener;
        if(listener != null)
        {
            new Handler(Looper.getMainLooper()).post(listener::onConsentStatusChange);
        }
    }

    public static String getDeviceId()
    {
        return sDeviceId;
    }

    public static boolean isConsentRequired()
    {
        return sConsentManaged && sConsentGranted == null;
    }

    public static boolean isConsentGrantedOrNotRequired()
    {
        return !sConsentManaged || Boolean.TRUE.equals(sConsentGranted);
    }

    public static void setConsentGranted(boolean granted)
    {
        sConsentGranted = granted;
    }

    public static void sendEvent(Event event)
    {
        Log.i("Kochava", "sendEvent " + event.mName);
    }

    public interface ConsentStatusChangeListener
    {
        void onConsentStatusChange();
    }

    public static final class Event
    {
        private final String mName;

        public Event(String eventName)
        {
            mName = eventName;
        }
    }

    public static final class Configuration
    {
        private boolean mIntelligentConsentManagement;
        private ConsentStatusChangeListener mListener;

        public Configuration(Context context)
        {
        }

        public Configuration setAppGuid(String appGuid)
        {
            // Ignored here, whereas Kochava needs the GUID to identify the app.
            return this;
        }

        public Configuration setLogLevel(int logLevel)
        {
            // Ignored; sendEvent logs at every level.
            return this;
        }

        public Configuration setIntelligentConsentManagement(boolean enabled)
        {
            mIntelligentConsentManagement = enabled;
            return this;
        }

        public Configuration setConsentStatusChangeListener(ConsentStatusChangeListener listener)
        {
            mListener = listener;
            return this;
        }
    }
}
