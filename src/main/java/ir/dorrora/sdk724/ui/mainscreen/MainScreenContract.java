package ir.dorrora.sdk724.ui.mainscreen;

import android.os.Bundle;

/**
 * Contract between the payment screen and its presenter, and the callback that receives the
 * payment result.
 */
public interface MainScreenContract {

    interface PaymentView {
        void restartSession();

        void showToast(String message);

        void showNetworkError();

        void showError(String message);

        void hideMainContent();

        void showSummaryAfterReset();

        void showMainContent();

        void showMerchantSummary();

        void showPinDialog();

        void showWalletMethod();

        void showCardMethod();

        void showReceiptHeader();

        void startLongTimer();

        void startShortTimer();

        void confirmExit();

        void showLoadingMessage();

        void finishPayment();

        /**
         * "loading", "payment_method", "receipt" or null.
         */
        String currentScreen();

        void showHttpError();

        void showCancelConfirm();

        void showPinInfo();
    }

    interface Presenter {
        void attachView(PaymentView paymentView);

        void release();

        void resume();

        void pause();

        void onTimeout();

        void onBack();

        void onExitConfirmed();

        void onCancelConfirmed();
    }

    interface Callback2 {
        /**
         * Receives result_code, result_message, merchant_ref_num, user_ref_num and additional_data.
         */
        void onResult(Bundle bundle);
    }
}
