package com.sb24.diamond.fragments.list.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.oblario.samanium.R;
import com.oblario.samanium.classes.navigate.Navigate;
import com.sb24.diamond.activities.ContainerActivity;
import com.sb24.diamond.activities.ListActivity;
import com.sb24.diamond.activities.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sb24.diamond.activities.payment.ConfirmActivity;
import com.sb24.diamond.activities.payment.RecpectActivity;
import com.sb24.diamond.activities.samanium.SurveyStoreActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;
import com.sb24.diamond.view.fragments.consumeScore.ProductDetailsActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.club.ClubServer;
import stub.club.ClubState;
import stub.club.StoreArea;
import stub.club.TestClub;
import stub.gateway.GatewayServer;

/**
 * The store's jobs for a logged-in member, against the club stand-in: each screen started as the
 * app starts it (a fragment inside ContainerActivity by its "type", an activity by the Intent the
 * app builds).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StoreJobsTest {
    private static int members;
    private static GatewayServer gateway;
    private final List<ActivityController<ContainerActivity>> lists = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();
    private ClubServer server;
    private ClubState.Customer member;
    private ClubState.Standing standing;

    /** A member, logged in as the login sets the process state: config, the session, mustLogin off. */
    @Before
    public void setUp() throws Exception {
        server = TestClub.start();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.oblario.samanium.com.squareup.picasso");
        members++;
        member = TestClub.member("secret12");
        standing = server.state.standing(member.cifNo);
        standing.samanScore = 1000;
        TestClub.logIn(member);
        CompanyFilter.searchLevel = 1;
        CompanyFilter.mIndex = 1;
        CompanyFilter.searchTags = new ArrayList<>();
    }

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = TestClub.gateway();
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Every text shown under the view. */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView)
            all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    /** ContainerActivity started by the intent; leaveLists closes it, as the user leaving it. */
    private ContainerActivity open(Intent intent) {
        ActivityController<ContainerActivity> list = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        lists.add(list);
        return list.get();
    }

    /** The lists' pages are counted in statics that a list resets when it is closed. */
    @After
    public void leaveLists() {
        for (ActivityController<ContainerActivity> list : lists)
            list.pause().stop().destroy();
        lists.clear();
    }

    /** ContainerActivity as the menus and lists start it; its list once the reply is shown. */
    private ContainerActivity container(String type, String headerId, String... waitFor) throws InterruptedException {
        Intent intent = new Intent(context, ContainerActivity.class).putExtra("type", type).putExtra("title", "Store");
        if (headerId != null)
            intent.putExtra("Header ID", headerId);
        ContainerActivity activity = open(intent);
        View root = activity.findViewById(android.R.id.content);
        TestClub.await(() -> {
            for (String text : waitFor)
                if (!texts(root).contains(text))
                    return false;
            return true;
        });
        idle();
        return activity;
    }

    private String shownMessage(Activity activity) {
        TextView message = activity.findViewById(R.id.snackbar_text);
        return message == null ? null : message.getText().toString();
    }

    /** ConfirmActivity as ProductDetailsActivity's buy button starts it, for count of the pack. */
    private Activity payWithPoints(int packId, String name, int valuePoint, int count) throws InterruptedException {
        SamanLottery pack = new SamanLottery();
        pack.setVoucherPackID(packId);
        pack.setName(name);
        ConfirmActivity.ConfirmObject confirm = new ConfirmActivity.ConfirmObjectBuilder().setCount(count + "").setSamanLottery(pack)
                .setType(CompanyGrid.CONSUME_SCORE_VOCHER).setSamaniValue(valuePoint * count + "").setActivePaySamani(true).setHasSamani(true).build();
        ConfirmActivity activity = Robolectric.buildActivity(ConfirmActivity.class,
                new Intent(context, ConfirmActivity.class).putExtra("RESULT", new Gson().toJson(confirm))).setup().get();
        activity.findViewById(R.id.buttonPaySamani).performClick();
        TestClub.await(() -> shadowOf(activity).peekNextStartedActivity() != null || shownMessage(activity) != null);
        return activity;
    }

    @Test
    public void storeTabShowsCompaniesAndTagsACompanyItsVouchersAndATagFilterNarrowsThem() throws Exception {
        server.state.addOffer(new StoreArea.Offer(2000 + members, StoreArea.VOUCHER, "Green tea", 200, 0, 3, 100, 0, "Food", "Tea"));
        server.state.addOffer(new StoreArea.Offer(3000 + members, StoreArea.VOUCHER, "Black tea", 250, 0, 3, 100, 0, "Food", "Tea"));
        // The store tab of the main screen: companies, then the tags.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_navigation_store);
        idle();
        com.oblario.samanium.fragments.CompanyListFragment store = (com.oblario.samanium.fragments.CompanyListFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        RecyclerView companies = store.getView().findViewById(R.id.RecyclerView);
        TestClub.await(() -> companies.getAdapter().getItemCount() == 3);
        assertEquals(3, companies.getAdapter().getItemCount());

        // The first company's packs.
        idle();
        companies.getChildAt(0).findViewById(R.id.ImageViewLogo).performClick();
        Intent company = shadowOf(main).getNextStartedActivity();
        assertEquals("store > company", company.getStringExtra("type"));
        View packs = open(company).findViewById(android.R.id.content);
        TestClub.await(() -> texts(packs).contains("Cinema ticket"));
        assertTrue(texts(packs).contains("Cinema ticket"));
        assertFalse(texts(packs).contains("Book store voucher"));

        store.getView().findViewById(R.id.fab).performClick();
        TestClub.await(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Food"));
        View tags = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String tag : Arrays.asList("Fun", "Culture", "Food"))
            assertTrue(tag, texts(tags).contains(tag));

        // A tag narrows the packs to those under it.
        tap(withText(tags, "Food"));
        Intent filter = shadowOf(main).getNextStartedActivity();
        assertEquals("store > filter", filter.getStringExtra("type"));
        ContainerActivity foodScreen = open(filter);
        View narrowed = foodScreen.findViewById(android.R.id.content);
        TestClub.await(() -> texts(narrowed).contains("Restaurant voucher") && texts(narrowed).contains("Coffee voucher"));
        assertTrue(texts(narrowed).contains("Coffee voucher"));
        assertFalse(texts(narrowed).contains("Cinema ticket"));

        // The next sheet has the tags under Food; one narrows the packs to its own.
        foodScreen.findViewById(R.id.fab).performClick();
        TestClub.await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Tea"));
        View subTags = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String tag : Arrays.asList("Restaurant", "Cafe", "Tea"))
            assertTrue(tag, texts(subTags).contains(tag));
        tap(withText(subTags, "Tea"));
        assertTrue(foodScreen.isFinishing());
        View tea = open(shadowOf(foodScreen).getNextStartedActivity()).findViewById(android.R.id.content);
        TestClub.await(() -> texts(tea).contains("Green tea") && texts(tea).contains("Black tea"));
        assertTrue(texts(tea).contains("Black tea"));
        assertFalse(texts(tea).contains("Restaurant voucher"));
    }

    /** Taps the view, or the nearest of its parents that takes taps. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void aTagFilterWithNoPacksShowsNone() throws Exception {
        CompanyFilter.searchTags.add("Toys");
        ContainerActivity activity = container("store > filter", null);
        RecyclerView list = activity.findViewById(R.id.RecyclerView);
        // Only the no-results row.
        TestClub.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        String shown = texts(activity.findViewById(android.R.id.content));
        for (String pack : Arrays.asList("Cinema ticket", "Book store voucher", "Restaurant voucher", "Coffee voucher"))
            assertFalse(pack, shown.contains(pack));
    }

    @Test
    public void theStoreListsAskForAPageThatFailedAgain() throws Exception {
        // Twelve tea packs of a company of their own, under a tag of their own.
        for (int i = 0; i < 12; i++)
            server.state.addOffer(new StoreArea.Offer(5000 + 100 * members + i, StoreArea.VOUCHER, "Tea " + i, 50, 0, 7, 100, 0, "Drinks", "Tea"));
        // Twelve coupons of one pack are twelve rows of my purchases.
        payWithPoints(5000 + 100 * members, "Tea 0", 50, 12);
        CompanyFilter.searchTags.add("Drinks");
        CompanyFilter.searchTags.add("Tea");
        for (ContainerActivity screen : Arrays.asList(container("store > filter", null, "Tea 0"), container("store > company", "7", "Tea 0"),
                container("profile > My_Buy", null, "Tea 0"))) {
            idle();
            TestClub.asksAgainForAFailedPage(server, screen, screen.findViewById(R.id.RecyclerView));
        }
    }

    @Test
    public void lotteryAndCashBackLists() throws Exception {
        String lotteries = texts(container("samanium > ghore keshi", null, "Car lottery", "Trip lottery").findViewById(android.R.id.content));
        assertTrue(lotteries.contains("Car lottery"));
        assertFalse(lotteries.contains("Cash back"));
        String cashBack = texts(container("samanium > chash back", null, "Cash back 100,000 rials").findViewById(android.R.id.content));
        assertTrue(cashBack.contains("Cash back 100,000 rials"));
    }

    @Test
    public void productDetailsBuyWithPointsGivesTheReceiptWithItsCouponAndTakesThePoints() throws Exception {
        SamanLottery pack = new SamanLottery();
        pack.setVoucherPackID(1);
        pack.setName("Cinema ticket");
        ContainerActivity list = container("store > company", "1", "Cinema ticket");
        Navigate.RedirectToProductDetails(list, pack);
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, TestClub.started(list)).setup().get();
        EditText count = details.findViewById(R.id.edit_count);
        TestClub.await(() -> texts(details.findViewById(android.R.id.content)).contains("Cinema City"));
        count.setText("2");
        details.findViewById(R.id.buttonBuy).performClick();
        Intent confirmIntent = TestClub.started(details);
        assertEquals(ConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());

        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, confirmIntent).setup().get();
        confirm.findViewById(R.id.buttonPaySamani).performClick();
        Intent receiptIntent = TestClub.started(confirm);
        RecpectActivity receipt = Robolectric.buildActivity(RecpectActivity.class, receiptIntent).setup().get();
        String codes = ((TextView) receipt.findViewById(R.id.textViewVocherCodes)).getText().toString();
        assertEquals(2, codes.trim().split("\n").length);
        assertTrue(codes.startsWith("1-"));
        assertEquals(1000 - 2 * 300, standing.samanScore);
        assertEquals(400, Global.customerNew.getScores().getSamanScoreAsInt());

        // The pack's details now list the member's coupons, which open in the coupon list.
        ProductDetailsActivity again = Robolectric.buildActivity(ProductDetailsActivity.class, new Intent(context, ProductDetailsActivity.class)
                .putExtra(ProductDetailsActivity.ARG_ITEM, new Gson().toJson(pack)).putExtra(ProductDetailsActivity.ARG_ITEM_TITLE, "Cinema ticket")).setup().get();
        String code = codes.split("\n")[0];
        TestClub.await(() -> texts(again.findViewById(android.R.id.content)).contains(code));
        again.findViewById(R.id.buttonSeeCoupons).performClick();
        Intent couponsIntent = shadowOf(again).getNextStartedActivity();
        assertEquals(ListActivity.COUPONS, couponsIntent.getIntExtra(ListActivity.TYPE, 0));
        ListActivity coupons = Robolectric.buildActivity(ListActivity.class, couponsIntent).setup().get();
        idle();
        assertTrue(texts(coupons.findViewById(android.R.id.content)).contains(code));
    }

    /**
     * The pack's row tapped in the list, one bought on the confirm screen by card, then
     * ProductDetailsActivity's confirm sheet and the payment module paid as its payer would.
     */
    private ProductDetailsActivity payByCard(ContainerActivity list, String name) throws Exception {
        tap(withText(list.findViewById(R.id.RecyclerView), name));
        ProductDetailsActivity details = TestClub.installed(Robolectric.buildActivity(ProductDetailsActivity.class, TestClub.started(list)).setup().get());
        TestClub.await(() -> texts(details.findViewById(android.R.id.content)).contains("Food Court"));
        ((EditText) details.findViewById(R.id.edit_count)).setText("1");
        details.findViewById(R.id.buttonBuy).performClick();
        Intent confirmIntent = TestClub.started(details);
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, confirmIntent).setup().get();
        Button card = confirm.findViewById(R.id.buttonPayRiali);
        assertEquals(context.getString(R.string.pay_by_card, "50000"), card.getText().toString());
        card.performClick();
        assertTrue(confirm.isFinishing());
        // Android hands the confirm screen's result back to the screen that started it.
        shadowOf(details).receiveResult(confirmIntent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonSubmit).performClick();
        TestClub.payFee(details);
        return details;
    }

    private String myPurchases() throws InterruptedException {
        return TestClub.reply(Object.class, cb -> Global.retrofit.requestGetMyPurchasesList(
                new com.oblario.samanium.classes.businessLayout.consumeScore().prepareRequest("en", 1), cb)).toString();
    }

    @Test
    public void aPackWithARialPriceIsPaidByCardOnTheConfirmScreenAndTakesNoPoints() throws Exception {
        standing.samanScore = 2000;
        TestClub.logIn(member);
        // 1500 points + 50,000 rials; the gateway does not pay: the failure, nothing bought
        ContainerActivity foodCourt = container("store > company", "3", "Restaurant voucher");
        Intent failed = TestClub.started(payByCard(foodCourt, "Restaurant voucher"));
        assertEquals(RecpectActivity.class.getName(), failed.getComponent().getClassName());
        assertEquals("PayError", failed.getStringExtra(ProductDetailsActivity.RESULT_CODE));
        assertFalse(myPurchases().contains("Restaurant voucher"));

        gateway.setPaying(true);
        try {
            Intent receiptIntent = TestClub.started(payByCard(foodCourt, "Restaurant voucher"));
            assertEquals("Success", receiptIntent.getStringExtra(ProductDetailsActivity.RESULT_CODE));
            RecpectActivity receipt = Robolectric.buildActivity(RecpectActivity.class, receiptIntent).setup().get();
            assertTrue(((TextView) receipt.findViewById(R.id.textViewVocherCodes)).getText().toString().startsWith("3-"));
        } finally {
            gateway.setPaying(false);
        }
        assertTrue(myPurchases().contains("Restaurant voucher"));
        assertEquals(2000, standing.samanScore);
    }

    @Test
    public void tooFewPointsSoldOutAndTheMembersLimitAreRefused() throws Exception {
        standing.samanScore = 100;
        Activity refused = payWithPoints(1, "Cinema ticket", 300, 1);
        assertEquals(context.getString(R.string.error_message_1005), shownMessage(refused));
        assertEquals(100, standing.samanScore);

        standing.samanScore = 5000;
        int soldOutId = 1000 + members;
        server.state.addOffer(new StoreArea.Offer(soldOutId, StoreArea.VOUCHER, "Last ticket", 10, 0, 1, 1, 0));
        assertEquals(RecpectActivity.class.getName(), shadowOf(payWithPoints(soldOutId, "Last ticket", 10, 1)).getNextStartedActivity().getComponent().getClassName());
        assertEquals(context.getString(R.string.error_message_1051), shownMessage(payWithPoints(soldOutId, "Last ticket", 10, 1)));

        // Two cinema tickets a member.
        assertNotNull(shadowOf(payWithPoints(1, "Cinema ticket", 300, 2)).getNextStartedActivity());
        assertEquals(context.getString(R.string.error_message_1052), shownMessage(payWithPoints(1, "Cinema ticket", 300, 1)));
        assertEquals(5000 - 10 - 600, standing.samanScore);
    }

    @Test
    public void myPurchasesShowsTheBoughtItemsDeletesOneAndSharesOne() throws Exception {
        payWithPoints(2, "Book store voucher", 800, 1);
        payWithPoints(4, "Coffee voucher", 150, 0 + 1);
        ContainerActivity purchases = container("profile > My_Buy", null, "Book store voucher");
        RecyclerView list = purchases.findViewById(R.id.RecyclerView);
        String shown = texts(list);
        assertTrue(shown.contains("Book store voucher"));
        // The short list asks for page 2 at once; its indicator goes when that empty reply is in.
        View busy = purchases.findViewById(R.id.content_frame).findViewById(R.id.circleProgress);
        TestClub.await(() -> busy.getVisibility() == View.GONE);
        assertEquals(View.GONE, busy.getVisibility());

        // The row's menu: share, then delete.
        View row = list.getChildAt(0);
        String rowName = texts(row).contains("Book store voucher") ? "Book store voucher" : "Coffee voucher";
        row.findViewById(R.id.imageViewMenu).performClick();
        View menu = ShadowDialog.getLatestDialog().findViewById(R.id.linearLayoutShare);
        menu.performClick();
        Intent share = shadowOf(purchases).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(rowName));

        row.findViewById(R.id.imageViewMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linearLayoutDelete).performClick();
        TestClub.await(() -> !texts(list).contains(rowName));
        assertFalse(texts(list).contains(rowName));
        assertFalse(myPurchases().contains(rowName));
    }

    @Test
    public void aPurchaseIsRatedFromItsRowInMyPurchases() throws Exception {
        payWithPoints(2, "Book store voucher", 800, 1);
        ContainerActivity purchases = container("profile > My_Buy", null, "Book store voucher");
        View link = ((RecyclerView) purchases.findViewById(R.id.RecyclerView)).getChildAt(0).findViewById(R.id.textViewLinkNazar);
        assertTrue(link.isShown());
        link.performClick();
        SurveyStoreActivity survey = Robolectric.buildActivity(SurveyStoreActivity.class, TestClub.started(purchases)).setup().get();
        TestClub.await(() -> ((TextView) survey.findViewById(R.id.textViewQuestion)).getText().length() > 0);
        ((RatingBar) survey.findViewById(R.id.ratingBar)).setRating(4);
        survey.findViewById(R.id.buttonSubmit).performClick();
        TestClub.await(survey::isFinishing);
        assertTrue(survey.isFinishing());

        // The list left and opened again: the stars, no link.
        leaveLists();
        View row = ((RecyclerView) container("profile > My_Buy", null, "Book store voucher").findViewById(R.id.RecyclerView)).getChildAt(0);
        assertTrue(row.findViewById(R.id.linearLayoutStar).isShown());
        assertFalse(row.findViewById(R.id.textViewLinkNazar).isShown());
    }
}
