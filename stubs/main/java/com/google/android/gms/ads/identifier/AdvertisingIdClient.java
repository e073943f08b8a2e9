// Stand-in for Google Play services' advertising id client: this device's advertising id.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient
{
    private static final String DEVICE_ADVERTISING_ID = UUID.randomUUID().toString();

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException
    {
        // Never throws or blocks, whereas the Play services call blocks and may throw these.
        return new Info(DEVICE_ADVERTISING_ID);
    }

    public static final class Info
    {
        private final String mId;

        Info(String id)
        {
            mId = id;
        }

        public String getId()
        {
            return mId;
        }
    }
}
