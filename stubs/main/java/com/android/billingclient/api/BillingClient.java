// Stand-in for Google Play Billing (its API with int response codes): a billing service, not
// rebuilt. It logs each billing flow under the tag Billing and answers unpaid (USER_CANCELED), so
// the user owns nothing; a paid flow, which only a test can switch on, makes an owned purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient
{
    private static boolean sPaid = false;
    private final PurchasesUpdatedListener mListener;
    private final List<Purchase> mOwned = new ArrayList<>();

    public static final class SkuType
    {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode
    {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    private BillingClient(PurchasesUpdatedListener listener)
    {
        mListener = listener;
    }

    public static Builder newBuilder(Context context)
    {
        // The context is ignored.
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener)
    {
        // Answers OK at once on the calling thread, where Play Billing connects first and calls
        // back later.
        listener.onBillingSetupFinished(BillingResponseCode.OK);
    }

    public void launchBillingFlow(Activity activity, BillingFlowParams params)
    {
        // No purchase screen is shown: the listener is called before this returns, and nothing is
        // returned, where Play Billing returns a result.
        Log.i("Billing", "launchBillingFlow " + params.mSku);
        if(!sPaid)
        {
            mListener.onPurchasesUpdated(BillingResponseCode.USER_CANCELED, null);
            return;
        }
        Purchase purchase = new Purchase(params.mSku, UUID.randomUUID().toString());
        mOwned.add(purchase);
        mListener.onPurchasesUpdated(BillingResponseCode.OK, Collections.singletonList(purchase));
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener)
    {
        Purchase purchase = owned(purchaseToken);
        mOwned.remove(purchase);
        // Answers at once, unlike Play Billing's asynchronous consume.
        listener.onConsumeResponse(responseCode(purchase), purchaseToken);
    }

    public void acknowledgePurchase(String purchaseToken, AcknowledgePurchaseResponseListener listener)
    {
        Purchase purchase = owned(purchaseToken);
        if(purchase != null)
        {
            purchase.mAcknowledged = true;
        }
        listener.onAcknowledgePurchaseResponse(responseCode(purchase));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType)
    {
        return new Purchase.PurchasesResult(new ArrayList<>(mOwned));
    }

    private Purchase owned(String purchaseToken)
    {
        for(Purchase purchase : mOwned)
        {
            if(purchase.getPurchaseToken().equals(purchaseToken))
            {
                return purchase;
            }
        }
        return null;
    }

    private static int responseCode(Purchase owned)
    {
        return owned != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
    }

    public static final class Builder
    {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener)
        {
            mListener = listener;
            return this;
        }

        public BillingClient build()
        {
            return new BillingClient(mListener);
        }
    }
}
