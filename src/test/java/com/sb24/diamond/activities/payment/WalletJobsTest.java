package com.sb24.diamond.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.club.TestClub.installed;
import static stub.club.TestClub.payFee;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sb24.diamond.activities.ContainerActivity;
import com.sb24.diamond.activities.SplashScreenActivity;
import com.sb24.diamond.activities.main.MainActivity;
import com.sb24.diamond.activities.accounting.LoginActivity;
import com.sb24.diamond.activities.accounting.PhoneNumberActivity;
import com.sb24.diamond.activities.accounting2.ChangePhoneNumberActivity;
import com.sb24.diamond.activities.accounting2.SmsTokenActivityChangeMobileNumber;
import com.sb24.diamond.activities.other.RequrmentActivityKt;
import com.sb24.diamond.activities.other.SamaniScoreFilterCardActivity;
import com.sb24.diamond.activities.samanium.DiscountCardRequestActivity;
import com.sb24.diamond.activities.wallet.BranchServicesActivity;
import com.sb24.diamond.activities.apptour.AppTourWalletActivity;
import com.sb24.diamond.classes.utility.SamanString;
import androidx.viewpager.widget.ViewPager;
import com.sb24.diamond.activities.samanium.TransferPointActivity;
import com.sb24.diamond.activities.samanium.TransferPointUserProfleActivity;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.model.httpResponse.consumeWallet.ConsumeWalletResponse;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.databaseLayout.SharedPreferencesDbHelper;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.squareup.picasso.PicassoProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import stub.club.ClubServer;
import stub.club.ClubState;
import stub.club.TestClub;
import stub.club.WalletArea;
import stub.gateway.GatewayServer;

