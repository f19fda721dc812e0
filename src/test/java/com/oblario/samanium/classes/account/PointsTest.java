package com.oblario.samanium.classes.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.businessLayout.consumeScore;
import com.oblario.samanium.fragments.DepositScoreListFragment;
import com.oblario.samanium.fragments.SamaniScoreListFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sb24.diamond.activities.ContainerActivity;
import com.sb24.diamond.activities.main.MainActivity;
import com.sb24.diamond.activities.other.DepositScoreFilterActivity;
import com.sb24.diamond.activities.other.SamaniScoreFilterCardActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.SamaniScoreDetailsListRequest;
import com.sb24.diamond.classes.model.httpResponse.consumeScore.SamaniScoreDetailResponse;
import com.sb24.diamond.classes.model.main.consumeScore.ScoreSamaniItem;
import com.sb24.diamond.classes.utility.SamanString;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import stub.club.ClubServer;
import stub.club.ClubState;
import stub.club.TestClub;

/**
 * The points jobs after login, each screen started as the app starts it (the lists inside
 * ContainerActivity by their "type"), answered by the club stand-in; then the rules of the
 * report calls (filters of each kind, paging past the end, an empty list) as the screens build them.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    private ClubServer server;
    private SamaniumActivity activity;
    private String cifNo;

    /** A member signed in as LoginActivity leaves the app: customer with session, no login due, config. */
    @Before
    public void setUp() throws Exception {
        server = TestClub.start();
        // The device creates the providers its manifest declares; Picasso takes its context there.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.oblario.samanium.com.squareup.picasso");
        ClubState.Customer member = TestClub.member("Pass1234");
        cifNo = member.cifNo;
        activity = Robolectric.buildActivity(SamaniumActivity.class).setup().get();
        TestClub.logIn(member);
        CircleMenuActivity.samanScore = null;
        CircleMenuActivity.depositScore = null;
    }

    /** ContainerActivity with a list type, as the menus and filter screens start it. */
    private ContainerActivity container(String type, String headerId) {
        Intent intent = new Intent(activity, ContainerActivity.class).putExtra("type", type).putExtra("title", "Points");
        if (headerId != null)
            intent.putExtra("Header ID", headerId);
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    private static RecyclerView list(android.app.Activity screen, int count) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.RecyclerView);
        TestClub.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Twelve card uses (ATM 10 on card A, card reader 20 on card B), one per day of January; a transfer. */
    private void ledger() {
        for (int day = 1; day <= 12; day++) {
            ClubState.ScoreEntry entry = server.state.addScore(cifNo, 1, "Card use " + day, day, String.format("2026-01-%02dT10:00:00", day));
            entry.cardNo = day % 2 == 0 ? "6219861000000002" : "6219861000000001";
            entry.deviceCode = day % 2 == 0 ? 20 : 10;
            entry.transactionAmount = day * 100000L;
        }
        server.state.addScore(cifNo, 3, "Points from a friend", 50, "2026-01-13T09:00:00");
    }

    /** The report request as SamaniScoreListFragment builds it for its list type and the card filter screen's picks. */
    private SamaniScoreDetailResponse report(int page, int typeId, String card, String deviceId, String date) throws InterruptedException {
        SamaniScoreDetailsListRequest request = new consumeScore().prepareRequestGetSamaniScoreDetails(page);
        request.setScoreDate(date);
        request.setTypeId(typeId);
        request.setDeviceCode("");
        request.setLanguage(Global.application.getLanguage(activity));
        request.setCardNo(card);
        request.setDeviceCode(deviceId);
        return TestClub.reply(SamaniScoreDetailResponse.class, cb -> Global.retrofit.requestGetSamaniScoreDetailList(request, cb));
    }

    @Test
    public void scoreMenuShowsScoreTypesAndOpensLevel2() throws Exception {
        // The profile tab's My points menu lists it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // It shows home 300 ms after it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_navigation_profile);
        TestClub.tapRow(main, R.string.menu1_my_points);
        TestClub.tapRow(main, R.string.menu5_MyPoints_Circle);
        Intent start = TestClub.started(main);
        assertEquals(CircleMenuActivity.class.getName(), start.getComponent().getClassName());
        CircleMenuActivity menu = Robolectric.buildActivity(CircleMenuActivity.class, start).setup().get();
        TestClub.await(() -> CircleMenuActivity.samanScore != null);
        ListView samani = menu.findViewById(R.id.lv2);
        // Two blanks either side of the stand-in's two samani types.
        assertEquals(6, samani.getAdapter().getCount());
        View atm = samani.getAdapter().getView(2, null, samani);
        assertEquals("ATM", ((TextView) atm.findViewById(R.id.text)).getText().toString());
        assertEquals(5, ((ListView) menu.findViewById(R.id.lv1)).getAdapter().getCount());

        atm.performClick();
        Intent level2 = shadowOf(menu).getNextStartedActivity();
        CircleMenuActivity second = Robolectric.buildActivity(CircleMenuActivity.class, level2).setup().get();
        ListView transactions = second.findViewById(R.id.lv2);
        // ATM's two transaction types, three blanks before and two after.
        assertEquals(7, transactions.getAdapter().getCount());
        assertEquals("Withdrawal", ((TextView) transactions.getAdapter().getView(3, null, transactions).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void samaniScoreTypesOpenTheirTransactionTypes() throws Exception {
        ContainerActivity types = container("profile > managment_my_points > samani > kasbe emtiaz", null);
        RecyclerView rows = list(types, 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("ATM", text(rows.getChildAt(0), R.id.textViewTitle));
        assertEquals("Card reader", text(rows.getChildAt(1), R.id.textViewTitle));

        rows.getChildAt(0).performClick();
        // ListAdapter routes the tap 5 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Intent level2 = TestClub.started(types);
        assertEquals("profile > managment_my_points > samani > kasbe emtiaz > level 2", level2.getStringExtra("type"));
        RecyclerView transactions = list(Robolectric.buildActivity(ContainerActivity.class, level2).setup().get(), 2);
        assertEquals(2, transactions.getAdapter().getItemCount());
        assertEquals("Withdrawal", text(transactions.getChildAt(0), R.id.textViewTitle));
        assertEquals("Transfer", text(transactions.getChildAt(1), R.id.textViewTitle));
    }

    @Test
    public void spendingAndDepositScoreTypesComeFromTheirOwnTables() throws Exception {
        assertEquals("Store", text(list(container("profile > managment_my_points > samani > kasre emtiaz", null), 1).getChildAt(0), R.id.textViewTitle));
        assertEquals("Savings deposit", text(list(container("profile > managment_my_points > vafadari > kasbe emtiaz", null), 1).getChildAt(0), R.id.textViewTitle));
        assertEquals("Deposit cash back", text(list(container("profile > managment_my_points > vafadari > kasre emtiaz", null), 1).getChildAt(0), R.id.textViewTitle));
    }

    @Test
    public void samaniReportPagesAndAnItemShowsItsDetails() throws Exception {
        ledger();
        server.state.scoreEntries.get(10).transactionAmount = 3000000000L;
        ContainerActivity reports = container("profile > managment_my_points > samani > reports", null);
        RecyclerView rows = list(reports, 10);
        assertEquals("128", ((TextView) reports.findViewById(R.id.textViewSumScore)).getText().toString());
        assertEquals("Points from a friend", text(rows.getChildAt(0), R.id.textViewName));

        // The newest card use opens the transaction sheet with its details.
        rows.getChildAt(1).findViewById(R.id.linearLayout).performClick();
        TestClub.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.textviewRialValue) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Card use 12", ((TextView) sheet.findViewById(R.id.textViewName)).getText().toString());
        assertEquals(SamanString.addSeparatorX(1200000), ((TextView) sheet.findViewById(R.id.textviewRialValue)).getText().toString());
        sheet.dismiss();
        // An amount past the int range is shown in full.
        rows.getChildAt(2).findViewById(R.id.linearLayout).performClick();
        TestClub.await(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().findViewById(R.id.textviewRialValue) != null);
        assertEquals("3,000,000,000", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textviewRialValue)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Page 2 asked while the server is down is asked again on a later scroll.
        TestClub.failNextPage(server, reports, rows);

        // Scrolling to the end loads page 2, the three oldest lines; page 3 is past the end.
        rows.scrollBy(0, 100000);
        list(reports, 13);
        assertEquals("Card use 1", reports.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SamaniScoreListFragment).map(f -> ((SamaniScoreListFragment) f).purchasesItems.get(12).getName()).findFirst().get());
        rows.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(13, rows.getAdapter().getItemCount());
    }

    @Test
    public void samaniReportWithoutScoresShowsTheEmptyRow() throws Exception {
        RecyclerView rows = list(container("profile > managment_my_points > samani > reports", null), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(604, ((com.oblario.samanium.adapters.List.SamaniScoreDetailListAdapter) rows.getAdapter()).getItemViewType(0));
    }

    /** The card filter screen with the card and device sheets' rows tapped (-1: none) and the date picked (year 0: none). */
    private SamaniScoreFilterCardActivity cardFilter(int card, int device, int year, int month, int day) throws Exception {
        SamaniScoreFilterCardActivity filter = Robolectric.buildActivity(SamaniScoreFilterCardActivity.class).setup().get();
        TestClub.await(() -> Global.customerNew.getBankCards().size() == 2);
        if (card >= 0) {
            filter.findViewById(R.id.linearLayoutCardNumber).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView cards = ShadowDialog.getLatestDialog().findViewById(R.id.saman_card_list);
            cards.getChildAt(card).findViewById(R.id.linearLayout).performClick();
        }
        if (device >= 0) {
            // The device sheet lists the bank's devices once they arrived; a tap picks one.
            RecyclerView devices = null;
            for (int i = 0; i < 50 && (devices == null || devices.getAdapter().getItemCount() < 3); i++) {
                if (devices != null)
                    ShadowDialog.getLatestDialog().dismiss();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                filter.findViewById(R.id.linearLayoutDevice).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                devices = ShadowDialog.getLatestDialog().findViewById(R.id.saman_card_list);
            }
            devices.getChildAt(device).findViewById(R.id.linearLayout).performClick();
        }
        if (year > 0) {
            filter.findViewById(R.id.linearLayoutDate).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            com.sb24.diamond.view.widget.samanPersianDatePicker.util.PersianCalendar2 date = new com.sb24.diamond.view.widget.samanPersianDatePicker.util.PersianCalendar2();
            date.set(year, month - 1, day);
            ((com.sb24.diamond.view.widget.samanPersianDatePicker.PersianDatePicker) sheet.findViewById(R.id.persianDatePicker)).setDisplayPersianDate(date);
            sheet.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return filter;
    }

    /** The report the filter screen's submit opens, once it shows its header row and the given rows. */
    private ActivityController<ContainerActivity> submit(SamaniScoreFilterCardActivity filter, int rows) throws Exception {
        filter.findViewById(R.id.buttonSubmit).performClick();
        Intent report = TestClub.started(filter);
        assertEquals("profile > managment_my_points > samani > reports > Card > filter", report.getStringExtra("type"));
        ActivityController<ContainerActivity> screen = Robolectric.buildActivity(ContainerActivity.class, report).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1 + rows, list(screen.get(), rows + 1).getAdapter().getItemCount());
        return screen;
    }

    /** The plain report a screen reopens once the filters are dropped: all thirteen lines. */
    private void plainReport(android.app.Activity screen) throws Exception {
        Intent plain = TestClub.started(screen);
        assertEquals("profile > managment_my_points > samani > reports", plain.getStringExtra("type"));
        ContainerActivity reports = Robolectric.buildActivity(ContainerActivity.class, plain).setup().get();
        list(reports, 10);
        assertEquals("128", ((TextView) reports.findViewById(R.id.textViewSumScore)).getText().toString());
    }

    @Test
    public void samaniReportFiltersByCardDeviceDateAndType() throws Exception {
        ledger();
        for (String cardNo : new String[]{"6219861000000001", "6219861000000002"}) {
            ClubState.BankCardRecord owned = new ClubState.BankCardRecord();
            owned.cifNo = cifNo;
            owned.cardNo = cardNo;
            server.state.cards.add(owned);
        }
        // The first card at the ATM; closing the bank-transaction chip drops every filter.
        ContainerActivity byCardAndDevice = submit(cardFilter(0, 0, 0, 0, 0), 6).get();
        ViewGroup chips = list(byCardAndDevice, 7).getChildAt(0).findViewById(R.id.chipview);
        chips.getChildAt(0).findViewById(R.id.tagClose).performClick();
        plainReport(byCardAndDevice);

        // The second card on the card reader from 10 January; leaving the report drops the filters.
        ActivityController<ContainerActivity> byDeviceFromDate = submit(cardFilter(1, 1, 2026, 1, 10), 2);
        RecyclerView rows = list(byDeviceFromDate.get(), 3);
        assertEquals("Card use 12", text(rows.getChildAt(1), R.id.textViewName));
        assertEquals("Card use 10", text(rows.getChildAt(2), R.id.textViewName));
        byDeviceFromDate.pause();
        submit(cardFilter(0, -1, 0, 0, 0), 6);

        // Back on the filter screen drops the picks too.
        SamaniScoreFilterCardActivity filter = cardFilter(-1, 0, 0, 0, 0);
        filter.onBackPressed();
        plainReport(filter);

        RecyclerView transfers = list(container("profile > managment_my_points > samani > reports > transfetPoint > filter", null), 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1 + 1, transfers.getAdapter().getItemCount());
        assertEquals("Points from a friend", text(transfers.getChildAt(1), R.id.textViewName));
    }

    @Test
    public void aFilteredReportLeftAndReturnedToKeepsItsRowsFiltersAndPaging() throws Exception {
        // Twenty-four card uses: odd days card A at the ATM, even days card B on the card reader.
        for (int day = 1; day <= 24; day++) {
            ClubState.ScoreEntry entry = server.state.addScore(cifNo, 1, "Card use " + day, day, String.format("2026-01-%02dT10:00:00", day));
            entry.cardNo = day % 2 == 0 ? "6219861000000002" : "6219861000000001";
            entry.deviceCode = day % 2 == 0 ? 20 : 10;
        }
        for (String cardNo : new String[]{"6219861000000001", "6219861000000002"}) {
            ClubState.BankCardRecord owned = new ClubState.BankCardRecord();
            owned.cifNo = cifNo;
            owned.cardNo = cardNo;
            server.state.cards.add(owned);
        }
        ActivityController<ContainerActivity> report = submit(cardFilter(0, 0, 0, 0, 0), 10);
        RecyclerView rows = list(report.get(), 11);
        // The app is left and returned to: the rows stay, and page 2 keeps card A at the ATM.
        report.pause().stop().restart().resume();
        assertEquals(1 + 10, rows.getAdapter().getItemCount());
        rows.scrollBy(0, 100000);
        list(report.get(), 13);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1 + 12, rows.getAdapter().getItemCount());

        // With the card chip closed, the report comes back from page 1 of the ATM alone, header first.
        rows.scrollBy(0, -100000);
        ((ViewGroup) rows.getChildAt(0).findViewById(R.id.chipview)).getChildAt(1).findViewById(R.id.tagClose).performClick();
        report.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        list(report.get(), 11);
        SamaniScoreListFragment fragment = (SamaniScoreListFragment) report.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SamaniScoreListFragment).findFirst().get();
        assertEquals(1 + 10, fragment.purchasesItems.size());
        assertEquals(605, fragment.purchasesItems.get(0).getTypex());
    }

    @Test
    public void aFilteredDepositReportKeepsItsDepositWhenTheAppIsLeftAndReturnedTo() throws Exception {
        for (int day = 1; day <= 12; day++) {
            server.state.addDepositScore(cifNo, "801-850-1234567-1", day, 1000000L, String.format("2026-02-%02dT00:00:00", day));
            server.state.addDepositScore(cifNo, "801-850-7654321-1", day, 1000000L, String.format("2026-02-%02dT00:00:00", day));
        }
        DepositScoreListFragment.mIndex = 1;
        DepositScoreListFragment.NewFilterDeposit = "801-850-1234567-1";
        DepositScoreListFragment.NewFilterDate = "";
        Intent intent = new Intent(activity, ContainerActivity.class).putExtra("type", "profile > managment_my_points > vafadari > reports").putExtra("title", "Points");
        ActivityController<ContainerActivity> report = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        RecyclerView rows = list(report.get(), 11);
        report.pause().stop().restart().resume();
        // Page 2 holds the deposit's last two days only.
        rows.scrollBy(0, 100000);
        list(report.get(), 13);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1 + 12, rows.getAdapter().getItemCount());
    }

    @Test
    public void depositReportListsByDepositAndFiltersByDepositAndDate() throws Exception {
        ClubState.DepositRecord deposit = new ClubState.DepositRecord();
        deposit.cifNo = cifNo;
        deposit.depositNumber = "801-850-1234567-1";
        deposit.depositTitle = "Savings";
        server.state.deposits.add(deposit);
        for (int day = 1; day <= 4; day++) {
            server.state.addDepositScore(cifNo, deposit.depositNumber, day, day * 1000000L, String.format("2026-02-%02dT00:00:00", day));
            server.state.addDepositScore(cifNo, "801-850-7654321-1", 10, 5000000L, String.format("2026-02-%02dT00:00:00", day));
        }
        DepositScoreListFragment.mIndex = 1;
        DepositScoreListFragment.NewFilterDeposit = "";
        DepositScoreListFragment.NewFilterDate = "";
        ContainerActivity reports = container("profile > managment_my_points > vafadari > reports", null);
        RecyclerView rows = list(reports, 8);
        assertEquals(8, rows.getAdapter().getItemCount());
        assertEquals("50", ((TextView) reports.findViewById(R.id.textViewSumScore)).getText().toString());

        DepositScoreFilterActivity filter = Robolectric.buildActivity(DepositScoreFilterActivity.class).setup().get();
        TestClub.await(() -> Global.customerNew.getDepositList().size() == 1);
        assertEquals(deposit.depositNumber, Global.customerNew.getDepositList().get(0).getDepositNumber());
        // The deposit sheet writes the picked deposit here.
        DepositScoreListFragment.NewFilterDeposit = deposit.depositNumber;
        filter.findViewById(R.id.linearLayoutDate).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        com.sb24.diamond.view.widget.samanPersianDatePicker.util.PersianCalendar2 date = new com.sb24.diamond.view.widget.samanPersianDatePicker.util.PersianCalendar2();
        date.set(2026, 1, 3);
        ((com.sb24.diamond.view.widget.samanPersianDatePicker.PersianDatePicker) sheet.findViewById(R.id.persianDatePicker)).setDisplayPersianDate(date);
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        filter.findViewById(R.id.buttonSubmit).performClick();
        RecyclerView filtered = list(Robolectric.buildActivity(ContainerActivity.class, TestClub.started(filter)).setup().get(), 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The filter's header row, then the deposit's scores of 3 and 4 February.
        assertEquals(1 + 2, filtered.getAdapter().getItemCount());
    }
}
