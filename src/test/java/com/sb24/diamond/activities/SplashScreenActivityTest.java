package com.sb24.diamond.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.oblario.samanium.R;
import com.oblario.samanium.classes.account.SamaniumAccounts;
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.oblario.samanium.services.MyFirebaseMessagingService;
import com.sb24.diamond.activities.accounting.LoginActivity;
import com.sb24.diamond.activities.accounting.PhoneNumberActivity;
import com.sb24.diamond.activities.apptour.AppTourActivity;
import com.sb24.diamond.activities.setting.UpdateActivityDirect;
import com.sb24.diamond.classes.businessLayout.notification.NotificationsBusiness;
import com.sb24.diamond.classes.databaseLayout.SharedPreferencesDbHelper;
import com.sb24.diamond.classes.model.main.SamaniumApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

import stub.club.ClubServer;
import stub.club.ClubState;
import stub.club.TestClub;

/**
 * The jobs reached from the launcher: each starts SplashScreenActivity against the club stand-in
 * and follows the screens it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ClubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestClub.start();
    }

    /** The screen the activity started, once the server's reply has been handled. */
    private static Intent next(Activity activity) throws InterruptedException {
        TestClub.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    private static SplashScreenActivity start(Intent intent) {
        return Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
    }

    @Test
    public void firstStartChoosesLanguageThenTourThenPhoneNumber() throws Exception {
        Intent intent = next(start(null));
        assertEquals(SelectLanguageActivity.class.getName(), intent.getComponent().getClassName());

        SelectLanguageActivity select = Robolectric.buildActivity(SelectLanguageActivity.class, intent).setup().get();
        select.findViewById(R.id.enghlish_btn).performClick();
        intent = next(select);
        assertEquals(AppTourActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("en", SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage());

        AppTourActivity tour = Robolectric.buildActivity(AppTourActivity.class, intent).setup().get();
        assertEquals(View.LAYOUT_DIRECTION_LTR, tour.rootView.getLayoutDirection());
        View nextStep = tour.findViewById(R.id.button_appTourNextStep);
        for (int page = 1; page <= 3; page++)
            nextStep.performClick();
        assertEquals(3, ((ViewPager) tour.findViewById(R.id.viewpager)).getCurrentItem());
        nextStep.performClick();
        intent = shadowOf(tour).getNextStartedActivity();
        assertEquals(PhoneNumberActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(SharedPreferencesDbHelper.isFirstRun(context));
        assertNotNull(Robolectric.buildActivity(PhoneNumberActivity.class, intent).setup().get());
    }

    @Test
    public void notificationTapOnDeviceWithAccountGoesToLoginWithItsName() throws Exception {
        SharedPreferencesDbHelper.saveFirstRun(context);
        shadowOf(AccountManager.get(context)).addAccount(new Account("09121234567", SamaniumAccounts.ACCOUNT_TYPE));
        Intent tap = new Intent(context, SplashScreenActivity.class)
                .putExtra("Notification", "{\"MessageID\":7,\"NotificationTitleID\":3}");

        Intent intent = next(start(tap));
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("09121234567", intent.getStringExtra("ACCOUNT_NAME"));
        assertNotNull(NotificationsBusiness.samanNotification);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals("09121234567", ((TextView) login.findViewById(R.id.samaniumEditText_mobileNumber)).getText().toString());
    }

    /** The system starts the push service in a new process (a sandbox of its own), before any screen. */
    @Test
    @Config(instrumentedPackages = "com.oblario.samanium.services")
    public void aPushWithTheAppClosedIsPostedReportedAndItsTapStartsTheAppWithIt() throws Exception {
        ClubState.Notice notice = server.state.addNotice(TestClub.member("secret12").cifNo, "Double points", "Twice the points this week", 0, 0);
        SamanNotification pushed = new SamanNotification();
        pushed.MessageID = String.valueOf(notice.messageId);
        pushed.Title = notice.title;
        pushed.Message = notice.message;
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(
                new RemoteMessage.Builder("club@push").addData("Response", new Gson().toJson(pushed)).build());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Double points", shadowOf(shown).getContentTitle().toString());
        assertNotNull(manager.getNotificationChannel(NotificationsBusiness.channelId));
        TestClub.await(() -> notice.delivered);
        assertTrue(notice.delivered);

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
        start(tap);
        assertEquals(String.valueOf(notice.messageId), NotificationsBusiness.samanNotification.getMessageID());
    }

    @Test
    public void forcedUpdateShowsNotesAndStoresAndGoesNoFurther() throws Exception {
        SharedPreferencesDbHelper.saveFirstRun(context);
        server.state.forceUpdate = true;
        server.state.lastVersion = "6.3.0";
        try {
            SplashScreenActivity splash = start(null);
            Intent intent = next(splash);
            assertEquals(UpdateActivityDirect.class.getName(), intent.getComponent().getClassName());
            assertTrue(splash.isFinishing());

            UpdateActivityDirect update = Robolectric.buildActivity(UpdateActivityDirect.class, intent).setup().get();
            assertEquals("Version 6.3.0", ((TextView) update.findViewById(R.id.textViewDescription)).getText().toString());
            assertEquals(" - Faster start\n", ((TextView) update.findViewById(R.id.textViewItems)).getText().toString());
            assertEquals(1, ((RecyclerView) update.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
            assertNull(shadowOf(update).getNextStartedActivity());
        } finally {
            server.state.forceUpdate = false;
            server.state.lastVersion = "6.2.8";
        }
    }

    @Test
    public void noServerAnswerShowsConnectionLostAndTriesAgain() throws Exception {
        SharedPreferencesDbHelper.saveFirstRun(context);
        int port = URI.create(server.address()).getPort();
        server.stop();
        SplashScreenActivity splash;
        try {
            splash = start(null);
            TestClub.await(() -> ShadowDialog.getLatestDialog() != null);
        } finally {
            server.start(port);
        }
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(context.getString(R.string.lbl_connection_lost), ((TextView) sheet.findViewById(R.id.textView)).getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        sheet.findViewById(R.id.buttonTryAgain).performClick();
        assertEquals(PhoneNumberActivity.class.getName(), next(splash).getComponent().getClassName());
    }
}
