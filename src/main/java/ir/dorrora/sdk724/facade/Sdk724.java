/*
 * Public entry point of the payment SDK: one shared instance is configured through chained calls
 * (activity, listener, request) and then started. start runs the audit checks on the activity and
 * then either opens the payment screen or hands the audit report to the listener. Opening the
 * screen copies the request into the MerchantConfig singleton and registers this object with
 * PaymentPresenter, whose result comes back through onResult. onResult reports one outcome and
 * then cleanUp drops every reference, including the shared instance, so the next instance() call
 * starts with a new object.
 */
package ir.dorrora.sdk724.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ir.dorrora.sdk724.audit.checks.AuditChecker;
import ir.dorrora.sdk724.model.MerchantConfig;
import ir.dorrora.sdk724.ui.mainscreen.SdkMainScreenActivity;
import ir.dorrora.sdk724.ui.mainscreen.ScreenResultHandler;
import ir.dorrora.sdk724.ui.mainscreen.PaymentPresenter;

@SuppressWarnings("unused")
public final class Sdk724 implements ScreenResultHandler.Callback2 {

    /**
     * Created lazily by instance() and set back to null by cleanUp.
     */
    private static Sdk724 instance = null;
    private Activity activity;
    private OnResultListener listener;
    private Request request;
    /**
     * Makes sure the listener hears at most one outcome from this object. It is never reset, but
     * cleanUp discards the object, so a new one starts at false.
     */
    private boolean hasDelivered = false;

    private void showPaymentScreen() {
        // The request must be set before start, because every field is read from it here.
        MerchantConfig.getInstance()
                .setMpin(request.getMpin())
                .setMsisdn(request.getMsisdn())
                .setAdditionalData(request.getAdditionalData())
                .setPaymentParams(request.getPaymentParams())
                .setNightMode(request.isNightMode());
        PaymentPresenter.getInstance().setCallback(this);
        // night_mode is the only extra; all other request data reaches the screen through
        // MerchantConfig.
        Bundle bundle = new Bundle();
        bundle.putBoolean("night_mode", MerchantConfig.getInstance().isNightMode());
        Intent intent = new Intent(activity, SdkMainScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    private Sdk724() {

    }

    public static Sdk724 instance() {
        if (instance == null)
            instance = new Sdk724();
        return instance;
    }

    /**
     * Clears the activity, listener and request and drops the shared instance, so a later
     * instance() builds a fresh object instead of reusing this one.
     */
    public void cleanUp() {
        try {
            activity = null;
            listener = null;
            request = null;
            instance = null;
        } catch (Exception e) {
            activity = null;
            listener = null;
            request = null;
            instance = null;
        }
    }

    public Context getActivity() {
        return activity;
    }

    public Sdk724 activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public Sdk724 listener(OnResultListener listener) {
        this.listener = listener;
        return this;
    }

    public Sdk724 request(Request request) {
        this.request = request;
        return this;
    }

    /**
     * The activity must be set before this call because the audit checks receive it, and a
     * listener is needed for the failure path. Any exception, for example from a null listener or
     * request, is swallowed, and start still returns this.
     */
    public Sdk724 start() {
        try {
            if (AuditChecker.getInstance().runChecks(activity)) {
                showPaymentScreen();
            } else {
                // When the checks fail, no screen opens and the listener receives only the audit
                // report.
                listener.onAuditFailed(AuditChecker.getInstance().getReport());
            }
        } catch (Exception e) {
            //ignored
        }
        return this;
    }

    /**
     * Receives the result bundle from the payment screen. Nothing happens if a result was already
     * delivered or no listener is set; in the second case hasDelivered stays false, so a later
     * call can still deliver. Code 0 means success: result_code 0 goes to onPaymentSucceed and 5
     * goes to onPaymentFailed. A bundle with no result_code reads as 0. Afterwards cleanUp
     * detaches this object.
     */
    @Override
    public void onResult(Bundle bundle) {
        if (!hasDelivered && listener != null) {
            hasDelivered = true;
            Response response = new Response()
                    .setCode(bundle.getInt("result_code"))
                    .setMessage(bundle.getString("result_message"))
                    .setMerchantRefNum(bundle.getString("merchant_ref_num"))
                    .setUserRefNum(bundle.getString("user_ref_num"))
                    .setAdditionalData(bundle.getString("additional_data"));
            if (response.getCode() == 0) {
                response.setSuccessful(true);
                listener.onPaymentSucceed(response);
            } else {
                response.setSuccessful(false);
                listener.onPaymentFailed(response);
            }
            cleanUp();
        }
    }

    public interface OnResultListener {
        void onPaymentFailed(Response response);

        void onPaymentSucceed(Response response);

        void onAuditFailed(String message);
    }

    /**
     * Outcome handed to the listener. onResult fills it from the result bundle and sets
     * isSuccessful from whether the code is 0.
     */
    public static class Response {
        private boolean isSuccessful;
        private int code;
        private String message;
        private String merchantRefNum;
        private String userRefNum;
        private String additionalData;

        public String getAdditionalData() {
            return additionalData;
        }

        public int getCode() {
            return code;
        }

        public String getMerchantRefNum() {
            return merchantRefNum;
        }

        public String getMessage() {
            return message;
        }

        public String getUserRefNum() {
            return userRefNum;
        }

        public boolean isSuccessful() {
            return isSuccessful;
        }

        public Response setAdditionalData(String additionalData) {
            this.additionalData = additionalData;
            return this;
        }

        public Response setCode(int code) {
            this.code = code;
            return this;
        }

        public Response setMerchantRefNum(String merchantRefNum) {
            this.merchantRefNum = merchantRefNum;
            return this;
        }

        public Response setMessage(String message) {
            this.message = message;
            return this;
        }

        public Response setSuccessful(boolean successful) {
            isSuccessful = successful;
            return this;
        }

        public Response setUserRefNum(String userRefNum) {
            this.userRefNum = userRefNum;
            return this;
        }

        @Override
        public String toString() {
            return "Response{" +
                    "isSuccessful=" + isSuccessful +
                    ", code='" + code + '\'' +
                    ", message='" + message + '\'' +
                    ", merchantRefNum='" + merchantRefNum + '\'' +
                    ", userRefNum='" + userRefNum + '\'' +
                    ", additionalData='" + additionalData + '\'' +
                    '}';
        }
    }

    /**
     * Payment input supplied by the caller; its values are copied into MerchantConfig when the
     * screen opens. nightMode is false unless set.
     */
    public static class Request {
        private String additionalData;
        private String mpin;
        private String msisdn;
        private String paymentParams;
        private boolean nightMode = false;

        public Request additionalData(String additionalData) {
            this.additionalData = additionalData;
            return this;
        }

        public String getAdditionalData() {
            return additionalData;
        }

        public String getMpin() {
            return mpin;
        }

        public String getMsisdn() {
            return msisdn;
        }

        public String getPaymentParams() {
            return paymentParams;
        }

        public boolean isNightMode() {
            return nightMode;
        }

        public Request mPin(String mPin) {
            this.mpin = mPin;
            return this;
        }

        public Request msisdn(String msisdn) {
            this.msisdn = msisdn;
            return this;
        }

        public Request nightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        public Request paymentParams(String paymentParams) {
            this.paymentParams = paymentParams;
            return this;
        }
    }

}
