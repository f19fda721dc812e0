/*
 * Renders a finished transaction's receipt and offers share, copy and confirm actions. On the
 * first onResume after the view is created, it binds the views and creates a ReceiptPresenter,
 * whose attachView immediately calls showReceipt with the ResultStore singleton. showReceipt fills
 * each field from that result and masks card or phone numbers. Share and confirm go through the
 * presenter, while copy builds the text locally with ReceiptTextBuilder. onDestroyView detaches
 * the presenter, which in ReceiptPresenter also clears the ResultStore.
 */
package ir.dorrora.sdk724.ui.receipt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import io.github.taldenor.utils.PidgetUtils;
import io.github.taldenor.widget.ParsiAutoFitTextView;
import io.github.taldenor.widget.ParsiButton;
import io.github.taldenor.widget.ParsiTextView;

import ir.beigirad.zigzagview.ZigzagView;
import ir.dorrora.sdk724.R;
import ir.dorrora.sdk724.model.ResultStore;
import ir.dorrora.sdk724.model.SessionStore;
import ir.dorrora.sdk724.ui.base.BaseFragment2;
import ir.dorrora.sdk724.utils.ClipboardHelper;
import ir.dorrora.sdk724.utils.DialogUtils;
import ir.dorrora.sdk724.utils.PersianDateUtils;
import ir.dorrora.sdk724.utils.ReceiptTextBuilder;
import ir.dorrora.sdk724.utils.ScreenshotSharer;
import ir.dorrora.sdk724.utils.SlideAnimator;

public class ReceiptFragment extends BaseFragment2 implements ReceiptContract.ReceiptView {

    private ReceiptContract.ReceiptPresenterContract presenter;
    private ParsiAutoFitTextView dateTimeText;
    private ParsiAutoFitTextView resultText;
    private ParsiTextView descriptionText;
    private ParsiAutoFitTextView amountText;
    private ParsiAutoFitTextView methodTitleText;
    private ParsiAutoFitTextView methodText;
    private ParsiAutoFitTextView traceNumberText;
    private ParsiAutoFitTextView terminalText;
    private ParsiButton confirmButton;
    private LinearLayout parentLayout;
    private ZigzagView zigzagView;

    public static ReceiptFragment newInstance() {
        return new ReceiptFragment();
    }


    /**
     * The success flag picks both the result line and the confirm button label, so the two always
     * agree.
     */
    private void showResult(ResultStore result) {
        if (result.isSuccess()) {
            resultText.setText(getString(R.string.zz_sdk_receipt_trx_result_ok));
            confirmButton.setText(getString(R.string.zz_sdk_receipt_btn_finish_ok));
        } else {
            resultText.setText(getString(R.string.zz_sdk_receipt_trx_result_nok));
            confirmButton.setText(getString(R.string.zz_sdk_receipt_btn_finish_error));
        }

    }

