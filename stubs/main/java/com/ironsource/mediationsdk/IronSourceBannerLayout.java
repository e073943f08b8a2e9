// Stand-in for the ironSource ad service.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

public class IronSourceBannerLayout extends FrameLayout
{
    IronSourceBannerLayout(Activity activity)
    {
        super(activity);
    }
}
