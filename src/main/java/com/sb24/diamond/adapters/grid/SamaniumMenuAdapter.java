/*
 * Backs a RecyclerView menu in which each row shows a title from the names array, an icon-font
 * glyph built from the matching entry of the image array, and a badge from the count array when
 * that value is 1 or more. Tapping a row compares its displayed title with string resources. A
 * match either starts an activity, shows a bottom-sheet dialog, or requests ladder-step data from
 * the server and fills a rating sheet with it. The three arrays are read at the same position, and
 * only the image array sets the item count. The static rootView has to be set before the rating
 * row is tapped. The static modal helpers read state from Global, and each dialog path casts the
 * context to Activity.
 */
package com.sb24.diamond.adapters.grid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.sb24.diamond.activities.ContainerActivity;
import com.sb24.diamond.activities.accounting.EditProfileActivity;
import com.sb24.diamond.activities.apptour.AppTourWalletActivity;
import com.sb24.diamond.activities.samanium.DiscountCardRequestActivity;
import com.sb24.diamond.activities.samanium.InviteFriendsActivity;
import com.sb24.diamond.activities.samanium.SurveyActivity;
import com.sb24.diamond.activities.samanium.TransferPointActivity;
import com.sb24.diamond.activities.wallet.BranchServicesActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.ConfigEnRequest;
import com.sb24.diamond.classes.model.httpResponse.ladderSteps.LadderStepInfoResponse;
import com.sb24.diamond.classes.model.httpResponse.ladderSteps.LaderStepsResponse;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.SamanString;
import com.sb24.diamond.view.fragments.consumeScore.ProductDetailsActivity;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter whose rows all share one click handler, which chooses its action by row title rather
 * than by position or view type.
 */
public class SamaniumMenuAdapter extends RecyclerView.Adapter<SamaniumMenuAdapter.ViewHolder> {
    /**
     * Static, so it is shared by every instance and outlives any single adapter. The rating branch
     * shows the circleProgress spinner from it and passes it to SamaniumRetrofitCallback, so a
     * null or stale view breaks that branch.
     */
    public static View rootView;
    private String[] mItemNames;
    private String[] mItemImages;
    private Context mContext;
    /**
     * Badge numbers indexed by row position, in parallel with the names and image arrays.
     */
    private final int[] count;