/**
 * The wallet, card, deposit, transfer and discount-card jobs of a member who logged in through
 * LoginActivity, against the club stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WalletJobsTest {
    private static GatewayServer gateway;

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = TestClub.gateway();
        gateway.setPaying(true);
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    private static final String PASSWORD = "secret12";

    private final Context context = RuntimeEnvironment.getApplication();
    private ClubServer server;
    private ClubState.Customer member;
    private ClubState.Standing standing;

    @Before
    public void setUp() throws Exception {
        server = TestClub.start();
        // The device creates the providers its manifest declares; Picasso takes its context there.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.oblario.samanium.com.squareup.picasso");
        member = member("Sara", "Karimi");
        standing = server.state.standing(member.cifNo);
        standing.samanScore = 700;
    }

    private ClubState.Customer member(String name, String family) {
        ClubState.Customer customer = TestClub.member(PASSWORD);
        customer.name = name;
        customer.family = family;
        customer.cardRegistered = true;
        customer.profileComplete = true;
        customer.validNationalCode = true;
        return customer;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The start (config and the club's switches), then LoginActivity's password login; the gate it opens. */
    private Intent logIn() throws Exception {
        SamaniumApplication.config = null;
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        TestClub.await(() -> SamaniumApplication.config != null && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(context, LoginActivity.class).putExtra("ACCOUNT_NAME", member.mobileNo)).setup().get();
        ((EditText) login.findViewById(R.id.samaniumEditText_password)).setText(PASSWORD);
        login.findViewById(R.id.buttonSubmit).performClick();
        Intent gate = TestClub.started(login);
        assertEquals(RequrmentActivityKt.class.getName(), gate.getComponent().getClassName());
        assertNotNull(Global.customerNew.getSessionID());
        return gate;
    }

    /** The main screen the gate opens after the login. */
    private MainActivity mainScreen() throws Exception {
        Intent main = TestClub.started(Robolectric.buildActivity(RequrmentActivityKt.class, logIn()).setup().get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // the home tab it selects after its start
        idle(500);
        return screen;
    }

    /** Whether a view on screen shows the text. */
    private static boolean shows(View view, String text) {
        if (!view.isShown())
            return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text))
            return true;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    private ContainerActivity container(String type) {
        Intent intent = new Intent(context, ContainerActivity.class).putExtra("type", type).putExtra("title", type);
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    private static Map<String, Object> deposit(String number, long balance) {
        Map<String, Object> deposit = new LinkedHashMap<>();
        deposit.put("DepositNumber", number);
        deposit.put("DepositTitle", "Savings");
        deposit.put("Balance", String.valueOf(balance));
        deposit.put("BlockedAmount", "0");
        deposit.put("BranchCode", "101");
        deposit.put("CurrencyType", "IRR");
        deposit.put("IsRegisterDepositForCashBack", false);
        return deposit;
    }

    @Test
    public void depositListShowsTheMembersDeposits() throws Exception {
        standing.deposits.add(deposit("801-850-1234567-1", 5000000));
        standing.deposits.add(deposit("801-850-1234567-2", 700000));
        logIn();
        ContainerActivity screen = container("profile > Banking info > seporde");
        RecyclerView list = screen.findViewById(R.id.RecyclerView);
        TestClub.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, Global.customerNew.getDepositList().size());
        assertEquals("801-850-1234567-1", Global.customerNew.getDepositList().get(0).getDepositNumber());
    }

    @Test
    public void anEmptyDepositListOpensTheEmptyDepositScreen() throws Exception {
        logIn();
        ContainerActivity screen = container("profile > Banking info > seporde");
        Intent next = TestClub.started(screen);
        assertEquals(EmptyDepositActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        EmptyDepositActivity empty = Robolectric.buildActivity(EmptyDepositActivity.class, next).setup().get();
        empty.findViewById(R.id.buttonSubmit).performClick();
        assertTrue(empty.isFinishing());
    }

    /** My cards' add-card row: a member bank's card entered and its fee paid; the entry screen, once closed. */
    private EnterCardNumber addCard(ContainerActivity cards, RecyclerView list) throws Exception {
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearLayout).performClick();
        Intent add = TestClub.started(cards);
        EnterCardNumber enter = installed(Robolectric.buildActivity(EnterCardNumber.class, add).setup().get());
        ((EditText) enter.findViewById(R.id.EditTextCardNumber)).setText("6219-8612-3456-7898");
        enter.findViewById(R.id.buttonSubmit).performClick();
        payFee(enter);
        TestClub.await(enter::isFinishing);
        return enter;
    }

    @Test
    public void cardsAreListedAddedWithTheirFeePaidAndDeleted() throws Exception {
        standing.cards.put("6219869876543218", -1);
        logIn();
        ContainerActivity screen = container("profile > Banking info > card");
        RecyclerView list = screen.findViewById(R.id.RecyclerView);
        // the add-card row, then the member's card
        TestClub.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        idle(100);

        EnterCardNumber enter = addCard(screen, list);
        assertTrue(standing.cards.containsKey("6219861234567898"));
        assertEquals(Activity.RESULT_OK, shadowOf(enter).getResultCode());
        // the card report's card sheet keeps the cards without the add-card row; the first is refused before any fee
        Robolectric.buildActivity(SamaniScoreFilterCardActivity.class).setup().get().findViewById(R.id.linearLayoutCardNumber).performClick();
        EnterCardNumber again = installed(Robolectric.buildActivity(EnterCardNumber.class).setup().get());
        ((EditText) again.findViewById(R.id.EditTextCardNumber)).setText("6219-8698-7654-3218");
        again.findViewById(R.id.buttonSubmit).performClick();
        // time passes while a message from an earlier screen makes way
        TestClub.await(() -> {
            idle(100);
            return again.findViewById(R.id.snackbar_text) != null;
        });
        assertEquals(context.getString(R.string.error_message_1027), ((TextView) again.findViewById(R.id.snackbar_text)).getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ImageViewOptionMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonSubmit).performClick();
        idle(10);
        TestClub.await(() -> !standing.cards.containsKey("6219869876543218"));
        assertEquals(1, standing.cards.size());
        TestClub.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** My cards, which a test closes at its end as the user leaves it: the list counts its pages in a static. */
    private ActivityController<ContainerActivity> myCards() {
        return Robolectric.buildActivity(ContainerActivity.class,
                new Intent(context, ContainerActivity.class).putExtra("type", "profile > Banking info > card")).setup();
    }

    @Test
    public void theMembersOtherCardsAreOfferedAfterAnAddAndTheTickedOnesRegistered() throws Exception {
        for (int i = 1; i <= 12; i++)
            standing.bankCards.add(String.format("62198610000000%02d", i));
        logIn();
        ActivityController<ContainerActivity> cards = myCards();
        ContainerActivity screen = cards.get();
        RecyclerView list = screen.findViewById(R.id.RecyclerView);
        TestClub.await(() -> list.getAdapter().getItemCount() == 1);
        idle(100);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearLayout).performClick();
        EnterCardNumber enter = installed(Robolectric.buildActivity(EnterCardNumber.class, TestClub.started(screen)).setup().get());
        ((EditText) enter.findViewById(R.id.EditTextCardNumber)).setText("6219-8612-3456-7898");
        enter.findViewById(R.id.buttonSubmit).performClick();
        payFee(enter);
        TestClub.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.saman_card_list) != null);
        RecyclerView offered = ShadowDialog.getLatestDialog().findViewById(R.id.saman_card_list);
        idle(500);
        assertEquals(12, offered.getAdapter().getItemCount());

        // The first card ticked; the rows scrolled into view show the other cards unticked.
        offered.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox).performClick();
        for (int step = 0; step < 30; step++) {
            offered.scrollBy(0, 50);
            idle(10);
            for (int i = 0; i < offered.getChildCount(); i++) {
                View row = offered.getChildAt(i);
                assertEquals(offered.getChildAdapterPosition(row) == 0, ((android.widget.CheckBox) row.findViewById(R.id.checkBox)).isChecked());
            }
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonSubmit).performClick();
        TestClub.await(enter::isFinishing);
        assertTrue(standing.cards.containsKey("6219861000000001"));
        assertEquals(2, standing.cards.size());
        cards.pause().stop().destroy();
    }

    @Test
    public void aPageOfCardsThatFailedIsAskedAgain() throws Exception {
        for (int i = 1; i <= 12; i++)
            standing.cards.put(String.format("62198620000000%02d", i), -1);
        logIn();
        ActivityController<ContainerActivity> cards = myCards();
        ContainerActivity screen = cards.get();
        RecyclerView list = screen.findViewById(R.id.RecyclerView);
        TestClub.await(() -> list.getAdapter().getItemCount() > 10);
        idle(100);
        TestClub.asksAgainForAFailedPage(server, screen, list);
        cards.pause().stop().destroy();
    }

    /** The wallet as the home page fetches it after login. */
    private void loadWallet() throws Exception {
        Global.customerNew.setWalletInfo(TestClub.reply(ConsumeWalletResponse.class,
                cb -> Global.retrofit.GetWalletDetails(AccountBusiness.PrepareGetWalletDetails(), cb)).getResponse().getWalletInfo());
    }

    /** The transfer screen of the given kind, with the receiver's register code entered. */
    private TransferPointActivity transferTo(String registerCode, int type) {
        TransferPointActivity screen = Robolectric.buildActivity(TransferPointActivity.class,
                new Intent(context, TransferPointActivity.class).putExtra(TransferPointActivity.TYPE, type)).setup().get();
        ((EditText) screen.findViewById(R.id.samaniumEditText_mobileNumber)).setText(registerCode);
        screen.findViewById(R.id.buttonSubmit).performClick();
        return screen;
    }

    private TransferPointUserProfleActivity receiverScreen(String registerCode, int type) throws Exception {
        Intent profile = TestClub.started(transferTo(registerCode, type));
        assertEquals(TransferPointUserProfleActivity.class.getName(), profile.getComponent().getClassName());
        return Robolectric.buildActivity(TransferPointUserProfleActivity.class, profile).setup().get();
    }

    @Test
    public void pointsAndWalletCreditGoToAnotherMemberByRegisterCode() throws Exception {
        ClubState.Customer friend = member("Ali", "Ahmadi");
        ClubState.Standing friendStanding = server.state.standing(friend.cifNo);
        friendStanding.samanScore = 50;
        friendStanding.walletActive = true;
        standing.walletActive = true;
        standing.walletBalance = 100000;
        logIn();
        loadWallet();

        TransferPointUserProfleActivity points = receiverScreen(friend.registerCode, TransferPointActivity.TYPE_POINT);
        assertEquals("Ali", ((TextView) points.findViewById(R.id.samaniumEditText_Name)).getText().toString());
        ((EditText) points.findViewById(R.id.samaniumEditText_point)).setText("300");
        points.findViewById(R.id.buttonSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonSubmit).performClick();
        assertEquals(NewRecpectActivity.class.getName(), TestClub.started(points).getComponent().getClassName());
        assertEquals(400, standing.samanScore);
        assertEquals(350, friendStanding.samanScore);

        TransferPointUserProfleActivity wallet = receiverScreen(friend.registerCode, TransferPointActivity.TYPE_WALLET);
        ((EditText) wallet.findViewById(R.id.samaniumEditText_wallet)).setText("20000");
        wallet.findViewById(R.id.buttonSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonSubmit).performClick();
        assertEquals(NewRecpectActivity.class.getName(), TestClub.started(wallet).getComponent().getClassName());
        // the config's transfer fee of 1000 rials is the sender's
        assertEquals(79000, standing.walletBalance);
        assertEquals(20000, friendStanding.walletBalance);
        assertEquals("79000", Global.customerNew.getWalletInfo().getBalance());
    }

    @Test
    public void aTransferAboveTheBalanceCannotBeSent() throws Exception {
        ClubState.Customer friend = member("Ali", "Ahmadi");
        server.state.standing(friend.cifNo).walletActive = true;
        standing.walletActive = true;
        standing.walletBalance = 30000;
        logIn();
        loadWallet();
        TransferPointUserProfleActivity wallet = receiverScreen(friend.registerCode, TransferPointActivity.TYPE_WALLET);
        // 30000 with the 1000 rial fee is more than the balance
        ((EditText) wallet.findViewById(R.id.samaniumEditText_wallet)).setText("30000");
        assertTrue(!wallet.findViewById(R.id.buttonSubmit).isEnabled());
        ((EditText) wallet.findViewById(R.id.samaniumEditText_wallet)).setText("29000");
        assertTrue(wallet.findViewById(R.id.buttonSubmit).isEnabled());
        // the server refuses what the member no longer holds
        standing.walletBalance = 20000;
        wallet.findViewById(R.id.buttonSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonSubmit).performClick();
        TestClub.await(() -> false);
        assertEquals(null, shadowOf(wallet).peekNextStartedActivity());
        assertEquals(20000, standing.walletBalance);
        assertEquals(0, server.state.standing(friend.cifNo).walletBalance);
    }

    @Test
    public void anUnknownRegisterCodeFindsNoReceiver() throws Exception {
        logIn();
        TransferPointActivity screen = transferTo("NO-SUCH-CODE", TransferPointActivity.TYPE_POINT);
        TestClub.await(() -> false);
        assertEquals(null, shadowOf(screen).peekNextStartedActivity());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aWrongCardNumberIsRefusedBeforeAnyFee() throws Exception {
        logIn();
        EnterCardNumber enter = installed(Robolectric.buildActivity(EnterCardNumber.class).setup().get());
        // a member bank's number whose check digit is wrong
        ((EditText) enter.findViewById(R.id.EditTextCardNumber)).setText("6219-8612-3456-7890");
        enter.findViewById(R.id.buttonSubmit).performClick();
        TestClub.await(() -> false);
        assertEquals(null, shadowOf(enter).peekNextStartedActivity());
        assertTrue(standing.cards.isEmpty());
    }

    @Test
    public void theWalletIsActivatedFromItsTileWithItsFeeShowsBalanceAndHistoryAndTakesAnIban() throws Exception {
        MainActivity main = mainScreen();
        // the home page fetches the wallet; the Samanium menu then offers it to a member without one
        TestClub.await(() -> Global.customerNew.getWalletInfo() != null);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_navigation_samanium);
        TestClub.tapRow(main, R.string.wallet);
        Intent started = TestClub.started(main);
        assertEquals(AppTourWalletActivity.class.getName(), started.getComponent().getClassName());
        AppTourWalletActivity tour = installed(Robolectric.buildActivity(AppTourWalletActivity.class, started).setup().get());
        ViewPager pager = tour.findViewById(R.id.viewpager);
        // the rules arrive while the member reads the first page; the app speaks Persian until a language is chosen
        TestClub.await(() -> tour.roleText != null);
        for (int page = 1; page <= 2; page++) {
            pager.setCurrentItem(page);
            idle(100);
        }
        assertTrue(shows(pager, server.state.rules.get("fa")[1]));
        // the rules page added the fee page, whose button pays
        pager.setCurrentItem(3);
        idle(100);
        assertTrue(tour.findViewById(R.id.button_appTourNextStep).isShown());
        tour.findViewById(R.id.button_appTourNextStep).performClick();
        payFee(tour);
        assertEquals(NewRecpectActivity.class.getName(), TestClub.started(tour).getComponent().getClassName());
        assertTrue(standing.walletActive);
        assertTrue(Global.customerNew.getWalletInfo().isActive());

        standing.walletBalance = 0;
        WalletArea.move(standing, "Cash back", 45000);
        loadWallet();
        ContainerActivity spend = container("samanium > spend wallet");
        idle(100);
        String balance = ((TextView) spend.findViewById(R.id.text_view_balance)).getText().toString();
        assertTrue(balance, balance.contains(SamanString.addSeparatorX(45000)));

        EnterIBANNumber iban = Robolectric.buildActivity(EnterIBANNumber.class).setup().get();
        ((EditText) iban.findViewById(R.id.EditTextIBAN)).setText("150560000000000001234567");
        iban.findViewById(R.id.buttonSubmit).performClick();
        TestClub.await(iban::isFinishing);
        assertEquals("IR150560000000000001234567", standing.walletIban);
        assertEquals("IR150560000000000001234567", Global.customerNew.getWalletInfo().getIBAN());

        ContainerActivity history = container("WalletHistoy");
        View list = history.findViewById(R.id.RecyclerView);
        // both movements, though the page after them is empty
        TestClub.await(() -> shows(list, "Cash back") && shows(list, "Wallet activated"));
        assertTrue(shows(list, "Cash back") && shows(list, "Wallet activated"));
    }

    @Test
    public void aCardJustAddedIsMadeADiscountCardFromMyCardsWithItsFeeAndBranchServicesReachTheConfirmScreen() throws Exception {
        standing.deposits.add(deposit("801-850-1234567-1", 5000000));
        logIn();
        ContainerActivity cards = container("profile > Banking info > card");
        RecyclerView list = cards.findViewById(R.id.RecyclerView);
        // the add-card row alone
        TestClub.await(() -> list.getAdapter().getItemCount() == 1);
        idle(100);
        EnterCardNumber enter = addCard(cards, list);
        // the entry screen's result reloads the list with the new card
        shadowOf(cards).receiveResult(enter.getIntent(), shadowOf(enter).getResultCode(), shadowOf(enter).getResultIntent());
        TestClub.await(() -> list.getAdapter().getItemCount() == 2);
        idle(100);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ImageViewOptionMenu).performClick();
        View change = ShadowDialog.getLatestDialog().findViewById(R.id.textViewChangeToDiscountCard);
        assertTrue(change.isShown());
        change.performClick();
        Intent request = TestClub.started(cards);
        assertEquals("6219861234567898", request.getStringExtra("CardNo"));
        DiscountCardRequestActivity discount = installed(Robolectric.buildActivity(DiscountCardRequestActivity.class, request).setup().get());
        idle(100);
        discount.findViewById(R.id.buttonSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonSubmit).performClick();
        payFee(discount);
        Intent receipt = TestClub.started(discount);
        assertEquals(NewRecpectActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals(Integer.valueOf(0), standing.cards.get("6219861234567898"));
        // the fee's points half: the stand-in's DiscountCardSamani is 500
        assertEquals(700 - 500, standing.samanScore);
        TextView registered = Robolectric.buildActivity(NewRecpectActivity.class, receipt).setup().get().findViewById(R.id.textViewDescription1);
        assertEquals("درخواست کارت تخفیف برای این کارت ثبت شد.", registered.getText().toString());

        BranchServicesActivity branch = Robolectric.buildActivity(BranchServicesActivity.class).setup().get();
        TestClub.await(() -> Global.customerNew.getDepositList() != null && Global.customerNew.getDepositList().size() == 1);
        branch.findViewById(R.id.buttonSubmit).performClick();
        Intent confirm = TestClub.started(branch);
        assertEquals(ConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // started with no order, the confirm screen offers no way of paying
        ConfirmActivity screen = Robolectric.buildActivity(ConfirmActivity.class, confirm).setup().get();
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.buttonPaySamani).getVisibility());
    }

    @Test
    public void aMobileNumberChangeWithItsFeeIsPaidBeforeTheNumberMoves() throws Exception {
        member.nationalCode = "0012345679";
        logIn();
        ChangePhoneNumberActivity change = Robolectric.buildActivity(ChangePhoneNumberActivity.class).setup().get();
        String newMobile = String.format("0939%07d", System.nanoTime() / 1000 % 10000000);
        ((EditText) change.findViewById(R.id.samaniumEditText_codemelli)).setText(member.nationalCode);
        ((EditText) change.findViewById(R.id.samaniumEditText_newMobileNumber)).setText(newMobile);
        change.findViewById(R.id.buttonSubmit).performClick();
        Intent code = TestClub.started(change);
        assertEquals(SmsTokenActivityChangeMobileNumber.class.getName(), code.getComponent().getClassName());
        SmsTokenActivityChangeMobileNumber sms = installed(Robolectric.buildActivity(SmsTokenActivityChangeMobileNumber.class, code).setup().get());
        ((EditText) sms.findViewById(R.id.samaniumEditText_sms)).setText(server.state.otp(newMobile));
        sms.findViewById(R.id.buttonSubmit).performClick();
        // the stand-in's ChangeMobileNoWage is 10000 rials
        payFee(sms);
        Intent receipt = TestClub.started(sms);
        assertEquals(NewRecpectActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals(newMobile, member.mobileNo);
        NewRecpectActivity result = Robolectric.buildActivity(NewRecpectActivity.class, receipt).setup().get();
        assertTrue(result.findViewById(R.id.textViewSuccess).isShown() && result.findViewById(R.id.relativeLayout_transactionRRN).isShown());
        // No language chosen on this device yet: the app speaks Persian.
        TextView changed = result.findViewById(R.id.textViewDescription1);
        assertEquals("شماره موبایل شما تغییر کرد.", changed.isShown() ? changed.getText().toString() : null);
        TextView again = result.findViewById(R.id.buttonSubmit);
        assertEquals("لطفاً دوباره وارد شوید.", again.getText().toString());
        // the device ran the app before, so the launcher routes past the language choice
        SharedPreferencesDbHelper.saveFirstRun(context);
        again.performClick();
        Intent launcher = TestClub.started(result);
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        assertEquals(PhoneNumberActivity.class.getName(), TestClub.started(splash).getComponent().getClassName());
    }
}
