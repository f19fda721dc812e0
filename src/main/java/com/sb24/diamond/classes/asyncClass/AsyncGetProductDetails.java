/*
 * Loads the details of one score-redemption item on a background thread and then fills a details
 * screen with them on the UI thread. doInBackground picks the item's ID and an endpoint from type,
 * posts a JSON request built by consumeScore, and hands the typed response to onPostExecute. On
 * success, prepareToShow first swaps the shared static ProductDetailsActivity.samanLottery for the
 * fresh response, and prepareBuyButton and prepareImages then read its expiry, limit and stock
 * flags. checkCount attaches a watcher that keeps the chosen count within bounds and writes the
 * running total into ProductDetailsActivity.sumPrice and sumCount.
 */
package com.sb24.diamond.classes.asyncClass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.businessLayout.consumeScore;
import com.google.gson.Gson;
import com.sb24.diamond.activities.ListActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpResponse.consumeScore.SamanProductDetailsResponse;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;
import com.sb24.diamond.classes.networkLayout.ConnectorHelper;
import com.sb24.diamond.classes.utility.SamanString;
import com.sb24.diamond.view.fragments.consumeScore.ProductDetailsActivity;
import com.squareup.picasso.Picasso;

/**
 * The varargs parameter of execute is not read; the item comes from the constructor's object,
 * which doInBackground casts to SamanLottery in every branch that sends a request.
 */
public class AsyncGetProductDetails extends AsyncTask<Object, Void, SamanProductDetailsResponse> {

    /**
     * One of ListActivity's CONSUME_SCORE constants; it picks the ID, the endpoint and which parts
     * of the screen are filled.
     */
    private final int type;
    private final Context mContext;
    /**
     * Layout that every view is looked up in; for the coupons type it is cast to RecyclerView
     * instead.
     */
    private View rootView;
    private Object object;
    /**
     * Passed to prepareRequestProductDetailsJson along with type and the item's ID.
     */
    private String lang;

    /**
     * May be null; both uses check for that, so a caller can pass no spinner.
     */
    private final ProgressBar progressBar;

