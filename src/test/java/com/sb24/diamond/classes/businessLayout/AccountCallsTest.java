package com.sb24.diamond.classes.businessLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.oblario.samanium.classes.model.main.CustomerNew;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.accounting.ChageMobileNumberRequest;
import com.sb24.diamond.classes.model.httpRequest.accounting.LoginRequest;
import com.sb24.diamond.classes.model.httpRequest.accounting.PasswordRequest;
import com.sb24.diamond.classes.model.httpRequest.accounting.RegisterRequest;
import com.sb24.diamond.classes.model.httpResponse.ServerResponse;
import com.sb24.diamond.classes.model.httpResponse.accounting.LoginResponse;
import com.sb24.diamond.classes.model.httpResponse.accounting.PreRegisterResponse;
import com.sb24.diamond.classes.model.httpResponse.config.ConfigResponse;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stub.club.ClubServer;
import stub.club.TestClub;

/**
 * The account calls as the account screens build and send them (AccountBusiness, RetrofitHelper,
 * SamaniumRetrofitCallback), answered by the club stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCallsTest {
    /** A number no earlier test used: the stand-in lives as long as the test JVM. */
    private String MOBILE;
    private final Gson gson = new Gson();
    private ClubServer server;
    private SamaniumActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestClub.start();
        Global.prepareRetrofit(RuntimeEnvironment.getApplication());
        MOBILE = String.format("0912%07d", server.state.customers.size() * 2);
        Global.customerNew = new CustomerNew();
        screen();
    }

    @After
    public void tearDown() {
        // The config is process-wide; the next test starts without one, as the app does.
        SamaniumApplication.config = null;
    }

    private void screen() {
        activity = Robolectric.buildActivity(SamaniumActivity.class).setup().get();
    }

    private String shownMessage() {
        TextView message = activity.findViewById(R.id.snackbar_text);
        return message == null ? null : message.getText().toString();
    }

    /** Sends as a screen does; the parsed reply, or null when the callback showed an error instead. */
    private <T> T send(Class<T> type, Consumer<SamaniumRetrofitCallback<Object>> call) throws InterruptedException {
        AtomicReference<Object> body = new AtomicReference<>();
        View rootView = activity.findViewById(android.R.id.content);
        call.accept(new SamaniumRetrofitCallback<>(activity, rootView, true, null, new Callback<Object>() {
            @Override public void onResponse(Call<Object> c, Response<Object> response) {
                body.set(response.body());
            }

            @Override public void onFailure(Call<Object> c, Throwable t) {
            }
        }));
        TestClub.await(() -> body.get() != null || shownMessage() != null);
        return body.get() == null ? null : gson.fromJson(gson.toJsonTree(body.get()), type);
    }

    /** The call reaches no screen code and shows the app's message for the code. */
    private void assertRefused(int code, Consumer<SamaniumRetrofitCallback<Object>> call) throws InterruptedException {
        screen();
        assertNull(send(Object.class, call));
        assertEquals(activity.getString(activity.getResources().getIdentifier("error_message_" + code, "string", activity.getPackageName())), shownMessage());
        screen();
    }

    private PreRegisterResponse validate(String code) throws InterruptedException {
        Global.customerNew.setToken(code);
        return send(PreRegisterResponse.class, cb -> Global.retrofit.valueValidate(AccountBusiness.prepareRequestForOtpValueValidate(), cb));
    }

    /** Sign-up as PhoneNumber, SmsToken, Password and InvitedBy send it; a new customer with a session. */
    private CustomerNew signUp(String mobileNo, String password) throws InterruptedException {
        Global.customerNew = new CustomerNew();
        Global.customerNew.setMobileNo(mobileNo);
        Global.customerNew.setCustomerUsername(mobileNo);
        assertFalse(send(PreRegisterResponse.class, cb -> Global.retrofit.isExistUser(AccountBusiness.PrepareRequestSendOTP(), cb)).getResponse().getExist());
        assertTrue(validate(server.state.otp(mobileNo)).getResponse().getValueValid());
        Global.customerNew.setPassword(password);
        Global.customerNew.setInvitedBy("");
        LoginResponse registered = send(LoginResponse.class, cb -> Global.retrofit.registerNewCustomer(AccountBusiness.PrepareRequestForRegister(), cb));
        assertEquals(1001, registered.getException().getCode());
        return registered.getResponse();
    }

    /** Password login as LoginActivity sends it. */
    private LoginResponse login(String mobileNo, String password) throws InterruptedException {
        Global.customerNew = new CustomerNew();
        Global.customerNew.setCustomerUsername(mobileNo);
        Global.customerNew.setCustomerPassword(password);
        return send(LoginResponse.class, cb -> Global.retrofit.requestLogin(AccountBusiness.prepareRequestForLogin(activity), cb));
    }

    @Test
    public void signUpThenLoginByPasswordThenByFingerprintSession() throws Exception {
        CustomerNew registered = signUp(MOBILE, "Pass1234");
        assertNotNull(registered.getSessionID());
        assertEquals(MOBILE, registered.getMobileNo());

        LoginResponse login = login(MOBILE, "Pass1234");
        assertEquals(registered.getCifNo(), login.getResponse().getCifNo());
        assertNotEquals(registered.getSessionID(), login.getResponse().getSessionID());

        // The device learns the session through config; fingerprint login sends its UsersLogin[0].
        Global.customerNew = login.getResponse();
        SamaniumApplication.config = send(ConfigResponse.class, cb -> Global.retrofit.config(SamaniumNotification.prepareRequestJsonForConfig(activity), cb));
        SamaniumApplication.config = send(ConfigResponse.class, cb -> Global.retrofit.config(SamaniumNotification.prepareRequestJsonForConfig(activity), cb));
        LoginRequest finger = AccountBusiness.prepareRequestForLogin(activity);
        finger.setLoginWithFingerPrint(true);
        finger.setSessionID(SamaniumApplication.config.getResponse().getSamaniumSetting().getUsersLogin().get(0));
        LoginResponse byFinger = send(LoginResponse.class, cb -> Global.retrofit.requestLogin(finger, cb));
        assertEquals(MOBILE, byFinger.getResponse().getMobileNo());

        finger.setSessionID("unknown-session");
        assertRefused(1003, cb -> Global.retrofit.requestLogin(finger, cb));
    }

    @Test
    public void wrongCodeWrongPasswordAndTakenNumberAreRefused() throws Exception {
        Global.customerNew.setMobileNo(MOBILE);
        send(PreRegisterResponse.class, cb -> Global.retrofit.isExistUser(AccountBusiness.PrepareRequestSendOTP(), cb));
        String code = server.state.otp(MOBILE);
        PreRegisterResponse wrong = validate(code.equals("1234") ? "4321" : "1234");
        assertEquals(1001, wrong.getException().getCode());
        assertFalse(wrong.getResponse().getValueValid());
        // Registering with the unconfirmed code fails.
        Global.customerNew.setPassword("Pass1234");
        assertRefused(1007, cb -> Global.retrofit.registerNewCustomer(AccountBusiness.PrepareRequestForRegister(), cb));

        signUp(MOBILE, "Pass1234");
        assertRefused(1004, cb -> {
            Global.customerNew.setCustomerUsername(MOBILE);
            Global.customerNew.setCustomerPassword("Wrong999");
            Global.retrofit.requestLogin(AccountBusiness.prepareRequestForLogin(activity), cb);
        });
        // The number is now a member's: a sign-up code for it is refused.
        assertRefused(1008, cb -> Global.retrofit.requestSendOtp(AccountBusiness.PrepareRequestSendOTP(), cb));
        Global.customerNew.setMobileNo(MOBILE);
        assertTrue(send(PreRegisterResponse.class, cb -> Global.retrofit.isExistUser(AccountBusiness.PrepareRequestSendOTP(), cb)).getResponse().getExist());
    }

    @Test
    public void forgottenPasswordThenChangeWhileLoggedIn() throws Exception {
        signUp(MOBILE, "Pass1234");
        // Login's "forgot password" link, then SmsTokenForgetPassword and ForgetPassword.
        Global.customerNew = new CustomerNew();
        Global.customerNew.setMobileNo(MOBILE);
        RegisterRequest otpRequest = AccountBusiness.PrepareRequestSendOTP();
        otpRequest.setIsExistUser(true);
        send(PreRegisterResponse.class, cb -> Global.retrofit.requestSendOtp(otpRequest, cb));
        String ticket = validate(server.state.otp(MOBILE)).getResponse().getUserID();
        PasswordRequest forget = AccountBusiness.prepareRequestForForgetPassword("NewPass55");
        forget.setUserID(ticket);
        assertEquals(1001, send(ServerResponse.class, cb -> Global.retrofit.requestForgetPassword(forget, cb)).Exception.getCode());
        assertRefused(1004, cb -> {
            Global.customerNew.setCustomerUsername(MOBILE);
            Global.customerNew.setCustomerPassword("Pass1234");
            Global.retrofit.requestLogin(AccountBusiness.prepareRequestForLogin(activity), cb);
        });
        // The ticket is spent.
        assertRefused(1007, cb -> Global.retrofit.requestForgetPassword(forget, cb));

        Global.customerNew = login(MOBILE, "NewPass55").getResponse();
        assertRefused(1004, cb -> Global.retrofit.requestChangePassword(AccountBusiness.prepareRequestForChangePassword("Pass1234", "Third777"), cb));
        send(ServerResponse.class, cb -> Global.retrofit.requestChangePassword(AccountBusiness.prepareRequestForChangePassword("NewPass55", "Third777"), cb));
        assertNotNull(login(MOBILE, "Third777"));
    }

    @Test
    public void changeOfMobileNumberChecksNationalCodeCodeAndFee() throws Exception {
        String cifNo = signUp(MOBILE, "Pass1234").getCifNo();
        server.state.customers.get(cifNo).nationalCode = "0012345679";
        Global.customerNew = login(MOBILE, "Pass1234").getResponse();
        String newMobile = String.format("0912%07d", server.state.customers.size() * 2 + 1);

        ChageMobileNumberRequest wrongCode = AccountBusiness.PrepareRequestSendOTPForChangeMobileNumber();
        wrongCode.setNationalCode("0000000000");
        wrongCode.setNewMobileNo(newMobile);
        assertRefused(1002, cb -> Global.retrofit.requestSendOtpForChangePhoneNumber(wrongCode, cb));

        ChageMobileNumberRequest request = AccountBusiness.PrepareRequestSendOTPForChangeMobileNumber();
        request.setNationalCode("0012345679");
        request.setNewMobileNo(newMobile);
        send(ServerResponse.class, cb -> Global.retrofit.requestSendOtpForChangePhoneNumber(request, cb));
        // SmsTokenActivityChangeMobileNumber validates the code of the new number.
        RegisterRequest validate = AccountBusiness.prepareRequestForOtpValueValidate();
        validate.setMobileNo(newMobile);
        validate.setToken(server.state.otp(newMobile));
        assertTrue(send(PreRegisterResponse.class, cb -> Global.retrofit.valueValidate(validate, cb)).getResponse().getValueValid());
        // The club charges ChangeMobileNoWage: without the payment's reference the change is refused.
        assertRefused(1002, cb -> Global.retrofit.requestChangePhoneNumber(request, cb));
        request.setRefrenceCode("724-REF-1");
        assertEquals(1001, send(ServerResponse.class, cb -> Global.retrofit.requestChangePhoneNumber(request, cb)).Exception.getCode());

        assertEquals(cifNo, login(newMobile, "Pass1234").getResponse().getCifNo());
    }
}
