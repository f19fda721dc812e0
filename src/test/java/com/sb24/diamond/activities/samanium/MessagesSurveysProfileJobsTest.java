package com.sb24.diamond.activities.samanium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.multidots.fingerprintauth.FingerPrintAuthHelper;
import com.oblario.samanium.R;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.oblario.samanium.classes.customizeLibraries.tofiraImagePicker.TempActivity;
import com.oblario.samanium.services.MyFirebaseMessagingService;
import com.sb24.diamond.activities.AboutThisVersionActivity;
import com.sb24.diamond.activities.ContainerActivity;
import com.sb24.diamond.activities.accounting.EditProfileActivity;
import com.sb24.diamond.activities.setting.SettingActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.notification.NotificationsBusiness;
import com.sb24.diamond.classes.model.httpResponse.config.BatchResponse;
import com.sb24.diamond.classes.model.httpResponse.notification.SamanNotificationResponseVer2;
import com.sb24.diamond.classes.model.main.SamaniumApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.Function;

import retrofit2.Response;
import stub.club.ClubServer;
import stub.club.ClubState;
import stub.club.TestClub;

/**
 * Notifications, push, news, surveys, invitations, profile, settings and about, each after a
 * login as the app does it (config, password login, the session kept in Global), against the club
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesSurveysProfileJobsTest {
    private static final String PASSWORD = "secret12";

    private final Context context = RuntimeEnvironment.getApplication();
    private ClubServer server;
    private ClubState.Customer member;

    @Before
    public void setUp() throws Exception {
        server = TestClub.start();
        // A device has its Android ID; the token call names the device by it alone.
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "device-of-test");
        member = TestClub.member(PASSWORD);
        member.name = "Sara";
        member.family = "Karimi";
        SamaniumApplication.batchs = null;
        NotificationsBusiness.samanNotification = null;
        TestClub.logIn(member);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int unreadBadge() throws InterruptedException {
        SamaniumApplication.batchs = TestClub.reply(BatchResponse.class, cb -> Global.retrofit.Batchs(SamaniumNotification.prepareRequestForBatch(context), cb));
        return SamaniumApplication.batchs.getResponse().getNotification().getUnReadNotifCount();
    }

    private final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();

    /** A list inside ContainerActivity by its "type", as the menus start it; closed after the test. */
    private ContainerActivity container(String type) {
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class,
                new Intent(context, ContainerActivity.class).putExtra("type", type).putExtra("title", type)).setup();
        screens.add(controller);
        return controller.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens)
            screen.pause().stop().destroy();
    }

    /** The list's row whose view with the given id shows the text, laid out as on a phone; or null. */
    private static View shown(RecyclerView list, int id, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE && text.contentEquals(view.getText()))
                return list.getChildAt(i);
        }
        return null;
    }

    /** The row once the list shows it. */
    private static View row(RecyclerView list, int id, String text) throws InterruptedException {
        TestClub.await(() -> shown(list, id, text) != null);
        View row = shown(list, id, text);
        assertNotNull(text, row);
        return row;
    }

    private static <T extends Activity> T start(Class<T> type, Function<Intent, Intent> extras) {
        return Robolectric.buildActivity(type, extras.apply(new Intent(RuntimeEnvironment.getApplication(), type))).setup().get();
    }

    @Test
    public void notificationsReadOneDeleteOneAndAnActionOpensItsScreen() throws Exception {
        ClubState.Notice old = server.state.addNotice(member.cifNo, "Old news", "Last week's message", 0, 0);
        ClubState.Notice invite = server.state.addNotice(member.cifNo, "Bring a friend", "Invite and earn", 107, 0);
        invite.actionName = "Invite";
        assertEquals(2, unreadBadge());

        ContainerActivity screen = container("others > etela Resani > notifications");
        RecyclerView list = screen.findViewById(R.id.RecyclerView);
        // Unread messages show the shadow title.
        row(list, R.id.textViewTitleShadow, "Bring a friend").findViewById(R.id.linearLayout).performClick();
        TestClub.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(invite.read);
        assertEquals(1, SamaniumApplication.batchs.getResponse().getNotification().getUnReadNotifCount());
        assertEquals(1, unreadBadge());
        assertNotNull(row(list, R.id.textViewTitle, "Bring a friend"));

        ShadowDialog.getLatestDialog().findViewById(R.id.buttonSubmit).performClick();
        assertEquals(InviteFriendsActivity.class.getName(), TestClub.started(screen).getComponent().getClassName());

        row(list, R.id.textViewTitleShadow, "Old news").findViewById(R.id.icomoon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewDelete).performClick();
        TestClub.await(() -> old.deleted);
        assertTrue(old.deleted);
        assertEquals(0, unreadBadge());
    }

    @Test
    public void aPageOfNotificationsThatFailedIsAskedAgain() throws Exception {
        for (int i = 1; i <= 12; i++)
            server.state.addNotice(member.cifNo, "Message " + i, "Text " + i, 0, 0);
        ContainerActivity screen = container("others > etela Resani > notifications");
        RecyclerView list = screen.findViewById(R.id.RecyclerView);
        TestClub.await(() -> list.getAdapter().getItemCount() >= 10);
        idle(100);
        TestClub.asksAgainForAFailedPage(server, screen, list);
    }

    @Test
    public void deletingTheLastNotificationLeavesAnEmptyInbox() throws Exception {
        ClubState.Notice only = server.state.addNotice(member.cifNo, "Only one", "The only message", 0, 0);
        ContainerActivity screen = container("others > etela Resani > notifications");
        RecyclerView list = screen.findViewById(R.id.RecyclerView);
        row(list, R.id.textViewTitleShadow, "Only one").findViewById(R.id.icomoon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewDelete).performClick();
        TestClub.await(() -> only.deleted);
        idle(100);
        assertTrue(only.deleted);
        assertNull(shown(list, R.id.textViewTitleShadow, "Only one"));
        assertEquals(0, unreadBadge());
        // Asked again, the inbox is empty.
        assertTrue(TestClub.reply(SamanNotificationResponseVer2.class, cb -> Global.retrofit.requestNotificationlist(
                new SamaniumNotification().prepareRequestForGetNotifications(context, 1), cb)).getResponse().isEmpty());
    }

    @Test
    public void aNewPushTokenGoesToTheServerWithTheDeviceConfig() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A new push token goes to the server with the device's config.
        service.onNewToken("token-" + member.cifNo);
        TestClub.await(() -> server.state.devices.values().stream().anyMatch(d -> ("token-" + member.cifNo).equals(d.pushNotificationToken)));
        assertTrue(server.state.devices.values().stream().anyMatch(d -> ("token-" + member.cifNo).equals(d.pushNotificationToken)));
    }

    @Test
    public void newsListAndOneNewsItem() throws Exception {
        server.state.addNews("Summer offers", "Vouchers for the summer", "<b>All summer</b> long");
        ContainerActivity screen = container("others > etela Resani > news");
        RecyclerView list = screen.findViewById(R.id.RecyclerView);
        row(list, R.id.textViewTitle, "Summer offers").findViewById(R.id.linearLayout).performClick();
        TestClub.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Summer offers", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewTitle)).getText().toString());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView)).getText().toString().contains("All summer"));
    }

    /** The survey answers the stand-in recorded for this member. */
    private java.util.List<Map<String, Object>> answers() {
        return server.state.surveyAnswers.stream().filter(a -> member.cifNo.equals(a.get("cifno"))).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void menuSurveyAndExitSurveyAreAnsweredAndRecorded() throws Exception {
        ClubState.SurveyQuestion first = server.state.addSurveyQuestion(member.cifNo, "How do you like the club?", "Very much", "Not much");
        ClubState.SurveyQuestion second = server.state.addSurveyQuestion(member.cifNo, "Would you recommend us?", "Yes", "No");

        SurveyActivity menu = start(SurveyActivity.class, i -> i.putExtra("type", 1));
        TextView question = menu.findViewById(R.id.textViewQuestion);
        TestClub.await(() -> "How do you like the club?".contentEquals(question.getText()));
        // An empty answer is not sent.
        menu.findViewById(R.id.buttonSubmit).performClick();
        assertEquals(menu.getString(R.string.survey_no_answer), ShadowToast.getTextOfLatestToast());
        assertTrue(answers().isEmpty());

        RecyclerView options = menu.findViewById(R.id.recyclerView);
        row(options, R.id.textOption, "Not much").findViewById(R.id.radioButton).performClick();
        menu.findViewById(R.id.buttonSubmit).performClick();
        TestClub.await(() -> first.answered);
        // The next question follows on the same screen.
        TestClub.await(() -> "Would you recommend us?".contentEquals(question.getText()));
        assertEquals(2f, (Float) answers().get(0).get("point"), 0);
        // its options start unticked, though the same row was ticked in the first question
        assertFalse(((RadioButton) row(options, R.id.textOption, "No").findViewById(R.id.radioButton)).isChecked());

        menu.finish();
        SurveyActivity exit = start(SurveyActivity.class, i -> i.putExtra("type", 0));
        assertEquals(exit.getString(R.string.survey_exit_title), ((TextView) exit.findViewById(R.id.textViewTitle)).getText().toString());
        TestClub.await(() -> "Would you recommend us?".contentEquals(((TextView) exit.findViewById(R.id.textViewQuestion)).getText()));
        row(exit.findViewById(R.id.recyclerView), R.id.textOption, "Yes").findViewById(R.id.radioButton).performClick();
        exit.findViewById(R.id.buttonSubmit).performClick();
        TestClub.await(() -> second.answered && exit.isFinishing());
        assertTrue(exit.isFinishing());
        assertEquals(1f, (Float) answers().get(1).get("point"), 0);
        assertEquals(second.id, answers().get(1).get("id"));
    }

    @Test
    public void storeSurveyRatesAPurchase() throws Exception {
        SurveyStoreActivity survey = start(SurveyStoreActivity.class, i -> i.putExtra("HALF_ITEM", "{\"SpendPointId\":57,\"DetailID\":\"9\",\"TypeID\":3}"));
        TestClub.await(() -> ((TextView) survey.findViewById(R.id.textViewQuestion)).getText().length() > 0);
        ((RatingBar) survey.findViewById(R.id.ratingBar)).setRating(4);
        survey.findViewById(R.id.buttonSubmit).performClick();
        TestClub.await(survey::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(survey).getResultCode());
        assertTrue(shadowOf(survey).getResultIntent().getStringExtra("item").contains("\"DetailId\":57"));
        Map<String, Object> answer = server.state.surveyAnswers.get(server.state.surveyAnswers.size() - 1);
        assertEquals("57", answer.get("DetailId"));
        assertEquals("3", answer.get("GroupCode"));
    }

    @Test
    public void inviteAFriendByNameAndMobileAndShareTheInvitation() throws Exception {
        InviteFriendsActivity invite = start(InviteFriendsActivity.class, i -> i);
        EditText name = invite.findViewById(R.id.editTextName);
        EditText mobile = invite.findViewById(R.id.editTextMobile);
        name.setText("Ali Rezaei");
        mobile.setText("0912345");
        invite.findViewById(R.id.buttonSubmit).performClick();
        assertEquals(invite.getString(R.string.invite_bad_mobile), mobile.getError().toString());

        int before = server.state.invitations.size();
        mobile.setText("09121112233");
        invite.findViewById(R.id.buttonSubmit).performClick();
        TestClub.await(() -> server.state.invitations.size() > before);
        Map<String, String> sent = server.state.invitations.get(before);
        assertEquals(member.cifNo, sent.get("CifNo"));
        assertEquals("Ali Rezaei", sent.get("FullName"));
        assertEquals("09121112233", sent.get("MobileNo"));

        invite.findViewById(R.id.buttonShare).performClick();
        Intent share = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(member.registerCode));
    }

    @Test
    public void editProfileFieldsAndTheAvatar() throws Exception {
        EditProfileActivity profile = start(EditProfileActivity.class, i -> i);
        ((EditText) profile.findViewById(R.id.editTextName)).setText("Sima");
        ((EditText) profile.findViewById(R.id.editTextFamily)).setText("Ahmadi");
        ((EditText) profile.findViewById(R.id.editTextBirthDay)).setText("1370/05/12");
        ((RadioButton) profile.findViewById(R.id.radioButtonFemale)).setChecked(true);
        EditText nationalCode = profile.findViewById(R.id.editTextNationalCode);
        nationalCode.setText("0012345678");
        profile.findViewById(R.id.buttonSubmit).performClick();
        assertEquals(profile.getString(R.string.profile_bad_national_code), nationalCode.getError().toString());
        assertFalse(member.profileComplete);

        // The avatar: the camera flow runs in TempActivity and hands back the picture.
        profile.findViewById(R.id.buttonChangeAvatar).performClick();
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(TempActivity.class.getName(), camera.getComponent().getClassName());
        File picture = File.createTempFile("avatar", ".jpg");
        try (java.io.OutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestClub.await(() -> member.avatarURL != null && Global.customerNew.getAvatarURL() != null);
        assertEquals("data:image/jpeg;base64," + java.util.Base64.getEncoder().encodeToString(Files.readAllBytes(picture.toPath())), member.avatarURL);
        assertEquals(member.avatarURL, Global.customerNew.getAvatarURL());
        profile.findViewById(R.id.buttonRemoveAvatar).performClick();
        TestClub.await(() -> member.avatarURL == null && Global.customerNew.getAvatarURL() == null);
        assertNull(member.avatarURL);

        nationalCode.setText("0499370899");
        profile.findViewById(R.id.buttonSubmit).performClick();
        TestClub.await(profile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertEquals("Sima", member.name);
        assertEquals("Ahmadi", member.family);
        assertEquals("1370/05/12", member.birthDay);
        assertEquals(Boolean.FALSE, member.gender);
        assertEquals("0499370899", member.nationalCode);
        assertTrue(member.profileComplete && member.validNationalCode);
        assertTrue(Global.customerNew.getProfileComplete() && Global.customerNew.getValidNationalCode());
        assertEquals("Sima", Global.customerNew.getName());
    }

    private SettingActivity setting(String type) {
        return start(SettingActivity.class, i -> i.putExtra(SettingActivity.TYPE, type).putExtra("setting Title", type));
    }

    private ClubState.UserRecord settingsOfMember() {
        return server.state.users.get(member.mobileNo) != null ? server.state.users.get(member.mobileNo) : server.state.users.get(member.cifNo);
    }

    @Test
    public void settingsLanguageFingerprintSurveysSmsAndAutoExit() throws Exception {
        // Surveys off and on again.
        Switch surveys = setting("others > application setting > nazarsanji").findViewById(R.id.switchNazarsanji);
        surveys.setChecked(false);
        TestClub.await(() -> settingsOfMember() != null && Boolean.FALSE.equals(settingsOfMember().activeSurvey));
        assertEquals(Boolean.FALSE, settingsOfMember().activeSurvey);
        assertFalse(SamaniumApplication.config.getResponse().getSamaniumSetting().getActiveSurvey());
        surveys.setChecked(true);
        TestClub.await(() -> Boolean.TRUE.equals(settingsOfMember().activeSurvey));
        assertEquals(Boolean.TRUE, settingsOfMember().activeSurvey);

        // SMS on: kept as the SMS preference, not as the survey flag.
        ((Switch) setting("others > application setting > sms").findViewById(R.id.switchSms)).setChecked(true);
        TestClub.await(() -> Boolean.TRUE.equals(settingsOfMember().sendMessage));
        assertEquals(Boolean.TRUE, settingsOfMember().sendMessage);
        assertTrue(SamaniumApplication.config.getResponse().getSamaniumSetting().getIsSendMessage());
        assertTrue(SamaniumApplication.config.getResponse().getSamaniumSetting().getActiveSurvey());

        // Fingerprint on after the finger is read, then off.
        FingerPrintAuthHelper.setReader(true, true);
        SettingActivity finger = setting("others > application setting > finger print");
        Switch fingerSwitch = finger.findViewById(R.id.switchFinger);
        fingerSwitch.setChecked(true);
        FingerPrintAuthHelper.touchReader(true);
        idle(400);
        TestClub.await(() -> SamaniumApplication.config.getResponse().getDeviceSetting().isActiveFingerPrint());
        assertTrue(server.state.devices.values().stream().anyMatch(d -> Boolean.TRUE.equals(d.activeFingerPrint)));
        fingerSwitch.setChecked(false);
        TestClub.await(() -> !SamaniumApplication.config.getResponse().getDeviceSetting().isActiveFingerPrint());
        assertFalse(SamaniumApplication.config.getResponse().getDeviceSetting().isActiveFingerPrint());

        // Auto exit: one minute more.
        int timeout = SamaniumApplication.config.getResponse().getSamaniumSetting().getSessionTimeOut();
        SettingActivity exit = setting("others > application setting > auto exit");
        exit.findViewById(R.id.layout_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonMosbat).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        TestClub.await(() -> Integer.valueOf(timeout + 1).equals(settingsOfMember().sessionTimeOut));
        assertEquals(Integer.valueOf(timeout + 1), settingsOfMember().sessionTimeOut);

        // Language: Persian until one is chosen, right to left; then English, the screen ends with
        // RESULT_OK for the restart, the device keeps it, and the next screen is in English.
        SettingActivity language = setting("others > application setting > change lang");
        assertEquals("زبان برنامه را انتخاب کنید.", ((TextView) language.findViewById(R.id.textViewHelp)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, language.rootView.getLayoutDirection());
        language.findViewById(R.id.layout_language).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linearLayoutEn).performClick();
        assertTrue(language.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(language).getResultCode());
        assertEquals("en", language.getCurrentLanguage().getLanguage());
        TestClub.await(() -> server.state.devices.values().stream().anyMatch(d -> "en".equals(d.language)));
        assertEquals("en", SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage());
        SettingActivity english = setting("others > application setting > change lang");
        assertEquals("Choose the app language.", ((TextView) english.findViewById(R.id.textViewHelp)).getText().toString());

        // The change ended the session: logged in again, Persian is chosen back, right to left.
        TestClub.logIn(member);
        setting("others > application setting > change lang").findViewById(R.id.layout_language).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linearLayoutFa).performClick();
        SettingActivity persian = setting("others > application setting > change lang");
        assertEquals("فارسی", ((TextView) persian.findViewById(R.id.textViewLang)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, persian.rootView.getLayoutDirection());
        TestClub.await(() -> server.state.devices.values().stream().anyMatch(d -> "fa".equals(d.language)));
    }

    @Test
    public void aboutThisVersion() {
        AboutThisVersionActivity about = start(AboutThisVersionActivity.class, i -> i);
        assertEquals(about.getString(R.string.about_version, "6.2.8"), ((TextView) about.findViewById(R.id.textViewVersion)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.textViewNews)).getText().toString().contains("Faster start"));
    }
}