    /**
     * Needs rootView from onCreateView; it runs once for each presenter created in onResume.
     */
    private void bindViews() {
        parentLayout = rootView.findViewById(R.id.zz_sdk_receipt_linear_parent);
        zigzagView = rootView.findViewById(R.id.zz_sdk_receipt_zigzagview);
        resultText = rootView.findViewById(R.id.zz_sdk_receipt_trx_result);
        descriptionText = rootView.findViewById(R.id.zz_sdk_receipt_trx_payment_desc);
        amountText = rootView.findViewById(R.id.zz_sdk_receipt_trx_payment_amount);
        dateTimeText = rootView.findViewById(R.id.zz_sdk_receipt_trx_payment_datetime);
        methodText = rootView.findViewById(R.id.zz_sdk_receipt_trx_payment_method);
        methodTitleText = rootView.findViewById(R.id.zz_sdk_receipt_trx_payment_method_title);
        traceNumberText = rootView.findViewById(R.id.zz_sdk_receipt_trx_payment_user_tracenumber);
        terminalText = rootView.findViewById(R.id.zz_sdk_receipt_trx_payment_terminal);

        LinearLayout shareButton = rootView.findViewById(R.id.zz_sdk_receipt_btn_share);
        LinearLayout copyButton = rootView.findViewById(R.id.zz_sdk_receipt_btn_copy);
        confirmButton = rootView.findViewById(R.id.zz_sdk_receipt_btn_confirm_close);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter != null) presenter.onShareClicked();
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copy does not go through the presenter; the receipt text is built directly from
                // the activity.
                copyToClipboard(ReceiptTextBuilder.buildReceiptText(activity));
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter != null) presenter.onConfirmClicked();
            }
        });

    }


    /**
     * A successful payment shows the merchant's site name and URL, while a failed one shows the
     * result's own description.
     */
    private void showDescription(ResultStore result) {
        if (result.isSuccess()) {
            descriptionText.setText(buildPaymentInfo());
        } else {
            descriptionText.setText(result.getDescription());
        }
    }


    /**
     * The amount arrives as a string because the formatting helper takes text.
     */
    private void showAmount(String amount) {
        amountText.setText(PidgetUtils.formatAmountWithCurrencyTagIR(amount));
    }

    /**
     * The site name and URL are each trimmed and joined with CRLF, so they show on two lines.
     */
    private String buildPaymentInfo() {

        String info = SessionStore.getInstance().getSession().getSiteName().trim() + "\r\n" +
                SessionStore.getInstance().getSession().getSiteUrl().trim();

        return info;
    }

    /**
     * A non-empty card number selects the card title and masked card; otherwise the wallet title
     * and a masked phone number are shown.
     */
    private void showPaymentMethod(ResultStore result) {
        if (!TextUtils.isEmpty(result.getCardNumber())) {
            methodTitleText.setText(getString(R.string.zz_sdk_receipt_trx_card_info));
            methodText.setText(maskCardNumber(result.getCardNumber()));
        } else {
            methodTitleText.setText(getString(R.string.zz_sdk_receipt_trx_wallet_info));
            methodText.setText(maskPhoneNumber(result.getPhoneNumber()));
        }
    }

    private void showDateTime(String dateTime) {
        dateTimeText.setText(PersianDateUtils.formatDate(dateTime));
    }


    /**
     * A number that already contains '*' is shown unchanged. A 16-character number is first
     * grouped, for example "1234567890123456" becomes "1234-5678-9012-3456"; then the first 7
     * characters "1234-56" are kept, "**-****-" is appended, and substring(15) adds "3456", giving
     * "1234-56**-****-3456". Any other length, or an empty value, gives "--".
     */
    private String maskCardNumber(String cardNumber) {
        String result = "--";

        if (!TextUtils.isEmpty(cardNumber)) {

            if (cardNumber.contains("*")) {
                result = cardNumber;
            } else {
                if (cardNumber.length() == 16) {
                    cardNumber = formatCardNumber(cardNumber);

                    String mask = cardNumber.substring(0, 7) + "**-****-" + cardNumber.substring(15);

                    result = mask;
                }
            }

        }
        return result;
    }

    /**
     * On failure the reference shown falls back from trace number to retrieval number to "--". The
     * terminal id is shown only on success.
     */
    private void showTraceAndTerminal(ResultStore resultStore) {
        if (resultStore.isSuccess()) {
            traceNumberText.setText(resultStore.getTraceNumber());
        } else {
            if (!TextUtils.isEmpty(resultStore.getTraceNumber())) {
                traceNumberText.setText(resultStore.getTraceNumber());
            } else {
                if (TextUtils.isEmpty(resultStore.getRetrievalNumber())) {
                    traceNumberText.setText("--");
                } else {
                    traceNumberText.setText(resultStore.getRetrievalNumber());
                }
            }
        }

        if (resultStore.isSuccess()) {
            terminalText.setText(resultStore.getTerminalId());
        } else {
            terminalText.setText("--");
        }
    }


    /**
     * Appends a dash after every fourth character; the loop stops before the last character, which
     * is appended after it, so no trailing dash appears. Sixteen characters give four groups and
     * three dashes. It is only called with 16-character input, since an empty string would fail at
     * charAt(-1).
     */
    private String formatCardNumber(String card) {

        StringBuilder formattedCard = new StringBuilder();
        int lastIndex = 0;
        for (int i = 0; i < card.length() - 1; i++) {
            formattedCard.append(card.charAt(i));
            lastIndex++;

            if (lastIndex == 4) {
                formattedCard.append("-");
                lastIndex = 0;
            }

        }


        formattedCard.append(card.charAt(card.length() - 1));

        return formattedCard.toString();
    }

    /**
     * Only 11-character values are masked, by keeping the first four characters and everything
     * from index 7; for example, "01234567890" becomes "0123***7890". Anything else gives "--".
     */
    private String maskPhoneNumber(String phone) {
        String result = "--";
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() == 11) {
                String mask = phone.substring(0, 4) + "***" + phone.substring(7);
                result = mask;
            }
        }
        return result;
    }


    /**
     * All text fields are filled before the slide animation starts on the parent layout.
     */
    @Override
    public void showReceipt(ResultStore resultStore) {
        showResult(resultStore);
        showDescription(resultStore);
        showAmount(String.valueOf(resultStore.getAmount()));
        showDateTime(resultStore.getDateTime());
        showPaymentMethod(resultStore);
        showTraceAndTerminal(resultStore);
        SlideAnimator.applySlideAnimation(activity, parentLayout);
    }

    @Override
    public void showShareDialog(String shareText) {

        // Captures the zigzag receipt view as an image and shares it along with shareText. Only a
        // failure is passed to the presenter; success needs no follow-up.
        ScreenshotSharer.getInstance().captureAndShare(activity,
                zigzagView,
                getString(R.string.zz_sdk_receipt_share_chooser_title),
                shareText, new ScreenshotSharer.ShareCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure() {
                        if (presenter != null) presenter.onShareFailed();
                    }
                });
    }

    @Override
    public void showShareFailed() {
        DialogUtils.showMessage(activity, getString(R.string.zz_sdk_receipt_share_failed), 7240L);
    }


    /**
     * Copies the given text to the clipboard and shows a confirmation message.
     *
     * @param text the text to copy
     */
    public void copyToClipboard(String text) {

        ClipboardHelper.copyToClipboard(activity, text);

        DialogUtils.showMessage(activity, getString(R.string.zz_sdk_receipt_trx_message_copied), 7240L);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.zz_sdk_layout_receipt, container, false);
        return rootView;
    }

    /**
     * Detaching drops the presenter's view reference and clears the shared ResultStore, and
     * nulling the field lets the next onResume bind a fresh presenter.
     */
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

        // The null check makes binding and attaching happen once per view lifecycle, not on every
        // resume.
        if (presenter == null) {
            bindViews();
            presenter = new ReceiptPresenter();
            presenter.attachView(this);
        }

    }
}
