// Stand-in for Google Play Billing.
package com.android.billingclient.api;

import java.util.List;

public class Purchase
{
    private final String mSku;
    private final String mPurchaseToken;
    boolean mAcknowledged;

    /**
     * Takes a sku and token, where Play Billing's takes purchase JSON and a signature.
     */
    Purchase(String sku, String purchaseToken)
    {
        mSku = sku;
        mPurchaseToken = purchaseToken;
    }

    public String getSku()
    {
        return mSku;
    }

    public String getPurchaseToken()
    {
        return mPurchaseToken;
    }

    public boolean isAcknowledged()
    {
        return mAcknowledged;
    }

    public static class PurchasesResult
    {
        private final List<Purchase> mPurchases;

        PurchasesResult(List<Purchase> purchases)
        {
            mPurchases = purchases;
        }

        public List<Purchase> getPurchasesList()
        {
            return mPurchases;
        }
    }
}
