/*
 * Shows ironSource interstitial, rewarded and banner ads for the native game and reports ad events
 * back to it. initIronsourceAd must run before the other methods: it sets the listeners, starts
 * the SDK and creates mBanner, which setBannerVisible uses without a null check. Every report to
 * the game goes through runOnGLThread, while showing, hiding and ad requests go through run.
 */
package com.cylarel.upwordsearch;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

public abstract class AdActivity extends SocialActivity
{
    private IronSourceBannerLayout mBanner;

    public void initIronsourceAd()
    {
        IronSource.setInterstitialListener(() -> runOnGLThread(JNIHelper::handleADstart));
        IronSource.setRewardedVideoListener(placement -> runOnGLThread(JNIHelper::handleRewardVideoSuccess));
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);

        // The banner sits at the bottom, over the game, hidden until the game asks for it.
        mBanner = IronSource.createBanner(this, ISBannerSize.BANNER);
        mBanner.setVisibility(View.GONE);
        // The height is getBannerAdHeight cast down to whole pixels, and the width fills the
        // parent.
        addContentView(mBanner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getBannerAdHeight(), Gravity.BOTTOM));
        IronSource.loadBanner(mBanner);
    }

    public void showBannerAd()
    {
        setBannerVisible(true);
    }

    public void hideBannerAd()
    {
        setBannerVisible(false);
    }

    private void setBannerVisible(final boolean visible)
    {
        run(() ->
        {
            // GONE rather than INVISIBLE, so the hidden banner takes no space in the layout.
            mBanner.setVisibility(visible ? View.VISIBLE : View.GONE);
            // The game hears about the change inside the same run block, after the view has
            // changed, so reports arrive in the order the calls were made.
            runOnGLThread(() -> JNIHelper.handleBannerVisibility(visible));
        });
    }

    public float getBannerAdHeight()
    {
        // Converts the banner size's dp height to pixels for this screen: 50 dp at xxhdpi, scale
        // 3, gives 150.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ISBannerSize.BANNER.getHeight(), getResources().getDisplayMetrics());
    }

    public void showFullscreenAd(final String placement)
    {
        run(() -> IronSource.showInterstitial(placement));
    }

    public void showRewardVideo(final String placement)
    {
        run(() -> IronSource.showRewardedVideo(placement));
    }
}
