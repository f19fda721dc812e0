package com.sb24.diamond.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.oblario.samanium.R;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.oblario.samanium.classes.model.main.CustomerNew;
import com.sb24.diamond.activities.ContainerActivity;
import com.sb24.diamond.activities.accounting.LoginActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpResponse.config.ConfigResponse;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stub.club.ClubServer;
import stub.club.ClubState;
import stub.club.TestClub;

/**
 * The wallet, card, deposit, transfer and discount-card jobs of a member who logged in through
 * LoginActivity, against the club stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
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
        member = member("Sara", "Karimi");
        standing = server.state.standing(member.cifNo);
        standing.samanScore = 700;
    }

    private ClubState.Customer member(String name, String family) {
        members++;
        ClubState.Customer customer = new ClubState.Customer();
        customer.cifNo = "CIF" + members + System.nanoTime();
        customer.mobileNo = String.format("0913%07d", (System.nanoTime() / 1000 + members) % 10000000);
        customer.password = PASSWORD;
        customer.registerCode = "R" + customer.cifNo;
        customer.name = name;
        customer.family = family;
        customer.cardRegistered = true;
        customer.profileComplete = true;
        customer.validNationalCode = true;
        server.state.customers.put(customer.cifNo, customer);
        return customer;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Intent started(Activity activity) throws InterruptedException {
        TestClub.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Config as the start fetches it, then LoginActivity's password login. */
    private void logIn() throws Exception {
        Global.customerNew = new CustomerNew();
        SamaniumApplication.config = null;
        Gson gson = new Gson();
        Global.retrofit.config(SamaniumNotification.prepareRequestJsonForConfig(context), new SamaniumRetrofitCallback<>(context, null, false, null, new Callback<Object>() {
            @Override public void onResponse(Call<Object> call, Response<Object> response) {
                SamaniumApplication.config = gson.fromJson(gson.toJsonTree(response.body()), ConfigResponse.class);
            }

            @Override public void onFailure(Call<Object> call, Throwable t) {
            }
        }));
        TestClub.await(() -> SamaniumApplication.config != null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(context, LoginActivity.class).putExtra("ACCOUNT_NAME", member.mobileNo)).setup().get();
        ((EditText) login.findViewById(R.id.samaniumEditText_password)).setText(PASSWORD);
        login.findViewById(R.id.buttonSubmit).performClick();
        TestClub.await(() -> Global.customerNew.getSessionID() != null);
        assertNotNull(Global.customerNew.getSessionID());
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
        Intent next = started(screen);
        assertEquals(EmptyDepositActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        EmptyDepositActivity empty = Robolectric.buildActivity(EmptyDepositActivity.class, next).setup().get();
        empty.findViewById(R.id.buttonSubmit).performClick();
        assertTrue(empty.isFinishing());
    }
}
