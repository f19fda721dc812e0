package ir.dorrora.sdk724.ui.merchant.pin;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import io.github.taldenor.utils.PidgetUtils;
import io.github.taldenor.widget.ParsiAutoFitTextView;

import ir.dorrora.sdk724.R;
import ir.dorrora.sdk724.model.ClientInfoStore;

/**
 * Dialog with all the details of the merchant and the payment, opened from the merchant summary.
 */
public class PinDialog extends DialogFragment {
    private View rootView;

    public static PinDialog newInstance() {
        return new PinDialog();
    }

    private void bindViews() {
        ClientInfoStore info = ClientInfoStore.getInstance();
        ((ParsiAutoFitTextView) rootView.findViewById(R.id.zz_sdk_pin_tv_merchant_name)).setText(info.getMerchantName());
        ((ParsiAutoFitTextView) rootView.findViewById(R.id.zz_sdk_pin_tv_title)).setText(info.getPaymentDesc());
        ((ParsiAutoFitTextView) rootView.findViewById(R.id.zz_sdk_pin_tv_amount))
                .setText(PidgetUtils.formatAmountWithCurrencyTagIR(String.valueOf(info.getAmount())));
        ((ParsiAutoFitTextView) rootView.findViewById(R.id.zz_sdk_pin_tv_customer)).setText(info.getCustomer());
        ((ParsiAutoFitTextView) rootView.findViewById(R.id.zz_sdk_pin_tv_address)).setText(info.getAccessAddress());
        ((ParsiAutoFitTextView) rootView.findViewById(R.id.zz_sdk_pin_tv_app))
                .setText(info.getPackageName() + " " + info.getAppVersionName() + " / " + info.getSdkVersion());
        rootView.findViewById(R.id.zz_sdk_pin_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.zz_sdk_dlg_merchant_details, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        bindViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
            );
        }
    }
}
