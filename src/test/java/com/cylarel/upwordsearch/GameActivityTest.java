/*
 * These Robolectric tests start the app's launcher activity, drive each feature through
 * JNIHelper's static calls and then check the effects: messages logged under a tag, started
 * intents, view state and SDK state. launch resets the sign-in and payment state and builds the
 * launcher activity from the manifest's launch intent. It keeps the start-up log and then clears
 * it, so each test begins with an empty log. Work is posted to the main looper, so the helpers
 * idle that looper before they read logs or started intents.
 */
package com.cylarel.upwordsearch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.facebook.AccessToken;
import com.kochava.base.Tracker;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Each feature as the native game uses it: a JNIHelper call on the GameActivity that Android starts. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest
{
    /**
     * The tag under which the game-side handle… callbacks appear, as the asserts below read them.
     */
    private static final String GAME = ShadowJNIHelper.TAG;
    /**
     * Everything logged while the activity started, captured before ShadowLog.clear wipes it.
     */
    private List<String> mStartLog;
    private GameActivity mActivity;

    @Before
    public void launch() throws Exception
    {
        // Runs AsyncTask work inline in the call that starts it, so it has finished before the
        // looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The static sign-in and payment flags are reset, so one test's login or purchase cannot
        // carry into the next.
        AccessToken.setCurrentAccessToken(null);
        setPaid(false);
        Context context = RuntimeEnvironment.getApplication();
        Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // This starts whichever activity the manifest's launch intent names, through create, start
        // and resume, rather than naming GameActivity directly.
        Robolectric.buildActivity(Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start).setup();
        // Read from the static field that GameActivity.onCreate sets.
        mActivity = GameActivity.getActivity();
        // log(null) first idles two seconds, so posted start-up work, such as the consent
        // listener, has run before its messages are captured.
        mStartLog = log(null);
        ShadowLog.clear();
    }

    /** Only a test makes the billing stand-in take payment. */
    private static void setPaid(boolean paid) throws Exception
    {
        // Sets the private static flag by reflection. Because the flag is static, it also changes
        // the client the activity has already built.
        Field field = BillingClient.class.getDeclaredField("sPaid");
        field.setAccessible(true);
        field.setBoolean(null, paid);
    }

    /** Runs what is due in the next two seconds, then returns what was logged under the tag. */
    private static List<String> log(String tag)
    {
        // Advances the paused main looper by two seconds and runs every task due in that window,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> messages = new ArrayList<>();
        // A null tag returns every tag's messages in the order they were logged. The log is
        // cumulative and is not cleared by reading, so each call returns everything logged since
        // launch.
        for(ShadowLog.LogItem item : tag == null ? ShadowLog.getLogs() : ShadowLog.getLogsForTag(tag))
        {
            messages.add(item.msg);
        }
        return messages;
    }

    private Intent started()
    {
        // Idles first so the posted startActivity has run. getNextStartedActivity pops the intent,
        // so a second call sees the next one, or null.
        log(GAME);
        return shadowOf(mActivity).getNextStartedActivity();
    }

    private String signIn()
    {
        // The login finishes while the looper idles, so a current token and user id exist
        // afterwards.
        JNIHelper.fbLogin();
        log(GAME);
        return AccessToken.getCurrentAccessToken().getUserId();
    }

    @Test
    public void startLooksUpTheIdsAndStartsTheAds()
    {
        // Start-up must already have read the advertising id and configured the tracker before the
        // test body runs.
        assertFalse(mActivity.mAdvertisingId.isEmpty());
        assertFalse(Tracker.getDeviceId().isEmpty());
        assertTrue(mStartLog.contains("init [INTERSTITIAL, REWARDED_VIDEO, BANNER]"));
    }

    @Test
    public void startPromptsForConsent()
    {
        assertTrue(PreferenceManager.getDefaultSharedPreferences(mActivity).getBoolean("consent-required", false));
        assertTrue(mStartLog.contains("handlePromptConsent"));
    }

    @Test
    public void onlyStatusOneGrantsConsent()
    {
        // Only status 1 grants consent, and 0 and 2 both leave it ungranted. When 1 and then 2 are
        // sent before idling, the later call decides.
        JNIHelper.notifyConsent(1);
        log(GAME);
        assertTrue(Tracker.isConsentGrantedOrNotRequired());
        JNIHelper.notifyConsent(0);
        log(GAME);
        assertFalse(Tracker.isConsentGrantedOrNotRequired());
        JNIHelper.notifyConsent(1);
        JNIHelper.notifyConsent(2);
        log(GAME);
        assertFalse(Tracker.isConsentGrantedOrNotRequired());
    }

    @Test
    public void shareOffersTheAppAsText()
    {
        JNIHelper.shareApp();
        Intent chooser = started();
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Invite Friends", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
    }

    @Test
    public void rateOpensTheStorePage()
    {
        JNIHelper.rateApp();
        Intent rate = started();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.cylarel.upwordsearch", rate.getAction() + " " + rate.getData());
        // With checkActivities(true), starting an intent that no activity resolves throws. The
        // second rateApp must absorb that and start nothing.
        shadowOf(mActivity.getApplication()).checkActivities(true);
        JNIHelper.rateApp();
        assertNull(started());
    }

    @Test
    public void supportMailCarriesTheDeviceLinesThenTheMessage()
    {
        // Sign in first, so the FBID line has a real user id to match.
        String userId = signIn();
        JNIHelper.supportMail("It froze");
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO + " mailto:", mail.getAction() + " " + mail.getData());
        assertEquals("Upword Search - Android - Support (V1.32.1)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // (?s) lets . cross line breaks. The lines in between go unchecked; only their order
        // around FBID and ADID, with the message last, is fixed.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).matches("(?s)App: Upword Search\n.*\nFBID: " + userId
                + "\nADID: " + mActivity.mAdvertisingId + "\n.*\nIt froze"));
    }

    @Test
    public void adReportMailStartsWithTheComment()
    {
        JNIHelper.adReportMail("Ad would not close");
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Upword Search - Android - Ad Report (V1.32.1)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The opposite order from support mail: the comment comes first and the App line follows.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).matches("(?s)Ad would not close\n.*\nApp: Upword Search\n.*"));
    }

    @Test
    public void userDataPageGetsTheIdsAndNotAvailableForTheMissing()
    {
        // %s is filled per case, with NOT_AVAILABLE before sign-in and the user id after; ddnaid
        // is NOT_AVAILABLE in both.
        String page = "https://userinfo.example/?kochavaid=" + Tracker.getDeviceId() + "&ddnaid=NOT_AVAILABLE&idfa="
                + mActivity.mAdvertisingId + "&fbid=%s&package=com.cylarel.upwordsearch&os=ANDROID";
        JNIHelper.requestUserData();
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(String.format(page, "NOT_AVAILABLE"), view.getDataString());
        String userId = signIn();
        JNIHelper.requestUserData();
        assertEquals(String.format(page, userId), started().getDataString());
    }

    @Test
    public void trackEventReachesTheTracker()
    {
        JNIHelper.trackEvent("level_complete", "level", 3);
        // Exactly one sendEvent carrying the event name is logged under Kochava.
        assertEquals(List.of("sendEvent level_complete"), log("Kochava"));
    }

    @Test
    public void facebookSignsInOnceThenOut()
    {
        String userId = signIn();
        assertTrue(JNIHelper.isFbConnected());
        // With a user already signed in, fbLogin again yields a single handleFBLoginSuccess in the
        // whole log, carrying the same user id.
        JNIHelper.fbLogin();
        assertEquals(List.of("handleFBLoginSuccess " + userId), log(GAME));
        JNIHelper.fbLogout();
        log(GAME);
        assertFalse(JNIHelper.isFbConnected());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void countryIsTheUsers()
    {
        // The fr-rFR qualifier sets the default locale, so the country comes out as FR.
        assertEquals("FR", JNIHelper.getUserCountry());
    }

    @Test
    public void hapticFeedbackIsPerformedByTheGameView()
    {
        JNIHelper.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        log(GAME);
        assertEquals(HapticFeedbackConstants.LONG_PRESS, shadowOf(mActivity.getGLSurfaceView()).lastHapticFeedbackPerformed());
    }

    @Test
    public void timestampIsNowInGmt() throws Exception
    {
        TimeZone local = TimeZone.getDefault();
        // Setting Tokyo as the default zone shows that the stamp ignores the local zone. The
        // default is put back at once, so later code keeps it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        String stamp = JNIHelper.getTimestamp();
        TimeZone.setDefault(local);
        SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        assertTrue(stamp.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Read back as GMT, the stamp must fall within 5 s of now; a Tokyo-zoned stamp would be 9
        // hours, or 32,400,000 ms, off.
        assertTrue(Math.abs(gmt.parse(stamp).getTime() - System.currentTimeMillis()) < 5000);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void bannerShowsAndHidesAndIsFiftyDpHigh()
    {
        // Child 1 of the content frame, because addContentView appended the banner after the first
        // child.
        View banner = ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(1);
        JNIHelper.showBannerAd();
        log(GAME);
        assertEquals(View.VISIBLE, banner.getVisibility());
        JNIHelper.hideBannerAd();
        // The log is not cleared between reads, so this list holds the earlier true and the new
        // false.
        assertEquals(List.of("handleBannerVisibility true", "handleBannerVisibility false"), log(GAME));
        assertEquals(View.GONE, banner.getVisibility());
        // 50 dp at xxhdpi, scale 3, is 150 px.
        assertEquals(150f, JNIHelper.getBannerAdHeight(), 0f);
    }

    @Test
    public void interstitialShowsForItsPlacement()
    {
        JNIHelper.showInterstitialAd("LevelEnd");
        JNIHelper.showInterstitialAd("Home");
        // Each placement reaches the SDK in call order, and each opening reports handleADstart
        // once.
        assertEquals(List.of("showInterstitial LevelEnd", "showInterstitial Home"), log("IronSource"));
        assertEquals(List.of("handleADstart", "handleADstart"), log(GAME));
    }

    @Test
    public void rewardedVideoRewardsTheGame()
    {
        JNIHelper.showRewardVideo("Hint");
        // Across all tags, the SDK call is logged first and the game's reward report follows.
        assertEquals(List.of("showRewardedVideo Hint", "handleRewardVideoSuccess"), log(null));
    }

    @Test
    public void unpaidPurchaseReportsNothingAndUnknownSkuStartsNoFlow()
    {
        JNIHelper.startPurchase("coins_100");
        JNIHelper.startPurchase("gems_9000");
        JNIHelper.restorePurchase();
        // Unpaid, the coins_100 flow is launched and cancelled, gems_9000 launches nothing, and
        // restore sends an empty list, which is why the message ends in a space.
        assertEquals(List.of("launchBillingFlow coins_100", "handleRestorePurchaseSuccess "), log(null));
    }

    @Test
    public void paidPurchasesAreConsumedOrAcknowledgedAndOwnedOnesRestore() throws Exception
    {
        // When paid, flows complete at once. coins_100 is consumed and leaves the owned list,
        // while remove_ads is acknowledged and stays, so only it is restored.
        setPaid(true);
        JNIHelper.startPurchase("coins_100");
        JNIHelper.startPurchase("remove_ads");
        JNIHelper.restorePurchase();
        assertEquals(List.of("handlePurchaseSuccess coins_100", "handlePurchaseSuccess remove_ads",
                "handleRestorePurchaseSuccess remove_ads"), log(GAME));
        List<Purchase> owned = mActivity.mBillingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
        assertEquals(1, owned.size());
        assertTrue(owned.get(0).isAcknowledged());
    }
}
