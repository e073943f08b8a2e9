// Stand-in for Facebook's sign-in service.
package com.facebook;

public class AccessToken
{
    private static AccessToken sCurrent;
    private final String mUserId;
    private final long mExpires;

    public AccessToken(String userId, long expires)
    {
        mUserId = userId;
        mExpires = expires;
    }

    public static AccessToken getCurrentAccessToken()
    {
        return sCurrent;
    }

    /**
     * Keeps the token only in memory, unlike Facebook's SDK, which also persists it.
     */
    public static void setCurrentAccessToken(AccessToken token)
    {
        sCurrent = token;
    }

    public String getUserId()
    {
        return mUserId;
    }

    public boolean isExpired()
    {
        return System.currentTimeMillis() > mExpires;
    }
}
