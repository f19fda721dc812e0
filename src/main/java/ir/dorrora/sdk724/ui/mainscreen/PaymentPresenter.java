/*
 * Drives one payment session as a process-wide singleton that sits between the screen view and
 * ApiClient. attachView stores the view and at once requests a token. A reply with response code 0
 * saves merchant data and fills the screen with payment options under the long timer. Any error or
 * failure records an error status, switches to the short timer and shows the receipt.
 * retrieveResult submits the payment, records the outcome and shows the receipt, while
 * checkPaymentStatus posts a pin submission and only reports messages. finishSession hands the
 * stored result to the callback as a Bundle, closes the view and resets the shared stores and the
 * singleton.
 */
package ir.dorrora.sdk724.ui.mainscreen;

import android.os.Bundle;

import ir.dorrora.sdk724.model.MerchantConfig;
import ir.dorrora.sdk724.model.ResponseStore;
import ir.dorrora.sdk724.model.ResultStore;
import ir.dorrora.sdk724.model.SessionStore;
import ir.dorrora.sdk724.model.StatusStore;
import ir.dorrora.sdk724.data.ApiClient;
import ir.dorrora.sdk724.data.PrefsStore;
import ir.dorrora.sdk724.facade.Sdk724;
import ir.dorrora.sdk724.utils.NetworkUtils;
import ir.dorrora.sdk724.utils.ReceiptJson;
import ir.dorrora.sdk724.utils.ValidationUtils;

import org.json.JSONObject;

/**
 * Main presenter implementation for the SEP SDK flow.
 * <p>
 * Manages the payment session initialization, status requests
 * and handing the result back to the host. Controls UI state through PaymentView.
 */
public class PaymentPresenter implements MainScreenContract.Presenter {
    /**
     * Created lazily by getInstance and cleared by release and resetSdkState. The next getInstance
     * call then builds a fresh presenter with loading and started back to false.
     */
    private static PaymentPresenter instance;
    private MainScreenContract.PaymentView view;
    /**
     * Becomes true when a payment submit begins and is never set back to false on the same
     * instance. retrieveResult therefore submits at most once per presenter, and onTimeout leaves
     * the loading screen alone while a submit is in flight.
     */
    private boolean loading = false;
    private MainScreenContract.Callback2 callback;
    /**
     * True once the session has reached an error or result state. resume then restarts the short
     * timer instead of the long one.
     */
    private boolean started = false;

