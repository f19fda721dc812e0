/*
 * Shows the wallet balance as a tappable card. On the first onResume after the view is created, it
 * binds the views and creates a WalletPresenter, whose attachView may push the balance back
 * through showBalance. A tap anywhere on the card goes to the presenter's onWalletClicked.
 * onDestroyView detaches and drops the presenter, so the next view lifecycle binds again.
 */
package ir.dorrora.sdk724.ui.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import io.github.taldenor.utils.PidgetUtils;
import io.github.taldenor.widget.ParsiAutoFitTextView;

import ir.dorrora.sdk724.R;
import ir.dorrora.sdk724.ui.base.BaseFragment2;

public class WalletFragment extends BaseFragment2 implements WalletContract.WalletView {
    private WalletContract.WalletPresenterContract presenter;
    private ParsiAutoFitTextView balanceView;

    public static WalletFragment newInstance() {
        return new WalletFragment();
    }

    private void bindViews() {
        balanceView = rootView.findViewById(R.id.zz_sdk_wallet_tv_balance);
        RelativeLayout walletHolderView = rootView.findViewById(R.id.zz_sdk_wallet_cardview);

        walletHolderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter != null) presenter.onWalletClicked();
            }
        });
        // Making the balance text non-clickable and disabled keeps it from consuming taps, so taps
        // reach the card's listener instead.
        balanceView.setClickable(false);
        balanceView.setFocusable(false);
        balanceView.setLongClickable(false);
        balanceView.setEnabled(false);
    }

    @Override
    public void showBalance(long balance) {
        // The long is converted to a string before formatting because the helper takes text.
        balanceView.setText(PidgetUtils.formatAmountWithCurrencyTagIR(String.valueOf(balance)));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.zz_sdk_payment_wallet, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Binding and presenter creation happen once per view lifecycle; onDestroyView resets the
        // presenter to null so a recreated view is bound again.
        if (presenter == null) {
            bindViews();
            presenter = new WalletPresenter();
            presenter.attachView(this);
        }

    }
}
