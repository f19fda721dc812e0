package ir.dorrora.sdk724.ui.merchantsummary;

import ir.dorrora.sdk724.ui.base.BaseContract;

/**
 * Pairs the merchant summary screen with its presenter.
 */
public interface MerchantSummaryContract {

    interface SummaryView extends BaseContract.BaseView {
        /**
         * Called once on attach with the merchant name, payment description and amount.
         */
        void showSummary(String merchantName, String paymentDesc, long amount);
    }

    interface SummaryPresenter extends BaseContract.BasePresenter<SummaryView> {
        void onSeeAllClicked();
    }

}
