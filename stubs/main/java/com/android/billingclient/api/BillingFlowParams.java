// Stand-in for Google Play Billing.
package com.android.billingclient.api;

public class BillingFlowParams
{
    String mSku;

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static final class Builder
    {
        private final BillingFlowParams mParams = new BillingFlowParams();

        public Builder setSku(String sku)
        {
            mParams.mSku = sku;
            return this;
        }

        public Builder setType(String type)
        {
            // Ignores the type, which Play Billing's params keep.
            return this;
        }

        public BillingFlowParams build()
        {
            return mParams;
        }
    }
}
