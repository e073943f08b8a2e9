// Stand-in for the ironSource ad service.
package com.ironsource.mediationsdk;

public class ISBannerSize
{
    public static final ISBannerSize BANNER = new ISBannerSize(50);
    /**
     * No width here, unlike ironSource's.
     */
    private final int mHeight;

    private ISBannerSize(int height)
    {
        mHeight = height;
    }

    public int getHeight()
    {
        return mHeight;
    }
}