    private void requestPaymentStatus(JSONObject submitBody) {
        if (NetworkUtils.isNetworkAvailable()) {
            // The reply is reported to the user through toast or error messages; no screen change
            // or result is recorded here.
            ApiClient.getInstance().submitPin(
                    submitBody,
                    new ApiClient.ResponseCallback() {
                        @Override
                        public void onError(String message) {
                            if (view != null) {
                                view.showHttpError();
                            }
                        }

                        @Override
                        public void onSuccess(JSONObject body) {
                            // A null body is dropped silently, with no message shown.
                            if (body != null) {
                                handleStatusResponse(body);
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            if (view != null) {
                                view.showHttpError();
                            }
                        }
                    }
            );
        } else {
            view.showNetworkError();
        }
    }

    private void handleInitResponse(JSONObject responseBody) {
        ReceiptJson.parseResultResponse(responseBody);
        // Only response code 0 takes the success path. saveMerchantData runs before the screen is
        // filled, so the token and amount are stored even if a later step fails.
        if (SessionStore.getInstance().getResponseCode() == 0) {
            ReceiptJson.syncSessionInfo();
            saveMerchantData();
            showWalletOption();
            showLoadingScreen();
            showPaymentOptions();
        } else {
            // On a non-zero code, the error is saved and the session moves straight to the receipt
            // under the short timer, marked as started.
            ReceiptJson.saveRequestError();
            view.startShortTimer();
            started = true;
            view.restartSession();
        }
    }

    private void handleStatusResponse(JSONObject responseBody) {
        if (responseBody != null) {
            try {
                // A missing "status" key throws JSONException, which the catch below swallows, so
                // the user sees nothing.
                StatusStore.getInstance().setStatus(responseBody.getString("status"));
                if (StatusStore.getInstance().getStatus().equals("Success")) {
                    // On "Success", the first delivery channel's channelAdditionalData is shown.
                    // For example,
                    // {"status":"Success","deliveryChannels":[{"channelAdditionalData":"X"}]}
                    // shows the toast "X" and returns before the generic HTTP error.
                    if (responseBody.getJSONArray("deliveryChannels").getJSONObject(0) != null) {
                        String message = responseBody.getJSONArray("deliveryChannels").getJSONObject(0).getString("channelAdditionalData");
                        if (view != null) {
                            view.showToast(message);
                            return;
                        }
                    }
                    if (view != null) {
                        view.showHttpError();
                    }
                } else if (StatusStore.getInstance().getStatus().equals("Fail")) {
                    // On "Fail", the first entry's errorDescription is shown. A missing or empty
                    // "errors" array throws, and the catch makes it show nothing.
                    if (responseBody.getJSONArray("errors").getJSONObject(0) != null) {
                        String errorMessage = responseBody.getJSONArray("errors").getJSONObject(0).getString("errorDescription");
                        if (view != null) {
                            view.showError(errorMessage);
                        }
                    } else {
                        if (view != null) {
                            view.showHttpError();
                        }
                    }
                } else {
                    // Any other status value falls back to the generic HTTP error.
                    if (view != null) {
                        view.showHttpError();
                    }
                }
            } catch (Exception ex) {
                // malformed responses are ignored
            }
        }
    }

    private PaymentPresenter() {
    }

    @Override
    public void release() {
        // Only the view and the singleton reference are cleared. The callback and the shared
        // stores stay as they are, unlike in resetSdkState.
        view = null;
        instance = null;
    }

    /**
     * Sets the callback that receives the payment result.
     */
    public void setCallback(MainScreenContract.Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void attachView(MainScreenContract.PaymentView paymentView) {
        this.view = paymentView;
        // Attaching starts the token request immediately, so each call to attachView sends a new
        // request.
        startPayment();
    }

    public static PaymentPresenter getInstance() {
        if (instance == null) {
            instance = new PaymentPresenter();
        }
        return instance;
    }

    public void checkPaymentStatus(JSONObject submitBody) {
        requestPaymentStatus(submitBody);
    }

    private void startPayment() {
        if (NetworkUtils.isNetworkAvailable()) {
            view.hideMainContent();
            // This must run before the token request so that a changed merchant token resets the
            // stored timestamp before the new session saves its own.
            clearTimestampIfChanged();
            ApiClient.getInstance().requestToken(
                    ReceiptJson.buildDeviceInfo(),
                    new ApiClient.ResponseCallback() {
                        @Override
                        public void onError(String message) {
                            // The error status is saved and started is set even when the view is
                            // already gone. That way a later resume still sees the session as
                            // ended.
                            ReceiptJson.saveErrorStatus(message);
                            started = true;
                            if (view == null) {
                                return;
                            }
                            view.startShortTimer();
                            view.showMainContent();
                            view.restartSession();
                        }

                        @Override
                        public void onSuccess(JSONObject body) {
                            // Without a view, the successful reply is dropped entirely and never
                            // parsed.
                            if (view == null) {
                                return;
                            }
                            view.showMainContent();
                            handleInitResponse(body);
                        }

                        @Override
                        public void onFailure(String message) {
                            ReceiptJson.saveErrorStatus(message);
                            started = true;
                            if (view == null) {
                                return;
                            }
                            view.startShortTimer();
                            view.showMainContent();
                            view.restartSession();
                        }
                    }
            );
        } else {
            view.showNetworkError();
        }
    }

    @Override
    public void resume() {
        // The view keeps its own fixed deadlines, so restarting a timer here only resumes the
        // remaining time rather than granting a fresh period.
        if (started) {
            if (view != null) {
                view.startShortTimer();
            }
        } else {
            if (view != null) {
                view.startLongTimer();
            }
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void onTimeout() {
        if (view != null) {
            // The timeout outcome depends on the screen. On "receipt" the session just finishes.
            // On "payment_method", or on "loading" with no submit in flight, it is saved as
            // expired first. A loading screen during a submit, or an unrecognised screen, is left
            // running.
            if (view.currentScreen().equalsIgnoreCase("receipt")) {
                finishSession();
            } else if (view.currentScreen().equalsIgnoreCase("payment_method")
                    || (view.currentScreen().equalsIgnoreCase("loading") && !loading)) {
                ReceiptJson.saveExpired();
                finishSession();
            }
        } else {
            finishSession();
        }
    }

    @Override
    public void onBack() {
        // The back action depends on the screen. On loading, a wait message is shown; on the
        // payment method screen, exit must be confirmed; on the receipt, the session finishes.
        switch (view.currentScreen()) {
            case "loading":
                view.showLoadingMessage();
                break;
            case "payment_method":
                view.confirmExit();
                break;
            case "receipt":
                finishSession();
                break;
        }
    }

    @Override
    public void onExitConfirmed() {
        // This runs before finishSession so that whatever it records is in place when the result
        // stores are read.
        ReceiptJson.saveCancelled();
        finishSession();
    }

    @Override
    public void onCancelConfirmed() {
        // The pin info message appears only if the session options enable it.
        if (SessionStore.getInstance().getOptions().isPinInfoEnabled()) {
            if (view != null) {
                view.showPinInfo();
            }
        }
    }

    public void onPinRequested() {
        if (view != null) {
            view.showPinDialog();
        }
    }

    public void onRetryRequested() {
        // Both retry entry points go through retrieveResult. After the first submit, the loading
        // flag makes later calls do nothing.
        retrieveResult();
    }

    public void onRetryCheck() {
        retrieveResult();
    }

    public void onFinishRequested() {
        finishSession();
    }

    private void saveMerchantData() {
        saveReference();
        saveAmount();
    }

    private void showWalletOption() {
        if (SessionStore.getInstance().getOptions().isCancelConfirmEnabled()) {
            view.showCancelConfirm();
        }
    }

    private void clearTimestampIfChanged() {
        // String.valueOf turns a null token into "null". The value "NA" counts as no stored token,
        // so the timestamp is reset only when a different token was stored.
        String currentToken = String.valueOf(PrefsStore.getInstance().getToken());
        String merchantToken = MerchantConfig.getInstance().getToken();
        if (!currentToken.equals("NA") && !currentToken.equals(merchantToken)) {
            PrefsStore.getInstance().setTimestamp(0L);
        }
    }

    private void saveAmount() {
        // The stored timestamp's text is compared with the session amount text, and a mismatch
        // stores the parsed amount. For example, a stored 0 and amount "50000" give "0" versus
        // "50000", so 50000 is saved. Long.parseLong throws NumberFormatException for a
        // non-numeric amount.
        boolean amountChanged = !String.valueOf(PrefsStore.getInstance().getTimestamp())
                .equals(SessionStore.getInstance().getAmount());
        if (amountChanged) {
            PrefsStore.getInstance().setTimestamp(Long.parseLong(SessionStore.getInstance().getAmount()));
        }
    }

    private void saveReference() {
        // The token saved here is the one clearTimestampIfChanged compares against at the next
        // start.
        PrefsStore.getInstance().setToken(MerchantConfig.getInstance().getToken());
    }

    private void showLoadingScreen() {
        view.startLongTimer();
        view.showMerchantSummary();
    }

    private void showPaymentOptions() {
        view.showCardMethod();
        // The card method is always offered; the wallet method is offered only when
        // ValidationUtils accepts the amount.
        if (ValidationUtils.hasValidAmount()) {
            view.showWalletMethod();
        }
    }

    private void retrieveResult() {
        if (NetworkUtils.isNetworkAvailable()) {
            // The guard keeps repeated retry taps from sending a second submit while the first is
            // pending or after it finished.
            if (!loading) {
                loading = true;
                // Clears the payment fragments and shows the loading frame before the request goes
                // out.
                view.showSummaryAfterReset();
                ApiClient.getInstance().submitPayment(
                        ReceiptJson.buildDeviceInfoV2(),
                        new ApiClient.ResponseCallback() {
                            @Override
                            public void onError(String message) {
                                // All three outcomes shut the client down first, then record the
                                // result. Each then ends on the receipt under the short timer.
                                ApiClient.getInstance().shutdown();
                                ReceiptJson.saveErrorWithCode(message);
                                started = true;
                                if (view == null) {
                                    return;
                                }
                                view.showMainContent();
                                view.startShortTimer();
                                view.showReceiptHeader();
                            }

                            @Override
                            public void onSuccess(JSONObject body) {
                                ApiClient.getInstance().shutdown();
                                // The reply is parsed into the result stores before
                                // saveDataResponse runs, and finishSession later reads those
                                // stores.
                                ReceiptJson.parseStatusResponse(body);
                                ReceiptJson.saveDataResponse();
                                started = true;
                                if (view == null) {
                                    return;
                                }
                                view.showMainContent();
                                view.startShortTimer();
                                view.showReceiptHeader();
                            }

                            @Override
                            public void onFailure(String message) {
                                ApiClient.getInstance().shutdown();
                                ReceiptJson.saveErrorWithCode(message);
                                started = true;
                                if (view == null) {
                                    return;
                                }
                                view.showMainContent();
                                view.startShortTimer();
                                view.showReceiptHeader();
                            }
                        }
                );
            }
        } else {
            view.showNetworkError();
        }
    }

    private void finishSession() {
        try {
            Bundle resultBundle = new Bundle();
            // These five keys make up the result contract the host receives in its callback.
            resultBundle.putInt("result_code", ResultStore.getInstance().getResultCode());
            resultBundle.putString("result_message", ResultStore.getInstance().getResultMessage());
            resultBundle.putString("merchant_ref_num", ResultStore.getInstance().getMerchantRefNum());
            resultBundle.putString("user_ref_num", ResultStore.getInstance().getUserRefNum());
            resultBundle.putString("additional_data", ResultStore.getInstance().getAdditionalData());
            // If no callback was set, the NullPointerException lands in the catch. The state is
            // still reset, but the host gets no result and the view is not finished.
            callback.onResult(resultBundle);
            if (view != null) {
                view.finishPayment();
            }
            resetSdkState();
        } catch (Exception ex) {
            resetSdkState();
        }
    }

    private void resetSdkState() {
        // Clearing instance here makes the next getInstance start a clean session. The shared
        // stores are reset so that no data from this payment carries into the next one.
        callback = null;
        ResultStore.getInstance().reset();
        SessionStore.getInstance().reset();
        ResponseStore.getInstance().reset();
        view = null;
        instance = null;
        Sdk724.instance().cleanUp();
    }
}
