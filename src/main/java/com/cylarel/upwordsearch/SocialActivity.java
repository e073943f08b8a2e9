package com.cylarel.upwordsearch;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class SocialActivity extends Cocos2dxActivity
{
    public static int REQUEST_SUPPORT_EMAIL = 101;
    public static int REQUEST_AD_REPORT_MAIL = 102;
    public static int REQUEST_SHARE = 103;
    private CallbackManager callbackManager;
    private Handler mHandler = new Handler();
    private boolean mResumed = false;

    protected String mAdvertisingId = "";
    protected String mReportAdOptionalComment = "";

    public abstract void trackKochavaEvent(String eventName);
    public abstract void rateApp();
    public abstract void handleUserConsent(int status);
    public abstract void requestUserData();

    @Override
    protected void onCreate(Bundle b)
    {
        super.onCreate(b);

        getAdvertisingId();

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(final LoginResult loginResult)
            {
                run(() ->
                {
                    runOnGLThread(() ->
                    {
                        JNIHelper.handleFBLoginSuccess(loginResult.getAccessToken().getUserId());
                    });
                },300);
            }

            @Override
            public void onCancel() {}

            @Override
            public void onError(FacebookException e) {}
        });
    }

    public void shareApp()
    {
        run(() ->
        {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, "Check out this awesome new app! Upword Search on the App Store! ");
            share.setType("text/plain");
            startActivityForResult(Intent.createChooser(share, "Invite Friends"), REQUEST_SHARE);
        },300);
    }

    public void supportMail(final String messagePayload)
    {
        run(() ->
        {
            String[] to = { "help@studio.example" };
            String subject = getString(R.string.app_name) + " - Android - Support (V1.32.1)";

            String msg = "App: " + getString(R.string.app_name) + "\n";
            msg += "OS: " + Build.VERSION.RELEASE + "\n";
            msg += "DEV: " + getDeviceName() + "\n";

            String ip = getLocalIpAddress();
            if(ip != null)
            {
                msg += "IP: " + ip + "\n";
            }

            AccessToken token = AccessToken.getCurrentAccessToken();
            if(token != null)
            {
                msg += "FBID: " + token.getUserId() + "\n";
            }

            if(!TextUtils.isEmpty(mAdvertisingId))
            {
                msg += "ADID: " + mAdvertisingId + "\n";
            }

            String time = getUTCTimestamp();
            msg += "TIME(UTC): " + time + "\n";
            msg += messagePayload;

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, msg);
            try
            {
                startActivityForResult(Intent.createChooser(emailIntent, "Send mail..."), REQUEST_SUPPORT_EMAIL);
            }
            catch (ActivityNotFoundException ex)
            {
                ex.printStackTrace();
            }
        },300);
    }

    public void adReportEmail(final String comment)
    {
        this.mReportAdOptionalComment = comment;

        run(() ->
        {
            String[] to = { "help@studio.example" };
            String subject = getString(R.string.app_name) + " - Android - Ad Report (V1.32.1)";

            String msg = comment;

            msg += "\n" +"\n" +"\n" +"\n";
            msg += "***Please do not edit any of the information below this line. We use this information to identify the ads that were shown to you. *****" + "\n";
            msg += "App: " + getString(R.string.app_name) + "\n";
            msg += "OS: " + Build.VERSION.RELEASE + "\n";
            msg += "DEV: " + getDeviceName() + "\n";

            String ip = getLocalIpAddress();
            if(ip != null)
            {
                msg += "IP: " + ip + "\n";
            }

            AccessToken token = AccessToken.getCurrentAccessToken();
            if(token != null)
            {
                msg += "FBID: " + token.getUserId() + "\n";
            }

            if(!TextUtils.isEmpty(mAdvertisingId))
            {
                msg += "ADID: " + mAdvertisingId + "\n";
            }

            String time = getUTCTimestamp();
            msg += "TIME(UTC): " + time + "\n";

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, msg);
            try
            {
                startActivityForResult(Intent.createChooser(emailIntent, "Send mail..."), REQUEST_AD_REPORT_MAIL);
            }
            catch (ActivityNotFoundException ex)
            {
                ex.printStackTrace();
            }
        });
    }

    public void getAdvertisingId()
    {
        new AsyncTask<Void, Void, String>()
        {
            @Override
            protected String doInBackground(Void... params)
            {
                AdvertisingIdClient.Info adInfo = null;
                try
                {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                }
                catch (GooglePlayServicesNotAvailableException e)
                {
                    e.printStackTrace();
                }
                catch (GooglePlayServicesRepairableException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }

                String adId = null;
                try
                {
                    adId = adInfo.getId();
                }
                catch(NullPointerException e)
                {
                    e.printStackTrace();
                }
                return adId;
            }

            @Override
            protected void onPostExecute(String result)
            {
                mAdvertisingId = result;
            }
        }.execute();
    }

    public static String getDeviceName()
    {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer))
        {
            return capitalize(model);
        }
        else
        {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String s)
    {
        if (s == null || s.length() == 0)
        {
            return s;
        }

        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;

        String phrase = "";
        for (char c : arr)
        {
            if (capitalizeNext && Character.isLetter(c))
            {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            }
            else if (Character.isWhitespace(c))
            {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    public String getLocalIpAddress()
    {
        try
        {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();)
            {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();)
                {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress())
                    {
                        if (inetAddress instanceof Inet4Address)
                        {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        }
        catch (SocketException ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    public String getUTCTimestamp()
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateFormat.format(new Date());
    }

    public int getUDInteger(String key)
    {
        SharedPreferences prefs = getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE);
        return prefs.getInt(key , 0);
    }

    public String getUDString(String key)
    {
        SharedPreferences prefs = getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE);
        return prefs.getString(key , "");
    }

    public void loginToFacebook()
    {
        run(()->
        {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if(accessToken == null || accessToken.isExpired())
            {
                List<String> permissionNeeds = Collections.singletonList("public_profile");
                LoginManager.getInstance().logInWithReadPermissions(this, permissionNeeds);
            }
        },1000);
    }

    public void fbLogout()
    {
        run(()->
        {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if(accessToken != null && !accessToken.isExpired())
            {
                LoginManager.getInstance().logOut();
            }
        });
    }

    public boolean isFbConnected()
    {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if(accessToken == null || accessToken.isExpired())
        {
            return false;
        }
        return true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mResumed = true;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mResumed = false;
    }

    @Override
    protected void onDestroy()
    {
        mHandler = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public boolean isGameResumed()
    {
        return mResumed;
    }

    public void run(Runnable runner)
    {
        Handler handler = mHandler;
        if(handler == null)
        {
            return;
        }

        handler.post(runner);
    }

    public void run(Runnable runner , long delay)
    {
        Handler handler = mHandler;
        if(handler == null)
        {
            return;
        }

        handler.postDelayed(runner, delay);
    }

    public void alert(final String message)
    {
        run(() ->
        new AlertDialog.Builder(SocialActivity.this)
                .setTitle("Upword Search")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show());
    }
}
