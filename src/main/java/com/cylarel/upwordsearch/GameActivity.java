/*
 * Stores the running activity in sActivity for static lookup. It adds calls that report the
 * locale's country and that pass tracking and haptic requests through run.
 */
package com.cylarel.upwordsearch;

import android.os.Bundle;

import java.util.Locale;

/**
 * The activity Android starts. It is the instance JNIHelper forwards the native game's calls to.
 */
public class GameActivity extends PlatformActivity
{
    private static GameActivity sActivity;

    public static GameActivity getActivity()
    {
        return sActivity;
    }

    @Override
    public void onCreate(Bundle b)
    {
        // Set before super.onCreate, so getActivity already returns this instance while the parent
        // classes' onCreate runs.
        sActivity = this;
        super.onCreate(b);
    }

    public void trackEvent(final String eventName, final String eventKey, final int eventValue)
    {
        run(() -> trackKochavaEvent(eventName));
    }

    public String getCountryCode()
    {
        // The default locale's country, for example FR for fr-FR; it can be an empty string.
        return Locale.getDefault().getCountry();
    }

    public void performHapticFeedback(final int type)
    {
        run(() -> getGLSurfaceView().performHapticFeedback(type));
    }
}
