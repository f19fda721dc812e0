package com.sb24.diamond.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.oblario.samanium.R;
import com.oblario.samanium.classes.account.CircleMenuActivity;
import com.squareup.picasso.PicassoProvider;
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.oblario.samanium.fragments.CompanyListFragment;
import com.sb24.diamond.activities.AboutThisVersionActivity;
import com.sb24.diamond.activities.ContainerActivity;
import com.sb24.diamond.activities.SplashScreenActivity;
import com.sb24.diamond.activities.accounting.EditProfileActivity;
import com.sb24.diamond.activities.accounting.LoginActivity;
import com.sb24.diamond.activities.accounting.PasswordChangeActivity;
import com.sb24.diamond.activities.accounting2.ChangePhoneNumberActivity;
import com.sb24.diamond.activities.other.RequrmentActivityKt;
import com.sb24.diamond.activities.samanium.InviteFriendsActivity;
import com.sb24.diamond.activities.samanium.SurveyActivity;
import com.sb24.diamond.activities.samanium.TransferPointActivity;
import com.sb24.diamond.activities.setting.SettingActivity;
import com.sb24.diamond.activities.setting.SettingRoleActivity;
import com.sb24.diamond.activities.setting.UpdateActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.notification.NotificationsBusiness;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.utility.SamanString;
import com.sb24.diamond.fragments.list.ListFragment;
import com.sb24.diamond.fragments.main.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import stub.club.ClubServer;
import stub.club.ClubState;
import stub.club.TestClub;

