/*
 * Connects the receipt view to the ResultStore and PaymentPresenter singletons. attachView pushes
 * the current result to the view at once, and detachView clears that result. Share passes the
 * merchant reference without its first seven characters, and confirm hands the finish request to
 * PaymentPresenter.
 */
package ir.dorrora.sdk724.ui.receipt;

import ir.dorrora.sdk724.model.MerchantConfig;
import ir.dorrora.sdk724.model.ResultStore;
import ir.dorrora.sdk724.ui.mainscreen.PaymentPresenter;

public class ReceiptPresenter implements ReceiptContract.ReceiptPresenterContract {
    private ReceiptContract.ReceiptView view;

    ReceiptPresenter() {}

    @Override
    public void attachView(ReceiptContract.ReceiptView view) {
        this.view = view;
        this.view.showReceipt(ResultStore.getInstance());

    }

    @Override
    public void detachView() {
        view = null;
        ResultStore.getInstance().clear();
    }

    @Override
    public void onShareClicked() {
        // substring(7) drops the first seven characters of the reference and throws if it is
        // shorter. The view is used without a null check, so this call needs an attached view.
        view.showShareDialog(MerchantConfig.getInstance().getReference().substring(7));
    }

    @Override
    public void onShareFailed() {
        if (view != null) view.showShareFailed();
    }

    @Override
    public void onConfirmClicked() {
        PaymentPresenter.getInstance().onFinishRequested();
    }
}