    public AsyncGetProductDetails(Context context, ProgressBar progressBar, View rootView, Object object, int type, String lang) {
        this.mContext = context;
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.object = object;
        this.type = type;
        this.lang = lang;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected SamanProductDetailsResponse doInBackground(Object... card) {
        ConnectorHelper helper = new ConnectorHelper();
        consumeScore consumeScore = new consumeScore();
        // Stays null when type matches none of the branches, so onPostExecute then changes nothing
        // but the spinner.
        SamanProductDetailsResponse response = null;
        // Cash items are looked up by cash ID and lotteries by lottery ID, each on its own
        // endpoint; the result of PostDataToServer is cast to the class that is passed in as well.
        if (type == ListActivity.CONSUME_SCORE_CASH) {
            response = (SamanProductDetailsResponse) helper.PostDataToServer(consumeScore.prepareRequestProductDetailsJson(type, ((SamanLottery) object).getCashID(), lang), "https://club.example:449/api/CustomerClubAPI/31_88a15c39-9370-4784-901b-8fea1bea46d7_2", SamanProductDetailsResponse.class);

        } else if (type == ListActivity.CONSUME_SCORE_LOTTERY) {
            response = (SamanProductDetailsResponse) helper.PostDataToServer(consumeScore.prepareRequestProductDetailsJson(type, ((SamanLottery) object).getLotteryID(), lang), "https://club.example:449/api/CustomerClubAPI/30_a287f097-3ace-4731-a12f-8f349ac849b7_2", SamanProductDetailsResponse.class);

        } else if (type == ListActivity.CONSUME_SCORE_VOCHER || type == ListActivity.CONSUME_SCORE_VOCHER_COUPONS) {
            response = (SamanProductDetailsResponse) helper.PostDataToServer(consumeScore.prepareRequestProductDetailsJson(type, ((SamanLottery) object).getVoucherPackID(), lang), "https://club.example:449/api/CustomerClubAPI/33_9203c508-8c6d-460a-9f5b-6b3b002acf07_2", SamanProductDetailsResponse.class);

        }


        return response;
    }

    @Override
    protected void onPostExecute(SamanProductDetailsResponse response) {
        super.onPostExecute(response);
        // Hidden before the response is checked, so the spinner also goes away on a null or failed
        // response.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);


        // Only exception code 1001 counts as success; a null response or any other code leaves the
        // screen as it was.
        if (response != null && response.getException().getCode() == 1001) {
            // The order matters: prepareToShow replaces the shared item with the response, and the
            // calls after it read isExpireDate, isLimited and getNotSoldCoupons from that replaced
            // item.
            if (type != ListActivity.CONSUME_SCORE_VOCHER_COUPONS) {
                prepareToShow(response, rootView);
                prepareBuyButton(response, rootView);
                prepareRemainText(response, rootView);
                prepareImages(response, rootView);
            } else {
                prepareToShowCoupon(response, (RecyclerView) rootView);

            }
        }

    }

    /**
     * Remaining count is getMaxCountSalePerUser parsed as a long minus getPayCount; for example
     * max "5" and payCount 3 give " 2 " followed by the packet label.
     */
    private void prepareRemainText(SamanProductDetailsResponse response, View rootView) {
        final TextView textViewRemain = rootView.findViewById(R.id.textViewRemain);
        if (!response.getResponse().isLimited()) {
            // Vouchers show the remaining count even when not limited; other unlimited types show
            // the unlimited label instead.
            if (type == ListActivity.CONSUME_SCORE_VOCHER) {
                textViewRemain.setText(" " + (Long.parseLong(response.getResponse().getMaxCountSalePerUser()) - response.getResponse().getPayCount()) + " " + mContext.getResources().getString(R.string.packet) + " ");

            } else {
                textViewRemain.setText(" " + mContext.getResources().getString(R.string.unlimited) + " ");
            }
        } else {
            // Limited items get the count through SamanString.prepareString, then it is
            // overwritten with " 0 " when nothing is left, so max "2" with payCount 3 shows 0
            // rather than -1.
            textViewRemain.setText(SamanString.prepareString(" " + (Long.parseLong(response.getResponse().getMaxCountSalePerUser()) - response.getResponse().getPayCount()) + " " + mContext.getResources().getString(R.string.packet) + " "));
            if (Long.parseLong(response.getResponse().getMaxCountSalePerUser()) - response.getResponse().getPayCount() <= 0) {
                textViewRemain.setText(" 0 ");
            }
        }
    }

    private void prepareImages(SamanProductDetailsResponse response, View rootView) {

        final ImageView ImageView = rootView.findViewById(R.id.ImageView);
        final TextView imageViewExpire = rootView.findViewById(R.id.imageViewExpire);
        final TextView imageViewFinish = rootView.findViewById(R.id.imageViewFinish);


        // Both overlay labels start hidden and are shown only by the checks below.
        imageViewExpire.setVisibility(View.GONE);
        imageViewFinish.setVisibility(View.GONE);

        // A logo path of 10 characters or fewer is treated as absent; Picasso loads asynchronously
        // and puts the no-image drawable in place if loading fails.
        if (response.getResponse() != null && response.getResponse().getLogoImagePath() != null && response.getResponse().getLogoImagePath().length() > 10) {
            Picasso picasso = Picasso.get();
            picasso.load(response.getResponse().getLogoImagePath()).error(R.drawable.png_big_no_image).into(ImageView);

        }
        if (!response.getResponse().isLimited()) {
        }
        // Reads the shared item that prepareToShow has just replaced with the server's data.
        if (ProductDetailsActivity.samanLottery.isExpireDate())
            imageViewExpire.setVisibility(View.VISIBLE);
        // The sold-out overlay is only for vouchers that are not expired and have no unsold
        // coupons left; the count and sum fields are then disabled too.
        if (type == ListActivity.CONSUME_SCORE_VOCHER && ProductDetailsActivity.samanLottery.getNotSoldCoupons() <= 0 && !ProductDetailsActivity.samanLottery.isExpireDate()) {
            imageViewFinish.setVisibility(View.VISIBLE);

            final EditText editTextCount = rootView.findViewById(R.id.edit_count);
            final TextView textViewSum = rootView.findViewById(R.id.sum_count);
            editTextCount.setEnabled(false);
            textViewSum.setEnabled(false);
        }

    }

    /**
     * First enables the buy button per type, then lets expiry and per-user limits turn it off
     * again, and attaches the count watcher with the right cap and unit price.
     */
    private void prepareBuyButton(SamanProductDetailsResponse response, View rootView) {

        final EditText editTextCount = rootView.findViewById(R.id.edit_count);
        final TextView textViewSum = rootView.findViewById(R.id.sum_count);
        final Button buttonBuy = rootView.findViewById(R.id.buttonBuy);

        if (type == ListActivity.CONSUME_SCORE_LOTTERY) {
            buttonBuy.setEnabled(true);
        } else if (type == ListActivity.CONSUME_SCORE_CASH) {
            // Cash needs an active wallet; without one the button stays disabled and a modal with
            // the wallet message is shown.
            if (Global.customerNew.getWalletInfo() == null || !Global.customerNew.getWalletInfo().isActive()) {
                buttonBuy.setEnabled(false);
                ProductDetailsActivity.showModal(mContext,mContext.getResources().getString(R.string.wallet),mContext.getResources().getString(R.string.kifePoolGherFaal));
            } else {
                buttonBuy.setEnabled(true);
            }

        } else if (type == ListActivity.CONSUME_SCORE_VOCHER) {
            buttonBuy.setEnabled(true);

        }

        // Re-enabled here so that each restriction below only has to disable it.
        editTextCount.setEnabled(true);

        // Expiry overrides every type and no count watcher is attached at all in that case.
        if (ProductDetailsActivity.samanLottery.isExpireDate()) {
            buttonBuy.setEnabled(false);
            editTextCount.setEnabled(false);
        } else if (type == ListActivity.CONSUME_SCORE_LOTTERY) {
            // For a limited lottery the cap is max minus payCount; at zero or below buying is
            // blocked, but the watcher is still attached, for example max "3" and payCount 1 give
            // a cap of 2.
            if (ProductDetailsActivity.samanLottery.isLimited()) {
                if (Long.parseLong(response.getResponse().getMaxCountSalePerUser()) - response.getResponse().getPayCount() <= 0) {
                    buttonBuy.setEnabled(false);
                    editTextCount.setEnabled(false);
                }

                checkCount(editTextCount, Integer.parseInt(response.getResponse().getMaxCountSalePerUser()) - (int) response.getResponse().getPayCount(), Long.parseLong("" + response.getResponse().getValuePointAsInt()), textViewSum);

            } else {
                if (response.getResponse() != null)
                    checkCount(editTextCount, -1, Long.parseLong("" + response.getResponse().getValuePoint()), textViewSum);
            }
        } else if (type == ListActivity.CONSUME_SCORE_CASH) {
            // Limited cash follows the same rules as a limited lottery.
            if (ProductDetailsActivity.samanLottery.isLimited()) {
                if (Long.parseLong(response.getResponse().getMaxCountSalePerUser()) - response.getResponse().getPayCount() <= 0) {
                    buttonBuy.setEnabled(false);
                    editTextCount.setEnabled(false);
                }
                checkCount(editTextCount, Integer.parseInt(response.getResponse().getMaxCountSalePerUser()) - (int) response.getResponse().getPayCount(), Long.parseLong("" + response.getResponse().getValuePointAsInt()), textViewSum);


            } else {
                checkCount(editTextCount, -1, Long.parseLong("" + response.getResponse().getValuePointAsInt()), textViewSum);
            }
        } else if (type == ListActivity.CONSUME_SCORE_VOCHER) {
            // Vouchers ignore isLimited and are always capped by what is left; when nothing is
            // left the cap is 0 and both the field and button are disabled.
            if (Long.parseLong(response.getResponse().getMaxCountSalePerUser()) - response.getResponse().getPayCount() <= 0) {
                checkCount(editTextCount, 0, Long.parseLong("" + response.getResponse().getValuePointAsInt()), textViewSum);

                editTextCount.setEnabled(false);
                buttonBuy.setEnabled(false);
            } else {
                checkCount(editTextCount, Integer.parseInt(response.getResponse().getMaxCountSalePerUser()) - (int) response.getResponse().getPayCount(), Long.parseLong("" + response.getResponse().getValuePointAsInt()), textViewSum);

            }
        }

    }

    private void prepareToShowCoupon(SamanProductDetailsResponse response, View rootView) {
    }

    /**
     * Does nothing when the response carries no item, so the earlier shared item stays in place.
     */
    private void prepareToShow(SamanProductDetailsResponse response, View rootView) {
        if (response.getResponse() != null) {

            // The three IDs are saved from the current shared item and put back after the swap, so
            // the IDs used for the request survive whatever the response carries.
            int voucherPackID = ProductDetailsActivity.samanLottery.getVoucherPackID();
            int cashID = ProductDetailsActivity.samanLottery.getCashID();
            int lotteryID = ProductDetailsActivity.samanLottery.getLotteryID();
            ProductDetailsActivity.samanLottery = response.getResponse();
            ProductDetailsActivity.samanLottery.setCashID(cashID);
            ProductDetailsActivity.samanLottery.setLotteryID(lotteryID);
            ProductDetailsActivity.samanLottery.setVoucherPackID(voucherPackID);

            final TextView textViewTitle = rootView.findViewById(R.id.TextViewName);
            final TextView textViewVocherName = rootView.findViewById(R.id.textViewVocherName);
            final TextView textViewValuePoint = rootView.findViewById(R.id.textViewValuePoint);
            final TextView textViewValuePointValue = rootView.findViewById(R.id.textViewValuePointValue);
            final TextView textViewCount = rootView.findViewById(R.id.textViewPayCount);
            final TextView textViewUrl = rootView.findViewById(R.id.textViewCompanyUrl);
            final TextView textViewCopons = rootView.findViewById(R.id.textViewCopons);
            final LinearLayout linearLayoutMoreThanOne = rootView.findViewById(R.id.linearLayoutPayCount);
            final LinearLayout linearLayoutPayCountCopon = rootView.findViewById(R.id.linearLayoutPayCountCopon);
            final Button buttonSeeCoupons = rootView.findViewById(R.id.buttonSeeCoupons);
            final TextView TextViewCompany = rootView.findViewById(R.id.TextViewCompany);
            final TextView TextViewDate = rootView.findViewById(R.id.textViewDate);
            final TextView textViewValueSummery = rootView.findViewById(R.id.textViewValueSummery);
            final TextView textViewValueLotteryDate = rootView.findViewById(R.id.textViewValueLotteryDate);
            final TextView TextViewBonus = rootView.findViewById(R.id.TextViewBonus);


            textViewTitle.setText(response.getResponse().getName().toString());
            textViewCount.setText("" + response.getResponse().getPayCount());

            if (response.getResponse().getCompanyURL() != null && response.getResponse().getCompanyURL().length() > 10) {
                textViewUrl.setVisibility(View.VISIBLE);

                textViewUrl.setText(response.getResponse().getCompanyURL());

                final StringBuilder stringBuilderUrl = new StringBuilder();
                if (textViewUrl.getText().toString().contains("http")) {
                    stringBuilderUrl.append(textViewUrl.getText().toString());
                } else {
                    stringBuilderUrl.append("http://");
                    stringBuilderUrl.append(textViewUrl.getText().toString());
                }

                textViewUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mContext is cast to Activity here, so the task must be created with an
                        // Activity context for the click to work.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuilderUrl.toString()));
                        ((Activity) mContext).startActivity(browserIntent);
                    }
                });

            }


