package com.sb24.diamond.activities.accounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;
import com.oblario.samanium.R;
import com.oblario.samanium.classes.account.SamaniumAccounts;
import com.oblario.samanium.classes.model.main.CustomerNew;
import com.squareup.picasso.PicassoProvider;
import com.sb24.diamond.activities.SplashScreenActivity;
import com.sb24.diamond.activities.accounting2.ChangeMobileRecpectActivity;
import com.sb24.diamond.activities.accounting2.ChangePhoneNumberActivity;
import com.sb24.diamond.activities.accounting2.SmsTokenActivityChangeMobileNumber;
import com.sb24.diamond.activities.main.MainActivity;
import com.sb24.diamond.activities.other.RequrmentActivityKt;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.databaseLayout.SharedPreferencesDbHelper;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.fragments.list.ListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import stub.club.ClubServer;
import stub.club.ClubState;
import stub.club.TestClub;

/**
 * The account jobs, each from the launcher SplashScreenActivity through the screens it and they
 * start, against the club stand-in; the SMS codes are read from the stand-in's state.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static final String PASSWORD = "Pass12345";
    private final Context context = RuntimeEnvironment.getApplication();
    private ClubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestClub.start();
        Global.customerNew = new CustomerNew();
        SharedPreferencesDbHelper.saveFirstRun(context);
    }

    @After
    public void tearDown() {
        SamaniumApplication.config = null;
        FingerPrintAuthHelper.setReader(false, false);
    }

    /** A member on the stand-in, with a number no other test used, and the account on the device. */
    private ClubState.Customer member(boolean complete) {
        ClubState.Customer customer = TestClub.member(PASSWORD);
        customer.nationalCode = "0012345679";
        customer.cardRegistered = customer.profileComplete = customer.validNationalCode = complete;
        shadowOf(AccountManager.get(context)).addAccount(new Account(customer.mobileNo, SamaniumAccounts.ACCOUNT_TYPE));
        return customer;
    }

    private static Intent started(Activity from, Class<? extends Activity> type) throws Exception {
        Intent intent = TestClub.started(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The app's start: config, then the screen it routes to. */
    private <T extends Activity> T start(Class<T> type) throws Exception {
        SamaniumApplication.config = null;
        return next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get(), type);
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * The message the screen shows. Time passes while the user waits: a snackbar still shown makes
     * way for it. The user reads it until it leaves; a message waiting behind one still shown is only
     * weakly held by the snackbar queue and may be lost.
     */
    private static String shownMessage(Activity screen) throws Exception {
        TestClub.await(() -> {
            if (screen.findViewById(R.id.snackbar_text) != null)
                return true;
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return false;
        });
        TextView message = screen.findViewById(R.id.snackbar_text);
        String text = message == null ? null : message.getText().toString();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return text;
    }

    /** A wrong code (the stand-in's run from 1000 to 9999) is refused with the app's message, in Persian (no language chosen). */
    private static void typeWrongCode(Activity sms) throws Exception {
        type(sms, R.id.samaniumEditText_sms, "0000");
        assertEquals("مقادیر واردشده معتبر نیستند.", shownMessage(sms));
    }

    private static RequrmentActivityKt logIn(LoginActivity login, String password) throws Exception {
        type(login, R.id.samaniumEditText_password, password);
        login.findViewById(R.id.buttonSubmit).performClick();
        return next(login, RequrmentActivityKt.class);
    }

    @Test
    public void signUpFromANewNumberMakesTheDeviceAccountAndLogsIn() throws Exception {
        ClubState.Customer inviter = member(true);
        AccountManager.get(context).removeAccountExplicitly(new Account(inviter.mobileNo, SamaniumAccounts.ACCOUNT_TYPE));
        String mobile = String.format("0937%07d", System.nanoTime() / 1000 % 10000000);

        PhoneNumberActivity phone = start(PhoneNumberActivity.class);
        type(phone, R.id.samaniumEditText_mobileNumber, mobile);
        phone.findViewById(R.id.buttonSubmit).performClick();
        SmsTokenActivity sms = next(phone, SmsTokenActivity.class);
        typeWrongCode(sms);
        // With no answer the code waits behind the connection-lost sheet, whose button sends it again.
        int port = URI.create(server.address()).getPort();
        server.stop();
        try {
            type(sms, R.id.samaniumEditText_sms, server.state.otp(mobile));
            TestClub.await(() -> ShadowDialog.getLatestDialog() != null);
        } finally {
            server.start(port);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonTryAgain).performClick();
        RoleActivity terms = next(sms, RoleActivity.class);
        TestClub.await(() -> ((TextView) terms.findViewById(R.id.samanTextViewRule)).getText().length() > 0);
        // Unread terms unlock after two minutes.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        terms.findViewById(R.id.buttonSubmit).performClick();
        PasswordActivity password = next(terms, PasswordActivity.class);
        type(password, R.id.samaniumEditText_password, PASSWORD);
        type(password, R.id.samaniumEditText_passwordConfirm, PASSWORD);
        password.findViewById(R.id.buttonSubmit).performClick();
        InvitedByActivity invited = next(password, InvitedByActivity.class);
        type(invited, R.id.samaniumEditText_invitedBy, inviter.registerCode);
        invited.findViewById(R.id.buttonSubmit).performClick();
        LoginActivity login = next(invited, LoginActivity.class);

        ClubState.Customer created = server.state.customerByMobile(mobile);
        assertEquals(PASSWORD, created.password);
        assertEquals(inviter.registerCode, created.invitedBy);
        assertEquals(mobile, new SamaniumAccounts(login).getUserAccount().name);
        logIn(login, PASSWORD);
        assertEquals(mobile, Global.customerNew.getMobileNo());
    }

    @Test
    public void passwordLoginPassesTheGateToMainOnlyWhenRequirementsAreMet() throws Exception {
        ClubState.Customer customer = member(false);
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.buttonSubmit).performClick();
        assertEquals(context.getString(R.string.password_should_not_be_empty),
                String.valueOf(((TextInputLayout) login.findViewById(R.id.textInputLayout_password)).getError()));
        type(login, R.id.samaniumEditText_password, "wrong");
        login.findViewById(R.id.buttonSubmit).performClick();
        // No language chosen on this device yet: the app speaks Persian.
        assertEquals("شماره موبایل یا رمز عبور اشتباه است.", shownMessage(login));
        assertEquals(View.GONE, login.findViewById(R.id.circleProgress).getVisibility());

        RequrmentActivityKt gate = logIn(login, PASSWORD);
        gate.findViewById(R.id.buttonSubmit).performClick();
        next(gate, EditProfileActivity.class);

        customer.cardRegistered = customer.profileComplete = customer.validNationalCode = true;
        started(logIn(start(LoginActivity.class), PASSWORD), MainActivity.class);
    }

    @Test
    public void fingerprintLoginWithTheDevicesKnownSession() throws Exception {
        ClubState.Customer customer = member(true);
        start(LoginActivity.class);
        // The fingerprint was turned on with an earlier login; the next start's config says so.
        String session = "finger-" + customer.cifNo;
        server.state.sessions.put(session, customer.cifNo);
        for (ClubState.DeviceRecord device : server.state.devices.values()) {
            device.activeFingerPrint = true;
            device.usersLogin.add(0, session);
        }
        FingerPrintAuthHelper.setReader(true, true);
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.icomoonTextViewfinger).performClick();
        TextView dialogText = ShadowDialog.getLatestDialog().findViewById(R.id.textviewText);

        // The first failure after the dialog opens is not shown; the second is.
        FingerPrintAuthHelper.touchReader(false);
        FingerPrintAuthHelper.touchReader(false);
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.finger_CANNOT_RECOGNIZE_ERROR), dialogText.getText().toString());
        assertNull(shadowOf(login).peekNextStartedActivity());

        FingerPrintAuthHelper.touchReader(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        started(next(login, RequrmentActivityKt.class), MainActivity.class);
        assertEquals(customer.cifNo, Global.customerNew.getCifNo());
    }

    @Test
    public void forgottenPasswordIsReplacedAndThenChangedWhileLoggedIn() throws Exception {
        ClubState.Customer customer = member(true);
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.textViewForgetPasswordTextLink).performClick();
        SmsTokenForgetPasswordActivity sms = next(login, SmsTokenForgetPasswordActivity.class);
        typeWrongCode(sms);
        type(sms, R.id.samaniumEditText_sms, server.state.otp(customer.mobileNo));
        sms.findViewById(R.id.buttonSubmit).performClick();
        ForgetPasswordActivity forget = next(sms, ForgetPasswordActivity.class);
        type(forget, R.id.samaniumEditText_newPassword, "NewPass999");
        type(forget, R.id.samaniumEditText_newPasswordConfirm, "NewPass999");
        forget.findViewById(R.id.buttonSubmit).performClick();
        logIn(next(forget, LoginActivity.class), "NewPass999");

        PasswordChangeActivity change = Robolectric.buildActivity(PasswordChangeActivity.class).setup().get();
        type(change, R.id.samaniumEditText_current_password, "NotMine1");
        type(change, R.id.samaniumEditText_new_password, "Third7777");
        type(change, R.id.samaniumEditText_new_passwordConfirm, "Third7777");
        change.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("شماره موبایل یا رمز عبور اشتباه است.", shownMessage(change));
        assertEquals("NewPass999", customer.password);

        change = Robolectric.buildActivity(PasswordChangeActivity.class).setup().get();
        type(change, R.id.samaniumEditText_current_password, "NewPass999");
        type(change, R.id.samaniumEditText_new_password, "Third7777");
        type(change, R.id.samaniumEditText_new_passwordConfirm, "Third7777");
        change.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("رمز عبور شما تغییر کرد.", shownMessage(change));
        assertEquals("Third7777", customer.password);
    }

    @Test
    public void mobileNumberChangeWithoutFeeEndsOnTheResultScreen() throws Exception {
        ClubState.Customer customer = member(true);
        server.state.clubSetting.put("ChangeMobileNoWage", 0);
        try {
            started(logIn(start(LoginActivity.class), PASSWORD), MainActivity.class);
            ChangePhoneNumberActivity change = Robolectric.buildActivity(ChangePhoneNumberActivity.class).setup().get();
            String newMobile = String.format("0938%07d", System.nanoTime() / 1000 % 10000000);
            type(change, R.id.samaniumEditText_newMobileNumber, newMobile);
            change.findViewById(R.id.buttonSubmit).performClick();
            SmsTokenActivityChangeMobileNumber sms = next(change, SmsTokenActivityChangeMobileNumber.class);
            typeWrongCode(sms);
            type(sms, R.id.samaniumEditText_sms, server.state.otp(newMobile));
            sms.findViewById(R.id.buttonSubmit).performClick();
            ChangeMobileRecpectActivity result = next(sms, ChangeMobileRecpectActivity.class);
            assertEquals(newMobile, customer.mobileNo);
            // "Please log in again.": the device account goes, and the launcher asks for a number.
            result.findViewById(R.id.buttonSubmit).performClick();
            next(next(result, SplashScreenActivity.class), PhoneNumberActivity.class);
        } finally {
            server.state.clubSetting.put("ChangeMobileNoWage", 10000);
        }
    }

    /**
     * The session clock (SamanDateTime) reads System.currentTimeMillis, which Robolectric moves with
     * the looper only in instrumented packages; this run instruments that one package.
     */
    @Test
    @Config(instrumentedPackages = "com.sb24.diamond.classes.utility.DateTime")
    public void idleSessionPastItsTimeoutGoesBackToLogin() throws Exception {
        member(true);
        RequrmentActivityKt gate = logIn(start(LoginActivity.class), PASSWORD);
        started(gate, MainActivity.class);
        int seconds = 0;
        for (; seconds < 600 && shadowOf(gate).peekNextStartedActivity() == null; seconds++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // The stand-in's SessionTimeOut is five minutes.
        assertEquals(true, seconds > 5 * 60);
        started(gate, LoginActivity.class);
    }

    @Test
    public void signOutFromTheMenuGoesBackToLoginWithTheAccount() throws Exception {
        ClubState.Customer customer = member(true);
        Robolectric.setupContentProvider(PicassoProvider.class, "com.oblario.samanium.com.squareup.picasso");
        MainActivity main = next(logIn(start(LoginActivity.class), PASSWORD), MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_navigation_other);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        RecyclerView menu = ((ListFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container)).getView().findViewById(R.id.RecyclerView);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 4000);
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(customer.mobileNo, started(main, LoginActivity.class).getStringExtra("ACCOUNT_NAME"));
        assertNull(Global.customerNew.getCifNo());
    }
}
