/*
 * Shows a list of ScoreDepositItem rows in a RecyclerView, where each item's getType() value picks
 * one of five row kinds: big header, small header, score detail, empty, or filter-chip row.
 * onCreateViewHolder inflates the layout for the view type, and onBindViewHolder sends the item to
 * the matching ViewHolder fill method. The same item list, adapter and host rootView are handed to
 * every holder. A static flag on DepositScoreListFragment turns on a slide-up animation on bind,
 * which is cleared on detach. A private static helper requests more detail for one score over
 * Retrofit and shows the result in a bottom sheet.
 */
package com.oblario.samanium.adapters.List;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.businessLayout.consumeScore;
import com.oblario.samanium.fragments.DepositScoreListFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipView;
import com.sb24.diamond.adapters.MainChipViewAdapterDepositScoreDetails;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.SamaniScoreDetailsListRequest;
import com.sb24.diamond.classes.model.httpResponse.consumeScore.SamaniScoreMoreDetailResponse;
import com.sb24.diamond.classes.model.main.consumeScore.ScoreDepositItem;
import com.sb24.diamond.classes.model.main.consumeScore.ScoreSamaniItem;
import com.sb24.diamond.classes.model.main.consumeScore.Tag;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepositScoreDetailListAdapter extends RecyclerView.Adapter<DepositScoreDetailListAdapter.ViewHolder> {

    /**
     * The inflater, item list and context are set once in the constructor and shared by every row
     * created later.
     */
    LayoutInflater inflater = null;
    List<ScoreDepositItem> scoreDepositItems = null;
    Context mContext = null;

    /**
     * Set to the bound position each time a bind starts the slide-up animation; it starts at -1.
     */
    private int lastPosition = -1;

    /**
     * View-type codes that ScoreDepositItem.getType() must return; any other value keeps the
     * default voucher layout in onCreateViewHolder and binds nothing.
     */
    public final static int BIG_HEADER_ROW = 501;
    public final static int SCORE_DETAIL_ROW = 502;
    public final static int SMALL_HEADER_ROW = 503;
    public final static int SCORE_EMPTY_ROW = 504;
    public final static int SCORE_FILTER_ROW = 505;

    /**
     * Host view passed to every holder and chip adapter; showModal_1 looks up the circleProgress
     * bar inside it.
     */
    public final View rootView;

    /**
     * Self-reference set in the constructor so it can be handed to each ViewHolder.
     */
    DepositScoreDetailListAdapter adapter;

    /**
     * The list is kept by reference, not copied, so the caller's later edits appear once the
     * adapter is notified.
     */
    public DepositScoreDetailListAdapter(Context mContext, View view, List<ScoreDepositItem> scoreDepositItems) {
        super();
        inflater = LayoutInflater.from(mContext);
        this.scoreDepositItems = scoreDepositItems;
        this.mContext = mContext;
        this.rootView = view;
        adapter = this;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any running slide-up animation so a recycled view does not reappear partway
        // through it.
        holder.itemView.clearAnimation();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {

        // Default layout; known types overwrite it below, so only an unknown view type keeps it.
        View row = inflater.inflate(R.layout.a_d_row_my_purchase_vocher, parent, false);
        if (viewType == SCORE_EMPTY_ROW) {
            row = inflater.inflate(R.layout.a_d_row_my_purchase_empty, parent, false);
        } else if (viewType == SCORE_FILTER_ROW) {
            row = inflater.inflate(R.layout.a_d_row_my_purchase_filter, parent, false);
        } else if (viewType == BIG_HEADER_ROW || viewType == SMALL_HEADER_ROW) {
            // small header only when both a deposit filter and a date filter are set
            if (DepositScoreListFragment.NewFilterDeposit.equals("") || DepositScoreListFragment.NewFilterDate.equals("")) {
                row = inflater.inflate(R.layout.a_d_row_score_details_big_header, parent, false);
            } else {
                row = inflater.inflate(R.layout.a_d_row_score_details_small_header, parent, false);
            }

        } else if (viewType == SCORE_DETAIL_ROW) {
            row = inflater.inflate(R.layout.a_d_row_deposit_score_details, parent, false);
        }

        // Every holder shares the same adapter, list, rootView and context.
        return new ViewHolder(rootView, adapter, scoreDepositItems, row, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The empty-row branch binds nothing, since that layout is shown as inflated.
        if (scoreDepositItems.get(position).getType() == BIG_HEADER_ROW) {
            holder.fillHeader(adapter, scoreDepositItems.get(position), this);
        } else if (scoreDepositItems.get(position).getType() == SMALL_HEADER_ROW) {
            holder.fillHeader(adapter, scoreDepositItems.get(position), this);
        } else if (scoreDepositItems.get(position).getType() == SCORE_EMPTY_ROW) {

        } else if (scoreDepositItems.get(position).getType() == SCORE_DETAIL_ROW) {
            holder.fillDitails(adapter, scoreDepositItems.get(position), this);
        } else if (scoreDepositItems.get(position).getType() == SCORE_FILTER_ROW) {
            // The filter row gets the whole list as well as its own item so the chip adapter can
            // work on the full list.
            holder.fillTags(adapter, scoreDepositItems, scoreDepositItems.get(position), this);
        }
        // Runs on every bind while the flag is set, including rebinds of recycled rows during
        // scrolling.
        if (DepositScoreListFragment.animation) {
            Animation animation = AnimationUtils.loadAnimation(mContext,
                    R.anim.up_from_bottom);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Returning the item's own type keeps onCreateViewHolder and onBindViewHolder in step for
        // each position.
        return scoreDepositItems.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so getItemViewType and onBindViewHolder are never called
        // on it.
        return scoreDepositItems != null ? scoreDepositItems.size() : 0;
    }

    /**
     * One holder class serves every row type; findViewById gives null for ids the inflated layout
     * lacks, so each fill method must only be called for the row type whose layout holds its
     * views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final DepositScoreDetailListAdapter adapter;
        private final List<ScoreDepositItem> scoreDepositItemList;

        private TextView textViewSumScore;
        private TextView textviewDate;
        private TextView textViewDepositNumber;
        private TextView textViewScore;
        private TextView textViewScore2;
        private TextView textViewUpDown;
        private TextView textViewMojodi;
        private TextView textViewName;
        private View rootView;
        public ChipView chipview;
        LinearLayout linearLayout;

        private Context mContext;


        public ViewHolder(View rootView, DepositScoreDetailListAdapter adapter, List<ScoreDepositItem> scoreDepositItemList, View itemView, Context mContext) {
            super(itemView);
            this.mContext = mContext;

            linearLayout=itemView.findViewById(R.id.linearLayout);

            this.scoreDepositItemList = scoreDepositItemList;
            this.adapter = adapter;
            this.rootView = rootView;

            textViewSumScore = itemView.findViewById(R.id.textViewSumScore);
            textviewDate = itemView.findViewById(R.id.textviewDate);
            textViewDepositNumber = itemView.findViewById(R.id.textViewDepositNumber);
            textViewScore = itemView.findViewById(R.id.textViewScore);
            textViewScore2 = itemView.findViewById(R.id.textViewScore2);
            textViewUpDown = itemView.findViewById(R.id.textViewUpDown);
            textViewMojodi = itemView.findViewById(R.id.textViewMojodi);
            textViewName = itemView.findViewById(R.id.textViewName);
            chipview = itemView.findViewById(R.id.chipview);
        }

        /**
         * The score's sign picks the arrow and colour: 3 shows "3" with the up glyph in green, 0
         * shows "0" with a blank arrow in green, and -5 shows "5" with the down glyph in red,
         * while textViewScore2 keeps the signed value.
         */
        public void fillDitails(DepositScoreDetailListAdapter adapter, ScoreDepositItem item, DepositScoreDetailListAdapter depositScoreDetailListAdapter) {

            textViewName.setText("" + item.getID());
            textViewDepositNumber.setText(item.getDepositNum());

            if (item.getScore() >= 1) {
                textViewScore.setText("" + item.getScore());
                textViewUpDown.setText(mContext.getText(R.string.icomon_up));
                textViewUpDown.setTextColor(Color.GREEN);
            } else if (item.getScore() == 0) {
                textViewScore.setText("" + item.getScore());
                textViewUpDown.setText("  ");
                textViewUpDown.setTextColor(Color.GREEN);
            } else {
                // Negating the score shows the magnitude only, since the down arrow already
                // carries the sign.
                textViewScore.setText("" + item.getScore() * -1);
                textViewUpDown.setText(mContext.getText(R.string.icomon_down));
                textViewUpDown.setTextColor(Color.RED);

            }

            textViewScore2.setText("" + item.getScore());
            textViewMojodi.setText(""+item.getAmount());

            // A null date hides the field; a non-null date shows it again on a recycled holder.
            if (item.getScoreDate() != null) {
                textviewDate.setVisibility(View.VISIBLE);
                // A "fa" language setting converts the date to the Persian calendar; any other
                // language uses the Gregorian format.
                if (Global.application.getLanguage(mContext).equals("fa")) {
                    textviewDate.setText(Global.miladiToPersian_Date(item.getScoreDate()));
                } else {
                    textviewDate.setText(Global.miladiFormatDate(item.getScoreDate()));
                }
            } else {
                textviewDate.setVisibility(View.GONE);
            }


        }

        /**
         * Builds a fresh chip list and chip adapter on each bind, so chips from the row's previous
         * item are replaced.
         */
        public void fillTags(DepositScoreDetailListAdapter adapter, List<ScoreDepositItem> scoreDepositItemList, ScoreDepositItem scoreDepositItem, DepositScoreDetailListAdapter depositScoreDetailListAdapter) {
            List<Chip> chipsList = new ArrayList<>();

            for (com.sb24.diamond.classes.model.main.consumeScore.Tag tag : scoreDepositItem.getTags()) {
                // Each tag is copied into a new Tag that carries only its text and type.
                chipsList.add(new com.sb24.diamond.classes.model.main.consumeScore.Tag(tag.getText(), tag.getType()));
            }


            // The chip adapter receives the full item list and rootView along with the chips.
            MainChipViewAdapterDepositScoreDetails myChipViewAdapterDepositScoreDetails = new MainChipViewAdapterDepositScoreDetails(mContext, scoreDepositItemList, chipsList, rootView);
            chipview.setAdapter(myChipViewAdapterDepositScoreDetails);
            chipview.setChipLayoutRes(R.layout.chip_double_close);
            chipview.setChipList(chipsList);

        }

        /**
         * Writes the item's score date string as is to both header views, without the calendar
         * conversion done in fillDitails.
         */
        public void fillHeader(DepositScoreDetailListAdapter adapter, ScoreDepositItem item, DepositScoreDetailListAdapter depositScoreDetailListAdapter) {
            textviewDate.setText(item.getScoreDate());
            textViewSumScore.setText(item.getScoreDate());
        }


    }

    /**
     * Fetches more detail for one score item and shows it in a bottom sheet. The progress bar is
     * shown here and SamaniumRetrofitCallback hides it when the call ends.
     */
    private static void showModal_1(Context mContext, View rootView, ScoreSamaniItem samaniItem) {

        Gson gson = new Gson();
        consumeScore consumeScore = new consumeScore();
        ProgressBar progressBar = rootView.findViewById(R.id.circleProgress);
        progressBar.setVisibility(View.VISIBLE);

        // The request comes from the consumeScore helper and is then filled with the item's type,
        // the app language and its id as a string.
        SamaniScoreDetailsListRequest request = consumeScore.prepareRequestGetSamaniScoreHiDetails();
        request.setTypeId(samaniItem.getType());
        request.setLanguage(Global.application.getLanguage(mContext));
        request.setId(samaniItem.getId()+"");
        // The last callback argument runs inside SamaniumRetrofitCallback, which also gets the
        // context and rootView.
        Global.retrofit.requestForMoreDetails(request, new SamaniumRetrofitCallback<>(mContext, rootView, true, rootView, new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {

                // The untyped body is turned into a Gson tree and then bound to
                // SamaniScoreMoreDetailResponse to get typed fields.
                JsonElement jsonElement = gson.toJsonTree(response.body());
                SamaniScoreMoreDetailResponse samaniScoreMoreDetailResponse = gson.fromJson(jsonElement, SamaniScoreMoreDetailResponse.class);

                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
                // mContext must be an Activity for this cast; inflating with a null parent gives
                // the sheet no parent layout params.
                View sheetView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_samani_item_detail_1, null);
                bottomSheetDialog.setContentView(sheetView);

                TextView textViewName=sheetView.findViewById(R.id.textViewName);
                TextView textviewSamani=sheetView.findViewById(R.id.textviewSamani);
                TextView textviewCalculateDate=sheetView.findViewById(R.id.textviewCalculateDate);
                TextView textviewTarhName=sheetView.findViewById(R.id.textviewTarhName);

                textViewName.setText(samaniScoreMoreDetailResponse.getResponse().getName());
                textviewSamani.setText(""+samaniScoreMoreDetailResponse.getResponse().getScore());
                textviewCalculateDate.setText(samaniScoreMoreDetailResponse.getResponse().getScoreDate());
                textviewTarhName.setText(samaniScoreMoreDetailResponse.getResponse().getPlanName());


                bottomSheetDialog.show();
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
            }
        }));

    }


}
