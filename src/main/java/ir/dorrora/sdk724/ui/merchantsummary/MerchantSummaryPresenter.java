package ir.dorrora.sdk724.ui.merchantsummary;

import ir.dorrora.sdk724.model.ClientInfoStore;
import ir.dorrora.sdk724.model.SessionStore;
import ir.dorrora.sdk724.ui.mainscreen.PaymentPresenter;

/**
 * Holds no state besides the view and reads all its data from the session and client stores when
 * attached.
 */
public class MerchantSummaryPresenter implements MerchantSummaryContract.SummaryPresenter {

    private MerchantSummaryContract.SummaryView view;

    MerchantSummaryPresenter() {
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void attachView(MerchantSummaryContract.SummaryView view) {
        // The view is stored before showSummary runs, so showSummary can call back into the
        // presenter.
        this.view = view;
        view.showSummary(SessionStore.getInstance().getSession().getMerchantName(),
                ClientInfoStore.getInstance().getPaymentDesc(),
                ClientInfoStore.getInstance().getAmount());
    }

    @Override
    public void onSeeAllClicked() {
        // Works without an attached view, because it only delegates to the payment presenter.
        PaymentPresenter.getInstance().onPinRequested();
    }

}
