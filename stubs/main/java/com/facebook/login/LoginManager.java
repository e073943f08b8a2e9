// Stand-in for Facebook's sign-in service: a login signs a local user in with a new token and
// reports it to the registered callback; logout clears the token.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class LoginManager
{
    private static final LoginManager sInstance = new LoginManager();
    private FacebookCallback<LoginResult> mCallback;

    public static LoginManager getInstance()
    {
        return sInstance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback)
    {
        // Ignores the callback manager, which Facebook's registers through.
        mCallback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions)
    {
        // Signs in at once without a dialog, where Facebook's reports through the activity result.
        String userId = Long.toString(UUID.randomUUID().getMostSignificantBits() >>> 1);
        AccessToken token = new AccessToken(userId, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60));
        AccessToken.setCurrentAccessToken(token);
        if(mCallback != null)
        {
            mCallback.onSuccess(new LoginResult(token));
        }
    }

    public void logOut()
    {
        AccessToken.setCurrentAccessToken(null);
    }
}