            // The lottery price reads as points plus the samani label, with " + " and the rial
            // value added only when getRialValueAsInt is at least 1.
            if (type == ListActivity.CONSUME_SCORE_LOTTERY) {
                textViewValuePoint.setText(mContext.getResources().getString(R.string.my_bought_pre) + " ");
                TextViewBonus.setText(ProductDetailsActivity.samanLottery.getBonus());
                textViewValueLotteryDate.setVisibility(View.GONE);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(response.getResponse().getValuePoint());
                stringBuilder.append(" ");
                stringBuilder.append(mContext.getResources().getString(R.string.samani));
                if (response.getResponse().getRialValueAsInt() >= 1) {
                    stringBuilder.append(" + ");
                    stringBuilder.append(response.getResponse().getRialValue());
                    stringBuilder.append(mContext.getResources().getString(R.string.rial));
                }

                textViewValuePointValue.setText(stringBuilder.toString());
                // The date and summary lines end with a newline only in the lottery branch.
                TextViewDate.setText(mContext.getResources().getString(R.string.packet_pre_text) + " " + response.getResponse().getValidityFromDate() + " " + mContext.getResources().getString(R.string.packet_pre_text_2) + " " + response.getResponse().getValidityToDate() + "\n");
                textViewValueSummery.setText(response.getResponse().getSummery() + "\n");


            } else if (type == ListActivity.CONSUME_SCORE_CASH) {
                // Cash shows its points and rial value together in one line with a fixed lead-in
                // label.
                textViewValuePoint.setText(mContext.getResources().getString(R.string.my_bought_pre_tabdil_vajh) + " ");
                textViewValuePointValue.setText(mContext.getResources().getString(R.string.my_bought_pre_tabdil_vajh_pre) + " " + response.getResponse().getValuePoint() + " " + mContext.getResources().getString(R.string.samani) + " " + response.getResponse().getRialValue() + " " + mContext.getResources().getString(R.string.rial));
                TextViewDate.setText(mContext.getResources().getString(R.string.packet_pre_text) + " " + response.getResponse().getValidityFromDate() + " " + mContext.getResources().getString(R.string.packet_pre_text_2) + " " + response.getResponse().getValidityToDate());
                textViewValueSummery.setText(response.getResponse().getSummery());

            } else if (type == ListActivity.CONSUME_SCORE_VOCHER) {

                ProductDetailsActivity.samanLottery.setVoucherPackID(voucherPackID);
                // The see-coupons button is wired only when there is at least one coupon;
                // otherwise the whole coupon row is hidden.
                if (ProductDetailsActivity.samanLottery.getCoupons().length >= 1) {
                    buttonSeeCoupons.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Gson gson = new Gson();
                            Intent intent = new Intent(mContext, ListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt(ListActivity.TYPE, ListActivity.COUPONS);
                            // ListActivity opens in COUPONS mode and gets the shared item as Gson
                            // JSON under ListActivity.OBJECT.
                            bundle.putString(ListActivity.OBJECT, gson.toJson(ProductDetailsActivity.samanLottery));
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                    final StringBuilder coponString = new StringBuilder();
                    coponString.append(mContext.getString(R.string.copuns));
                    coponString.append("\n");
                    // Each coupon goes on its own line under the coupons heading.
                    for (String s : ProductDetailsActivity.samanLottery.getCoupons()) {
                        coponString.append(s);
                        coponString.append("\n");
                    }

                    textViewCopons.setText(coponString.toString());
                } else {
                    linearLayoutPayCountCopon.setVisibility(View.GONE);
                }

                textViewCount.setText("" + response.getResponse().getPayCount());

                textViewVocherName.setText(response.getResponse().getVoucherName());
                textViewVocherName.setVisibility(View.VISIBLE);
                TextViewDate.setText(mContext.getResources().getString(R.string.packet_pre_text) + " " + response.getResponse().getValidityFromDate() + " " + mContext.getResources().getString(R.string.packet_pre_text_2) + " " + response.getResponse().getValidityToDate());
                // Voucher prices can combine points, rials and a wallet amount, so they go through
                // preparePayValueTitle.
                preparePayValueTitle(mContext, response.getResponse().getValuePoint(), response.getResponse().getRialValue(), response.getResponse().getWalletRialValue(), textViewValuePointValue);
                textViewValueSummery.setText(response.getResponse().getSummery());
            }

            // The company name is shown only for voucher types; lottery and cash hide it.
            if (type != ListActivity.CONSUME_SCORE_LOTTERY && type != ListActivity.CONSUME_SCORE_CASH) {
                if (ProductDetailsActivity.samanLottery.getCompanyName() != null) {

                    // Names longer than 12 characters are cut to 12 characters and followed by "
                    // ...".
                    if (ProductDetailsActivity.samanLottery.getCompanyName().length() > 12) {

                        TextViewCompany.setText(ProductDetailsActivity.samanLottery.getCompanyName().substring(0, 12) + " ...");
                    } else {
                        TextViewCompany.setText(ProductDetailsActivity.samanLottery.getCompanyName());
                        // pad short names with spaces alternately on both sides
                        for (int i = 0; i <= 15 - ProductDetailsActivity.samanLottery.getCompanyName().length(); i++) {
                            // The loop runs 16 minus the name length times, appending on even
                            // steps and prepending on odd ones, so a 4-character name gets 6
                            // spaces on each side.
                            if (i % 2 == 0)
                                TextViewCompany.setText(TextViewCompany.getText().toString() + " ");
                            else
                                TextViewCompany.setText(" " + TextViewCompany.getText().toString());
                        }
                    }


                }

            } else {
                TextViewCompany.setVisibility(View.GONE);
            }

            // Multiplying by 0L sets the shared total to zero; the count watcher sets it again
            // once the count text changes.
            ProductDetailsActivity.sumPrice = response.getResponse().getValuePointAsInt() * 0L;

        }


    }

    /**
     * Parts whose value is null or "0" are left out: points with the samani label, then " + " and
     * rials, then " or " and the wallet amount with its label. For example, points "1000", rials
     * "0" and wallet "5000" give points, the or label, then the wallet part.
     */
    public static void preparePayValueTitle(Context mContext, String valuePoint, String rialValue, String walletValue, TextView textViewValueTitle) {
        final StringBuilder payValue = new StringBuilder();

        if (valuePoint != null && !valuePoint.equals("0")) {
            // Points and the wallet amount go through SamanString.addSeparatorX; the rial value is
            // appended as it is.
            payValue.append(SamanString.addSeparatorX(valuePoint));
            payValue.append(" ");
            payValue.append(mContext.getResources().getString(R.string.samani));
        }
        if (rialValue != null && !rialValue.equals("0")) {
            // " + " only joins rials to a points part that was actually written.
            if (valuePoint != null && !valuePoint.equals("0"))
                payValue.append(" + ");
            payValue.append(rialValue);
            payValue.append(mContext.getResources().getString(R.string.rial));
        }
        // The or label is written only when some price precedes it and there is also a wallet
        // amount.
        if (((rialValue != null && !rialValue.equals("0")) || (valuePoint != null && !valuePoint.equals("0"))) && (walletValue != null && !walletValue.equals("0"))) {
            payValue.append(" ");
            payValue.append(mContext.getResources().getString(R.string.or));
            payValue.append(" ");
        }

        if (walletValue != null && !walletValue.equals("0")) {
            payValue.append(SamanString.addSeparatorX(walletValue));
            payValue.append(" ");
            payValue.append(mContext.getResources().getString(R.string.rial));
            payValue.append(" ");
            payValue.append(mContext.getResources().getString(R.string.from));
            payValue.append(" ");
            payValue.append(mContext.getResources().getString(R.string.wallet));
        }
        textViewValueTitle.setText(payValue.toString());
    }

    /**
     * max caps the count, and -1 means no cap but at most 4 digits; min is the price of one unit,
     * multiplied by the count to get the total.
     */
    private void checkCount(EditText editText, int max, Long min, TextView textView) {

        editText.addTextChangedListener(new TextWatcher() {

            // The value before each edit, used to roll back input that cannot be accepted.
            int lastValue;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // An empty field counts as 0; text that does not parse leaves lastValue as it was.
                if (s.toString().equals("")) {
                    lastValue = 0;
                } else {
                    try {
                        lastValue = Integer.parseInt(s.toString());
                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (s.toString().equals("")) {
                        // Replacing the text runs this watcher again; the nested pass sees "0"
                        // equal to its lastValue of 0 and only recomputes the zero total.
                        s.replace(0, s.length(), "0");
                    } else if (Integer.parseInt(s.toString()) != lastValue) {
                        if (max == -1) {
                            // Without a cap, a fifth digit is refused, so typing 12345 after 1234
                            // puts back 1234.
                            if (("" + Integer.parseInt(s.toString())).length() > 4) {
                                s.replace(0, s.length(), "" + lastValue);
                            } else {
                                s.replace(0, s.length(), "" + Integer.parseInt(s.toString()));
                            }

                        } else {
                            // With a cap, any value at or above it becomes the cap, so with max 3
                            // typing 5 gives "3", and a cap of 0 forces 0.
                            if (Integer.parseInt(s.toString()) >= max) {
                                s.replace(0, s.length(), "" + max);
                            } else {
                                s.replace(0, s.length(), "" + Integer.parseInt(s.toString()));
                            }

                        }

                    }

                    // The total is unit price times count, for example 250 times 4 shows "1000"
                    // with the samani label, and both numbers are written to the statics in
                    // ProductDetailsActivity.
                    final Long sum = min * Integer.parseInt(s.toString());
                    textView.setText(sum + " " + mContext.getResources().getString(R.string.samani));

                    ProductDetailsActivity.sumPrice = sum;
                    ProductDetailsActivity.sumCount = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    // Text that is not a number or does not fit in an int puts back the value from
                    // before the edit.
                    s.replace(0, s.length(), "" + lastValue);
                }

            }
        });


    }
}
