/*
 * Sells the PRODUCTS catalogue through Play Billing and tells the native game what was bought.
 * onCreate builds the one BillingClient, with this activity as its purchase listener.
 * startPurchase launches a flow, onPurchasesUpdated consumes or acknowledges each known purchase,
 * and purchaseDone reports success on the GL thread. restorePurchases sends the game one
 * comma-joined list of the owned non-consumables. Every lookup goes through getProduct, so a sku
 * missing from PRODUCTS is skipped everywhere.
 */
package com.cylarel.upwordsearch;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BillingActivity extends AdActivity implements PurchasesUpdatedListener
{
    // The game's catalogue: coin packs are consumed so they can be bought again, removing the ads is owned.
    public static final IProduct[] PRODUCTS =
    {
        new IProduct(0, "coins_100", "100 Coins", true, BillingClient.SkuType.INAPP, 0.99, 100),
        new IProduct(1, "coins_500", "500 Coins", true, BillingClient.SkuType.INAPP, 3.99, 500),
        new IProduct(2, "remove_ads", "Remove Ads", false, BillingClient.SkuType.INAPP, 2.99, 1)
    };

    /**
     * Built in onCreate; startPurchase, restorePurchases and the callbacks assume it is already
     * there.
     */
    protected BillingClient mBillingClient;

    @Override
    protected void onCreate(Bundle b)
    {
        super.onCreate(b);

        mBillingClient = BillingClient.newBuilder(this).setListener(this).build();
        // The setup result is ignored, and startPurchase neither waits for it nor checks it.
        mBillingClient.startConnection(responseCode -> {});
    }

    public void startPurchase(final String sku)
    {
        run(() ->
        {
            IProduct product = getProduct(sku);
            // An unknown sku starts no flow and reports nothing to the game.
            if(product != null)
            {
                mBillingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSku(product.sku).setType(product.type).build());
            }
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases)
    {
        // A cancelled or failed flow ends here without a report, so the game only ever hears of
        // success.
        if(responseCode != BillingClient.BillingResponseCode.OK || purchases == null)
        {
            return;
        }

        for(Purchase purchase : purchases)
        {
            final IProduct product = getProduct(purchase.getSku());
            if(product == null)
            {
                continue;
            }

            // Either way the game is told only from the completion callback, and only when that
            // callback answers OK.
            if(product.consumable)
            {
                mBillingClient.consumeAsync(purchase.getPurchaseToken(), (result, token) -> purchaseDone(result, product.sku));
            }
            else
            {
                mBillingClient.acknowledgePurchase(purchase.getPurchaseToken(), result -> purchaseDone(result, product.sku));
            }
        }
    }

    private void purchaseDone(int responseCode, final String sku)
    {
        if(responseCode == BillingClient.BillingResponseCode.OK)
        {
            runOnGLThread(() -> JNIHelper.handlePurchaseSuccess(sku));
        }
    }

    public void restorePurchases()
    {
        run(() ->
        {
            List<String> owned = new ArrayList<>();
            for(Purchase purchase : mBillingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList())
            {
                IProduct product = getProduct(purchase.getSku());
                if(product != null && !product.consumable)
                {
                    owned.add(product.sku);
                }
            }

            // One owned remove_ads gives "remove_ads", and two owned items give "a,b". With
            // nothing owned the game still gets a call, with an empty string.
            final String products = TextUtils.join(",", owned);
            runOnGLThread(() -> JNIHelper.handleRestorePurchaseSuccess(products));
        });
    }

    /**
     * A linear search by exact sku. It returns null for an unknown sku, and also for a null sku,
     * because equals(null) is false.
     */
    private IProduct getProduct(String sku)
    {
        for(IProduct product : PRODUCTS)
        {
            if(product.sku.equals(sku))
            {
                return product;
            }
        }
        return null;
    }
}
