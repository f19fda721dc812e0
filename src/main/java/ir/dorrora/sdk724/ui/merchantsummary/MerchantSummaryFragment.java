package ir.dorrora.sdk724.ui.merchantsummary;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import io.github.taldenor.utils.PidgetUtils;
import io.github.taldenor.widget.ParsiAutoFitTextView;

import ir.dorrora.sdk724.R;
import ir.dorrora.sdk724.ui.base.BaseFragment2;

/**
 * Views are bound and the presenter created in onResume rather than onCreateView, and the
 * presenter is dropped again in onDestroyView, so a recreated view always gets a fresh presenter.
 */
public class MerchantSummaryFragment extends BaseFragment2 implements MerchantSummaryContract.SummaryView {

    private MerchantSummaryContract.SummaryPresenter presenter;
    private AppCompatImageView logoView;
    private ParsiAutoFitTextView merchantNameView;
    private ParsiAutoFitTextView paymentDescView;
    private ParsiAutoFitTextView amountView;

    public static MerchantSummaryFragment newInstance() {
        return new MerchantSummaryFragment();
    }

    /**
     * Requires rootView to be inflated already, so it must only run after onCreateView.
     */
    private void bindViews() {
        logoView = rootView.findViewById(R.id.zz_sdk_merchant_summary_img_hostapp);
        merchantNameView = rootView.findViewById(R.id.zz_sdk_merchant_summary_tv_merchant_name);
        paymentDescView = rootView.findViewById(R.id.zz_sdk_merchant_tv_payment_desc);
        amountView = rootView.findViewById(R.id.zz_sdk_merchant_tv_amount);
        RelativeLayout seeAllLayout = rootView.findViewById(R.id.zz_sdk_merchant_summary_btn_seeall);
        loadAppIcon();

        // The presenter may be null between onDestroyView and the next onResume, so clicks in that
        // window do nothing.
        seeAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter != null)
                    presenter.onSeeAllClicked();
            }
        });

    }

    /**
     * Shows the icon of the app hosting this fragment; if the package cannot be resolved, the logo
     * keeps its layout space but is hidden.
     */
    private void loadAppIcon() {
        PackageManager pm = activity.getPackageManager();
        try {
            Drawable drawable = pm.getApplicationIcon(activity.getPackageName());
            logoView.setImageDrawable(drawable);
        } catch (PackageManager.NameNotFoundException e) {
            logoView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both strings are trimmed without a null check, so the presenter must never pass null here.
     */
    @Override
    public void showSummary(String merchantName, String paymentDesc, long amount) {
        merchantNameView.setText(merchantName.trim());
        paymentDescView.setText(paymentDesc.trim());
        // The amount is formatted from its decimal string, for example 150000 becomes "150000"
        // before the currency tag is added.
        amountView.setText(PidgetUtils.formatAmountWithCurrencyTagIR(String.valueOf(amount)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.zz_sdk_merchant_summary, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null)
            presenter.detachView();
        presenter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check makes repeated resumes bind views and attach only once per view lifetime.
        if (presenter == null) {
            bindViews();
            presenter = new MerchantSummaryPresenter();
            presenter.attachView(this);
        }
    }
}
