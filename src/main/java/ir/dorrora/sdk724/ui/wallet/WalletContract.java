/*
 * Defines the wallet screen's contract: the view shows a balance, and the presenter reacts to a
 * tap on the wallet.
 */
package ir.dorrora.sdk724.ui.wallet;

import ir.dorrora.sdk724.ui.base.BaseContract;

public interface WalletContract {

    interface WalletView extends BaseContract.BaseView {
        void showBalance(long balance);
    }


    interface WalletPresenterContract extends BaseContract.BasePresenter<WalletView> {
        void onWalletClicked();
    }
}