/**
 * The main screen's jobs, each from a login through LoginActivity and the requirements gate,
 * against the club stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    private static final String PASSWORD = "secret12";
    private static int members;

    private final Context context = RuntimeEnvironment.getApplication();
    private ClubServer server;
    private ClubState.Customer member;
    private ClubState.Standing standing;

    @Before
    public void setUp() throws Exception {
        server = TestClub.start();
        // The device creates the providers its manifest declares; Picasso takes its context there.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.oblario.samanium.com.squareup.picasso");
        members++;
        member = TestClub.member(PASSWORD);
        member.name = "Sara";
        member.family = "Karimi";
        member.cardRegistered = true;
        member.profileComplete = true;
        member.validNationalCode = true;
        standing = server.state.standing(member.cifNo);
        standing.score = 1200;
        standing.samanScore = 700;
        standing.walletBalance = 250000;
        standing.walletActive = true;
        NotificationsBusiness.samanNotification = null;
        SamaniumApplication.batchs = null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The start (with a tapped notification's extra, if any), then LoginActivity's password login and the gate. */
    private MainActivity logIn(String notification) throws Exception {
        // Replies still under way for an earlier test's screens land before the start resets the customer.
        Thread.sleep(500);
        idle(0);
        SamaniumApplication.config = null;
        Intent start = new Intent(context, SplashScreenActivity.class);
        if (notification != null)
            start.putExtra("Notification", notification);
        Robolectric.buildActivity(SplashScreenActivity.class, start).setup();
        // The start fetches config, then routes (first run, phone number or login).
        TestClub.await(() -> SamaniumApplication.config != null && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(context, LoginActivity.class).putExtra("ACCOUNT_NAME", member.mobileNo)).setup().get();
        ((EditText) login.findViewById(R.id.samaniumEditText_password)).setText(PASSWORD);
        login.findViewById(R.id.buttonSubmit).performClick();
        Intent gate = TestClub.started(login);
        assertEquals(RequrmentActivityKt.class.getName(), gate.getComponent().getClassName());
        Intent main = TestClub.started(Robolectric.buildActivity(RequrmentActivityKt.class, gate).setup().get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle(500);
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void homeShowsTheMembersStandingSlidesAndPacksAndASlideOpensItsTarget() throws Exception {
        MainActivity activity = logIn(null);
        ViewPager slides = activity.findViewById(R.id.pager);
        ViewPager packs = activity.findViewById(R.id.pager_pishnahad);
        TestClub.await(() -> slides.getAdapter() != null && packs.getAdapter() != null && Global.customerNew.getWalletInfo() != null);

        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals("Sara Karimi", ((TextView) activity.findViewById(R.id.textviewTextCustomer)).getText().toString());
        assertEquals(SamanString.addSeparatorX(700), ((TextView) activity.findViewById(R.id.textviewEmtiazeSamaniValue)).getText().toString());
        assertEquals(SamanString.addSeparatorX(1200), ((TextView) activity.findViewById(R.id.textViewDepositValue)).getText().toString());
        // 1200 loyalty points reach the second ladder step, whose bonus the home page names.
        assertEquals("2% back on purchases", ((TextView) activity.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("250000", Global.customerNew.getWalletInfo().getBalance());
        assertEquals(server.state.slides.size(), slides.getAdapter().getCount());
        assertEquals(2, packs.getAdapter().getCount());

        // The first slide invites friends.
        View page = (View) slides.getAdapter().instantiateItem(slides, 0);
        page.findViewById(ir.dorrora.sdk724.R.id.image).performClick();
        assertEquals(InviteFriendsActivity.class.getName(), TestClub.started(activity).getComponent().getClassName());
    }

    @Test
    public void eachTabAndMenuItemOpensItsScreen() throws Exception {
        MainActivity activity = logIn(null);
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        Map<Integer, String> tabTypes = new LinkedHashMap<>();
        tabTypes.put(R.id.menu_navigation_samanium, "samanium");
        tabTypes.put(R.id.menu_navigation_profile, "profile");
        tabTypes.put(R.id.menu_navigation_other, "others");
        for (Map.Entry<Integer, String> tab : tabTypes.entrySet()) {
            tabs.setSelectedItemId(tab.getKey());
            idle(100);
            assertEquals(tab.getValue(), ((ListFragment) shown(activity)).listType);
        }
        tabs.setSelectedItemId(R.id.menu_navigation_store);
        idle(100);
        assertTrue(shown(activity) instanceof CompanyListFragment);
        tabs.setSelectedItemId(R.id.menu_navigation_home);
        idle(100);
        assertTrue(shown(activity) instanceof HomeFragment);

        // Each row of each menu: the screen it starts (for ContainerActivity, its type and the list
        // it shows) or the nested menu it shows.
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("samanium/" + context.getString(R.string.menu2_davat_az_dostan), InviteFriendsActivity.class.getName());
        expected.put("samanium/" + context.getString(R.string.menu2_ghorekeshi), "samanium > ghore keshi: LotteryListFragment");
        expected.put("samanium/" + context.getString(R.string.transferPoint), TransferPointActivity.class.getName());
        expected.put("profile/0", "profile > Banking info");
        expected.put("profile > Banking info/0", "profile > Banking info > card: CardsListFragment");
        expected.put("profile > Banking info/1", "profile > Banking info > seporde: DepositsListFragment");
        expected.put("profile/1", EditProfileActivity.class.getName());
        expected.put("profile/2", "profile > managment_my_points");
        expected.put("profile > managment_my_points/0", "profile > managment_my_points > vafadari");
        expected.put("profile > managment_my_points > vafadari/0", "profile > managment_my_points > vafadari > kasbe emtiaz: ListFragment");
        expected.put("profile > managment_my_points > vafadari/1", "profile > managment_my_points > vafadari > reports: DepositScoreListFragment");
        expected.put("profile > managment_my_points/1", "profile > managment_my_points > samani");
        expected.put("profile > managment_my_points > samani/0", "profile > managment_my_points > samani > kasbe emtiaz: ListFragment");
        expected.put("profile > managment_my_points > samani/1", "profile > managment_my_points > samani > reports: SamaniScoreListFragment");
        expected.put("profile > managment_my_points/2", CircleMenuActivity.class.getName());
        expected.put("profile/3", "profile > My_Buy: MyPurchaseListFragment");
        expected.put("others/0", "others > application setting");
        expected.put("others > application setting/0", SettingActivity.class.getName());
        expected.put("others/1", "others > etela Resani");
        expected.put("others > etela Resani/0", "others > etela Resani > notifications: NotificationsListFragment");
        expected.put("others > etela Resani/1", "others > etela Resani > news: News");
        expected.put("others > etela Resani/2", SettingRoleActivity.class.getName());
        expected.put("others/2", ChangePhoneNumberActivity.class.getName());
        expected.put("others/3", PasswordChangeActivity.class.getName());
        expected.put("others/4", UpdateActivity.class.getName());
        expected.put("others/5", AboutThisVersionActivity.class.getName());

        for (Map.Entry<String, String> item : expected.entrySet()) {
            String menu = item.getKey().substring(0, item.getKey().indexOf('/'));
            String row = item.getKey().substring(menu.length() + 1);
            if (menu.equals("samanium") || menu.equals("profile") || menu.equals("others")) {
                // Through home, so that the tab is selected anew and shows its top menu.
                tabs.setSelectedItemId(R.id.menu_navigation_home);
                idle(100);
                tabs.setSelectedItemId(menu.equals("samanium") ? R.id.menu_navigation_samanium
                        : menu.equals("profile") ? R.id.menu_navigation_profile : R.id.menu_navigation_other);
            } else {
                // A nested menu is reached again from its parent row.
                ListFragment parent = (ListFragment) shown(activity);
                if (!parent.listType.equals(menu))
                    activity.getSupportFragmentManager().beginTransaction()
                            .replace(R.id.main_container, ListFragment.newInstance(menu, menu)).commitNow();
            }
            idle(100);
            RecyclerView list = shown(activity).getView().findViewById(R.id.RecyclerView);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            View rowView = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.textViewTitle);
                if (row.equals(String.valueOf(i)) || row.equals(title.getText().toString()))
                    rowView = list.getChildAt(i);
            }
            assertNotNull(item.getKey(), rowView);
            rowView.performClick();
            idle(100);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            String opened = intent == null ? ((ListFragment) shown(activity)).listType : intent.getComponent().getClassName();
            if (ContainerActivity.class.getName().equals(opened)) {
                // ContainerActivity shows the list its "type" names.
                ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
                idle(100);
                opened = intent.getStringExtra("type") + ": "
                        + container.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass().getSimpleName();
                // What the list itself starts (e.g. the empty-deposit screen, once the member's empty
                // deposit list comes back) is not the menu's doing.
                if (intent.getStringExtra("type").endsWith("seporde"))
                    TestClub.started(container);
                while (shadowOf(activity).getNextStartedActivity() != null) ;
            }
            assertEquals(item.getKey(), item.getValue(), opened);
        }
    }

    @Test
    public void badgesShowUnreadMessagesAndOpenSurveysAndAPushedMessageShowsAsTheModal() throws Exception {
        ClubState.Notice notice = new ClubState.Notice(member.cifNo);
        notice.messageId = 900 + members;
        notice.title = "Double points";
        notice.message = "Twice the points this week";
        server.state.notices.add(notice);
        // The pushed message is read as its modal opens, which may come before or after the batch
        // is answered; this one stays unread, so the fifth tab is badged either way.
        ClubState.Notice unread = new ClubState.Notice(member.cifNo);
        unread.messageId = 950 + members;
        server.state.notices.add(unread);
        server.state.surveyQuestions.add(new ClubState.SurveyQuestion(member.cifNo));
        // What NotificationsBusiness puts in the tapped notification's "Notification" extra.
        SamanNotification pushed = new SamanNotification();
        pushed.MessageID = String.valueOf(notice.messageId);
        pushed.NotificationTitleID = "1";

        MainActivity activity = logIn(new Gson().toJson(pushed));
        BottomNavigationMenuView items = (BottomNavigationMenuView) ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getChildAt(0);
        TestClub.await(() -> ShadowDialog.getLatestDialog() != null && NotificationsBusiness.samanNotification == null
                && ((ViewGroup) items.getChildAt(2)).findViewById(R.id.count) != null && ((ViewGroup) items.getChildAt(4)).findViewById(R.id.count) != null);

        assertNotNull(((ViewGroup) items.getChildAt(2)).findViewById(R.id.count));
        assertNotNull(((ViewGroup) items.getChildAt(4)).findViewById(R.id.count));
        assertNull(((ViewGroup) items.getChildAt(1)).findViewById(R.id.count));
        View modal = ShadowDialog.getLatestDialog().findViewById(R.id.textViewTitle);
        assertEquals("Double points", ((TextView) modal).getText().toString());
        assertTrue(notice.read);
    }

    @Test
    public void backOnHomeAsksToLeaveAndOpensTheExitSurvey() throws Exception {
        server.state.surveyQuestions.add(new ClubState.SurveyQuestion(member.cifNo));
        MainActivity activity = logIn(null);
        TestClub.await(() -> SamaniumApplication.batchs != null);

        activity.onBackPressed();
        idle(10);
        assertEquals(activity.getString(R.string.exit_double_tap_message),
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Intent survey = shadowOf(activity).getNextStartedActivity();
        assertEquals(SurveyActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals(0, survey.getIntExtra("type", -1));
    }
}
