/*
 * Defines the receipt screen's contract: the view renders a ResultStore, shares text or reports a
 * failed share, and the presenter handles share, share-failure and confirm events.
 */
package ir.dorrora.sdk724.ui.receipt;

import ir.dorrora.sdk724.model.ResultStore;
import ir.dorrora.sdk724.ui.base.BaseContract;

public interface ReceiptContract {

    interface ReceiptView extends BaseContract.BaseView {
        void showReceipt(ResultStore resultStore);

        void showShareDialog(String shareText);

        void showShareFailed();
    }


    interface ReceiptPresenterContract extends BaseContract.BasePresenter<ReceiptView> {

        void onShareClicked();

        void onShareFailed();

        void onConfirmClicked();
    }
}
