// Stand-in for Google Play Billing.
package com.android.billingclient.api;

public interface ConsumeResponseListener
{
    void onConsumeResponse(int responseCode, String purchaseToken);
}