    /**
     * Keeps the caller's array references as they are, so later changes the caller makes to those
     * arrays show up on the next bind.
     */
    public SamaniumMenuAdapter(Context context, String[] names, String[] urls, int[] count) {
        mContext = context;
        mItemImages = urls;
        mItemNames = names;
        this.count = count;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passes the adapter's stored context rather than the parent's. The holder's dialog
        // branches cast it to Activity, so the adapter must be built with an Activity context for
        // those rows to work.
        return new ViewHolder(mContext, inflater.inflate(R.layout.a_row_samanium_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // fill gets the names and image arrays as arguments but reads count from the outer adapter
        // field.
        holder.fill(mItemImages, mItemNames, position);
    }

    @Override
    public long getItemId(int position) {
        return Arrays.asList(mItemImages).indexOf(position);
    }

    @Override
    public int getItemCount() {
        // The count comes only from the image array. Names and count are indexed with the same
        // position, so if either is shorter, binding the last rows throws
        // ArrayIndexOutOfBoundsException.
        return mItemImages.length;
    }


    /**
     * Declared as an inner, non-static class so that fill can reach the adapter's count array.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewTitle;
        TextView textViewImage;
        TextView textViewCount;
        /**
         * Shadows the adapter's field of the same name, and it is given the same context in
         * onCreateViewHolder.
         */
        Context mContext;
        TextView flag;

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;

            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewImage = itemView.findViewById(R.id.icomoon);
            textViewCount = itemView.findViewById(R.id.textViewCount);
            flag = itemView.findViewById(R.id.textViewFlag);
        }

        /**
         * Binds the row and installs a new click listener on every bind. Because holders are
         * recycled, each listener has to reflect the row's current title, which it reads when
         * tapped.
         */
        public void fill(String[] urls, String[] names, int position) {

            textViewTitle.setText(names[position]);
            // The raw code is set first and then replaced by the decoded glyph further down. When
            // the code is null, setText(null) clears the view and the icon is hidden.
            textViewImage.setText(urls[position]);
            // For example, a count of 3 shows "3", while 0 or a negative value hides the badge.
            // The GONE branch matters because a recycled row could otherwise keep the badge from
            // an earlier position.
            if (count[position] >= 1) {
                textViewCount.setText(count[position] + "");
                textViewCount.setVisibility(View.VISIBLE);
            } else {
                textViewCount.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every branch is a separate if rather than else-if, so all title checks run
                    // on each tap. A title that matches no resource does nothing.
                    if (textViewTitle.getText().equals(mContext.getResources().getString(R.string.menu2_davat_az_dostan))) {
                        Intent intent = new Intent(mContext, InviteFriendsActivity.class);
                        mContext.startActivity(intent);
                    }
                    if (textViewTitle.getText().equals(mContext.getResources().getString(R.string.menu2_nazar_sanj))) {
                        // The survey opens only when the batch data is loaded and it reports at
                        // least one question. Otherwise a modal shows the survey error text. A
                        // non-null batch with a null Response or survey would throw here.
                        if (Global.application.batchs != null && Global.application.batchs.Response.getSurvey().getQuestionCount() >= 1) {
                            Intent intent = new Intent(mContext, SurveyActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else {
                            final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
                            // The cast throws ClassCastException if the context is not an
                            // Activity. The sheet is inflated with a null parent because the
                            // dialog supplies its own container.
                            View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_modal, null);
                            dialog.setContentView(view);

                            TextView textViewTitle = view.findViewById(R.id.textViewTitle);
                            TextView textViewText = view.findViewById(R.id.textViewText);

                            textViewTitle.setText(mContext.getString(R.string.samaniumi_aziz));
                            textViewText.setText(mContext.getString(R.string.error_text_nazarsanji_3001));

                            dialog.show();
                        }
                    }
                    if (textViewTitle.getText().equals(mContext.getResources().getString(R.string.menu2_ghorekeshi))) {

                        // Builds the intent from the application context but starts it through the
                        // row's context, passing a fixed type string and the row title as extras.
                        Intent intent = new Intent(mContext.getApplicationContext(), ContainerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "samanium > ghore keshi");
                        bundle.putString("title", mContext.getString(R.string.menu2_ghorekeshi));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                    if (textViewTitle.getText().equals(mContext.getResources().getString(R.string.rating))) {
                        // The spinner is made visible before the request is sent. Nothing in this
                        // adapter hides it again; the only code that could is
                        // SamaniumRetrofitCallback, which receives rootView.
                        ProgressBar circleProgress = rootView.findViewById(R.id.circleProgress);
                        circleProgress.setVisibility(View.VISIBLE);
                        SamaniumNotification samaniumNotification = new SamaniumNotification();
                        // SamaniumNotification builds the request body, and the adapter only
                        // forwards it.
                        ConfigEnRequest request = samaniumNotification.prepareRequestForLadderStep();
                        Global.retrofit.requestLadderStepInfo(request,
                                new SamaniumRetrofitCallback<>(mContext, rootView, true, null, new Callback<Object>() {
                                    @Override
                                    public void onResponse(Call<Object> call, Response<Object> responseAll) {
                                        Gson gson = new Gson();
                                        // The callback is typed to Object, so the body is
                                        // serialized to a Gson tree and then mapped into
                                        // LaderStepsResponse to get typed access.
                                        LaderStepsResponse response = gson.fromJson(gson.toJsonTree(responseAll.body()), LaderStepsResponse.class);
                                        final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
                                        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_rating, null);
                                        dialog.setContentView(view);

                                        TextView textViewTitle = view.findViewById(R.id.textViewTitle);
                                        TextView textViewText = view.findViewById(R.id.textViewText);
                                        // The sheet is shown before its score fields are filled,
                                        // and the text set afterwards still appears in the open
                                        // dialog.
                                        dialog.show();
                                        // A null step list leaves the layout's default score texts
                                        // unchanged.
                                        if (response.getResponse() != null) {
                                            for (LadderStepInfoResponse it : response.getResponse()) {
                                                // Step 0 shows its minimum score as it is, while
                                                // steps 1 to 3 show the minimum minus one. For
                                                // example, step 1 with a minimum of 1000 shows
                                                // addSeparatorX(999) followed by " + ". Steps
                                                // outside 0 to 3 are ignored.
                                                if (it.Step == 0)
                                                    ((TextView) view.findViewById(R.id.TextViewScore0)).setText(SamanString.addSeparatorX(it.getMinScore()) + " + ");
                                                if (it.Step == 1)
                                                    ((TextView) view.findViewById(R.id.TextViewScore1)).setText(SamanString.addSeparatorX(it.getMinScore() - 1) + " + ");
                                                if (it.Step == 2)
                                                    ((TextView) view.findViewById(R.id.TextViewScore2)).setText(SamanString.addSeparatorX(it.getMinScore() - 1) + " + ");
                                                if (it.Step == 3)
                                                    ((TextView) view.findViewById(R.id.TextViewScore3)).setText(SamanString.addSeparatorX(it.getMinScore() - 1) + " + ");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Object> call, Throwable t) {
                                        // On failure a short snackbar appears, anchored to the
                                        // tapped row, and no dialog opens.
                                        Snackbar.make(itemView, mContext.getResources().getString(R.string.try_again), BaseTransientBottomBar.LENGTH_SHORT).show();
                                    }
                                }));

                    }
                    if (textViewTitle.getText().equals(mContext.getResources().getString(R.string.menu2_chash_back))) {
                        Intent intent = new Intent(mContext.getApplicationContext(), ContainerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "samanium > chash back");
                        bundle.putString("title", mContext.getString(R.string.menu2_chash_back));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                    if (textViewTitle.getText().equals(mContext.getResources().getString(R.string.discountCard))) {
                        // The profile counts as complete only when both the name and the family
                        // are non-null and at least two characters long. For example, "Al" passes
                        // and "A" does not. If either check fails, the edit-profile confirm sheet
                        // is shown instead.
                        if (Global.customerNew.getName() != null && Global.customerNew.getName().length() >= 2
                                && Global.customerNew.getFamily() != null && Global.customerNew.getFamily().length() >= 2) {
                            Intent intent = new Intent(mContext, DiscountCardRequestActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            showModalEditProfile(mContext);
                        }
                    }
                    if (textViewTitle.getText().equals(mContext.getResources().getString(R.string.transferPoint))) {
                        Intent intent = new Intent(mContext, TransferPointActivity.class);
                        Bundle bundle = new Bundle();
                        // The point transfer and the wallet transfer branches both open
                        // TransferPointActivity and differ only in this type extra, 100 here and
                        // 101 for the wallet.
                        bundle.putInt("type", 100);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }

                    if (textViewTitle.getText().equals(mContext.getResources().getString(R.string.wallet))) {
                        // If wallet info is present and the wallet is already registered, neither
                        // branch runs, so tapping the wallet row does nothing.
                        if (Global.customerNew.getWalletInfo() == null) {
                            ProductDetailsActivity.showModal(mContext, mContext.getResources().getString(R.string.wallet), mContext.getResources().getString(R.string.kifePoolGherFaalFromServer));
                        } else if (!Global.customerNew.isIsWalletRegistered()) {
                            // The wallet tour opens only when the configured ladder step and score minimums are met
                            if ((Global.application.config.getResponse().getSamaniumSetting().getMinimumLadderStepWallet() == 0 && Global.application.config.getResponse().getSamaniumSetting().getMinimumSamanScoreWallet() == 0)
                                    || (Global.application.config.getResponse().getSamaniumSetting().getMinimumLadderStepWallet() == 0 && Integer.parseInt(Global.customerNew.getScores().getSamanScore()) > Global.application.config.getResponse().getSamaniumSetting().getMinimumSamanScoreWallet() && Global.application.config.getResponse().getSamaniumSetting().getMinimumSamanScoreWallet() != 0)
                                    || (Global.application.config.getResponse().getSamaniumSetting().getMinimumLadderStepWallet() != 0 && Global.application.config.getResponse().getSamaniumSetting().getMinimumLadderStepWallet() <= Global.customerNew.getLadderInfo().getLadderStepCode() && Global.application.config.getResponse().getSamaniumSetting().getMinimumSamanScoreWallet() == 0)
                                    || (Global.application.config.getResponse().getSamaniumSetting().getMinimumLadderStepWallet() != 0 && Global.application.config.getResponse().getSamaniumSetting().getMinimumLadderStepWallet() <= Global.customerNew.getLadderInfo().getLadderStepCode() && Global.application.config.getResponse().getSamaniumSetting().getMinimumSamanScoreWallet() <= Global.customerNew.getScores().getSamanScoreAsInt() && Global.application.config.getResponse().getSamaniumSetting().getMinimumSamanScoreWallet() != 0)

                            ) {

                                // This point is reached in four cases. Both minimums are 0. Or the
                                // step minimum is 0 and the score is strictly greater than a
                                // non-zero score minimum. Or the ladder step is at least a
                                // non-zero step minimum and the score minimum is 0. Or both
                                // minimums are non-zero and both are met, using >= for the score.
                                // For example, with step minimum 0 and score minimum 500, a score
                                // of 500 fails. With step minimum 2 and score minimum 500, step 2
                                // and score 500 pass.
                                Intent intent = new Intent(mContext, AppTourWalletActivity.class);
                                mContext.startActivity(intent);
                            } else {
                                // When the thresholds are not met, the sheet lists the minimums
                                // that are configured.
                                showModalWallet(mContext);
                            }
                        }

                    }
                    if (textViewTitle.getText().equals(mContext.getResources().getString(R.string.spend_wallet))) {
                        Intent intent = new Intent(mContext.getApplicationContext(), ContainerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "samanium > spend wallet");
                        bundle.putString("title", mContext.getString(R.string.spend_wallet));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                    if (textViewTitle.getText().equals(mContext.getResources().getString(R.string.wallet_menu_branch_services))) {
                        Intent intent = new Intent(mContext, BranchServicesActivity.class);
                        mContext.startActivity(intent);
                    }
                    if (textViewTitle.getText().equals(mContext.getResources().getString(R.string.wallet_menu_transfer_wallet))) {
                        // Missing wallet info means the wallet is inactive on the server.
                        if (Global.customerNew.getWalletInfo() == null) {
                            ProductDetailsActivity.showModal(mContext, mContext.getResources().getString(R.string.wallet), mContext.getResources().getString(R.string.kifePoolGherFaalFromServer));
                        } else if (!Global.customerNew.getWalletInfo().isActive()) {
                            ProductDetailsActivity.showModal(mContext, mContext.getResources().getString(R.string.wallet), mContext.getResources().getString(R.string.kifePoolGherFaal));
                        } else {
                            // The balance is a string and goes through Double.parseDouble, so a
                            // non-numeric balance throws NumberFormatException inside the click
                            // handler. With a wage of 0 the balance must be above 0. Otherwise it
                            // must exceed the wage: with a wage of 5000, "5000" is refused and
                            // "5000.5" is accepted. Both branches apply the test balance > wage.
                            if (Global.application.config.getResponse().getSamaniumSetting().getTransferWalletWage() == 0) {
                                if (Double.parseDouble(Global.customerNew.getWalletInfo().getBalance()) > 0) {
                                    Intent intent = new Intent(mContext, TransferPointActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", 101);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                } else {
                                    ProductDetailsActivity.showModal(mContext, mContext.getResources().getString(R.string.you_no_have_mojodi_enugh2), mContext.getResources().getString(R.string.you_no_have_mojodi_enugh));
                                }
                            } else {
                                if (Double.parseDouble(Global.customerNew.getWalletInfo().getBalance()) > Global.application.config.getResponse().getSamaniumSetting().getTransferWalletWage()) {
                                    Intent intent = new Intent(mContext, TransferPointActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", 101);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                } else {
                                    ProductDetailsActivity.showModal(mContext, mContext.getResources().getString(R.string.you_no_have_mojodi_enugh2), mContext.getResources().getString(R.string.you_no_have_mojodi_enugh));
                                }
                            }
                        }
                    }
                    if (textViewTitle.getText().equals(mContext.getResources().getString(R.string.wallet_menu_payment_history))) {
                        Intent intent = new Intent(mContext.getApplicationContext(), ContainerActivity.class);
                        Bundle bundle = new Bundle();
                        // The type string is passed exactly as written, spelling included.
                        bundle.putString("type", "WalletHistoy");
                        bundle.putString("title", mContext.getString(R.string.WalletHistoyTitle));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });

            // Wraps the code in an HTML hex character reference, so "abc" becomes "&#xabc;", and
            // then parses it into a single character. A null code uses INVISIBLE rather than GONE,
            // so the row keeps the icon's space and stays aligned.
            if (urls[position] != null) {
                // The icon is an icon-font glyph given as a hex code point
                String str = "&#x" + urls[position] + ";";
                textViewImage.setText(str);
                // From API 24 the overload with mode flags is used, and older devices fall back to
                // the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    textViewImage.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY));
                else textViewImage.setText(Html.fromHtml(str));
            } else {
                textViewImage.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Static, so it can be called without an adapter. It needs an Activity context because of the
     * inflater cast. Submit opens EditProfileActivity and then dismisses the sheet, while No only
     * dismisses it.
     */
    public static void showModalEditProfile(Context mContext) {

        final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_confirm_modal, null);
        dialog.setContentView(view);

        TextView textViewTitle = view.findViewById(R.id.textViewTitle);
        TextView textViewText = view.findViewById(R.id.textViewText);
        Button buttonNo = view.findViewById(R.id.buttonNo);
        Button buttonSubmit = view.findViewById(R.id.buttonSubmit);

        textViewTitle.setText(mContext.getString(R.string.edit_profile));
        textViewText.setText(mContext.getString(R.string.complete_profile));


        dialog.show();

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditProfileActivity.class);
                mContext.startActivity(intent);
                dialog.dismiss();
            }
        });

        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Reuses the connection-lost layout as a wallet-limit notice. The message depends on which
     * wallet minimums in the config are non-zero. For example, a step minimum of 2 and a score
     * minimum of 0 selects wallet_limit_message_3, filled with getLadderLevel(2). When both are 0
     * the text is left empty.
     */
    public static void showModalWallet(Context mContext) {

        final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_connection_lost, null);
        dialog.setContentView(view);

        TextView iconView = view.findViewById(R.id.icomoonTextViewfinger);
        TextView textViewTitle = view.findViewById(R.id.textView);
        TextView textViewText = view.findViewById(R.id.textViewText);
        Button buttonTryAgain = view.findViewById(R.id.buttonTryAgain);

        textViewText.setVisibility(View.VISIBLE);
        buttonTryAgain.setVisibility(View.INVISIBLE);
        buttonTryAgain.setText(mContext.getString(R.string.ok));

        textViewTitle.setText(mContext.getString(R.string.wallet_limit));
        iconView.setText(mContext.getString(R.string.icomon_accepted_user));

        // The checks go from most to least specific. Both minimums set uses the message with a
        // score and a level, then the step alone, then the score alone.
        if (Global.application.config.getResponse().getSamaniumSetting().getMinimumLadderStepWallet() != 0 && Global.application.config.getResponse().getSamaniumSetting().getMinimumSamanScoreWallet() != 0) {
            textViewText.setText(String.format(mContext.getString(R.string.wallet_limit_message), Global.application.config.getResponse().getSamaniumSetting().getMinimumSamanScoreWallet(), getLadderLevel(Global.application.config.getResponse().getSamaniumSetting().getMinimumLadderStepWallet())));

        } else if (Global.application.config.getResponse().getSamaniumSetting().getMinimumLadderStepWallet() != 0) {
            textViewText.setText(String.format(mContext.getString(R.string.wallet_limit_message_3), getLadderLevel(Global.application.config.getResponse().getSamaniumSetting().getMinimumLadderStepWallet())));
        } else if (Global.application.config.getResponse().getSamaniumSetting().getMinimumSamanScoreWallet() != 0) {
            textViewText.setText(String.format(mContext.getString(R.string.wallet_limit_message_2), Global.application.config.getResponse().getSamaniumSetting().getMinimumSamanScoreWallet()));
        } else textViewText.setText("");

        dialog.show();

        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditProfileActivity.class);
                mContext.startActivity(intent);
                dialog.dismiss();
            }
        });

    }

    /**
     * Returns one of four fixed Unicode labels for steps 0 to 3, and an empty string for any other
     * value such as 4 or -1. With an empty label, the wallet message shows an empty level.
     */
    private static String getLadderLevel(int ladderStep) {
        if (ladderStep == 0)
            return "\u0627\u0648\u0644 (\u0622\u0628\u06cc)";

        if (ladderStep == 1)
            return "\u062f\u0648\u0645 (\u0628\u0631\u0646\u0632\u06cc)";

        if (ladderStep == 2)
            return "\u0633\u0648\u0645 (\u0646\u0642\u0631\u0647 \u0627\u06cc)";

        if (ladderStep == 3)
            return "\u0686\u0647\u0627\u0631\u0645 (\u0637\u0644\u0627\u06cc\u06cc)";
        else
            return "";

    }

}
