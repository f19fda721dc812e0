/*
 * Reads the session's balance and shows it on the attached view, and starts a wallet payment
 * attempt when the wallet is tapped. The tap handler logs a default message, saves transaction
 * details keyed by the session reference, and then asks PaymentPresenter to run its retry check.
 */
package ir.dorrora.sdk724.ui.wallet;

import android.text.TextUtils;

import ir.dorrora.sdk724.model.ExtraInfoBuilder;
import ir.dorrora.sdk724.model.SessionStore;
import ir.dorrora.sdk724.ui.mainscreen.PaymentPresenter;
import ir.dorrora.sdk724.utils.LogFormatter;
import ir.dorrora.sdk724.utils.ReceiptJson;

public class WalletPresenter implements WalletContract.WalletPresenterContract {
    private WalletContract.WalletView view;

    @Override
    public void attachView(WalletContract.WalletView view) {
        this.view = view;
        String balance = SessionStore.getInstance().getSession().getBalance();
        // The balance is shown only when it is non-empty and not "NA" in any case; otherwise the
        // text keeps its layout default. A non-numeric value would make parseLong throw.
        if (!TextUtils.isEmpty(balance) && !balance.equalsIgnoreCase("NA")) {
            this.view.showBalance(Long.parseLong(balance));
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onWalletClicked() {
        // These run in order: log the default message, save details with an empty first argument
        // and the session reference, and only then trigger the retry check.
        ExtraInfoBuilder.getInstance().addInfo(LogFormatter.buildDefaultMessage());
        ReceiptJson.saveTransactionDetails("", SessionStore.getInstance().getSession().getReference());
        PaymentPresenter.getInstance().onRetryCheck();
    }
}
