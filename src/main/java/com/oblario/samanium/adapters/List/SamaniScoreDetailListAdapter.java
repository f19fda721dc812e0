/*
 * Feeds a RecyclerView of score history rows, and each item's typex code picks its layout: a
 * header, a score detail line, a tag-filter chip row or an empty placeholder. getItemViewType
 * hands typex to onCreateViewHolder, which inflates the matching layout, and onBindViewHolder
 * sends the row to the ViewHolder fill method for the same code. Tapping a detail row sends a
 * more-details request for that item's id and type and builds a bottom sheet from the reply:
 * showModal_2 for type 1, showModal_1 for types 2 to 8. The adapter also reads static state owned
 * by two fragments, a pair of filter strings and an animation flag.
 */
package com.oblario.samanium.adapters.List;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.businessLayout.consumeScore;
import com.oblario.samanium.fragments.DepositScoreListFragment;
import com.oblario.samanium.fragments.SamaniScoreListFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipView;
import com.sb24.diamond.adapters.MainChipViewAdapterSamaniScoreDetails;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.SamaniScoreDetailsListRequest;
import com.sb24.diamond.classes.model.httpResponse.consumeScore.SamaniScoreMoreDetailResponse;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.model.main.consumeScore.ScoreSamaniItem;
import com.sb24.diamond.classes.model.main.consumeScore.Tag;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.SamanString;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SamaniScoreDetailListAdapter extends RecyclerView.Adapter<SamaniScoreDetailListAdapter.ViewHolder> {

    /**
     * View type codes compared against each item's typex. The same value drives layout inflation
     * in onCreateViewHolder and the fill choice in onBindViewHolder, so a new row kind needs a
     * constant, a layout branch and a bind branch.
     */
    final public static int BIG_HEADER_ROW=601;
    final public static int SCORE_DETAIL_ROW=602;
    final public static int SMALL_HEADER_ROW=603;
    public static final int SCORE_EMPTY_ROW=604;
    public static final int SCORE_FILTER_ROW=605;
    LayoutInflater inflater = null;
    /**
     * Stored by reference, not copied, so the adapter and every ViewHolder see any change the
     * caller makes to this list; RecyclerView still needs the notify calls to redraw.
     */
    List<ScoreSamaniItem> scoreSamaniItems = null ;
    Context mContext = null ;

    /**
     * Screen root handed to view holders and both modals; it must contain the view with id
     * circleProgress, which each modal looks up and makes visible before sending its request.
     */
    public  final View rootView;

    /**
     * Same object as this; it is handed to each ViewHolder and to the fill calls.
     */
    SamaniScoreDetailListAdapter adapter = null;
    private  final   SamaniScoreListFragment samaniScoreListFragment ;

    public SamaniScoreDetailListAdapter(Context context, View rootView, List<ScoreSamaniItem> datalist, SamaniScoreListFragment samaniScoreListFragment) {

        inflater = LayoutInflater.from(context);
        this.scoreSamaniItems = datalist;
        this.mContext = context;
        this.rootView = rootView;
        adapter = this ;

        this.samaniScoreListFragment = samaniScoreListFragment;
    }
    /**
     * Clears any running entry animation when a row leaves the window, so a recycled view does not
     * carry a half-finished slide into its next position.
     */
    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }
    /**
     * Set to the bound position each time the entry animation starts.
     */
    private int lastPosition = -1;

    @Override
    public SamaniScoreDetailListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // typex must be one of the five row constants; for any other value view stays null and the
        // RecyclerView.ViewHolder constructor throws IllegalArgumentException for a null item
        // view.
        View view=null;
        if (viewType==SCORE_EMPTY_ROW){
            view= inflater.inflate(R.layout.a_d_row_my_purchase_empty, parent, false);
        }else  if (viewType==SCORE_FILTER_ROW){
            view= inflater.inflate(R.layout.a_d_row_my_purchase_filter, parent, false);
        }else  if (viewType==SMALL_HEADER_ROW || viewType==BIG_HEADER_ROW){
            // Both header codes share this branch, so the layout depends on static filter strings
            // in DepositScoreListFragment and not on the code. Only when both the deposit and the
            // date filter are non-empty is the small header used; for example, a set deposit
            // filter with an empty date filter gives the big header.
            if (!DepositScoreListFragment.NewFilterDeposit.equals("") && !DepositScoreListFragment.NewFilterDate.equals("")){
                view= inflater.inflate(R.layout.a_d_row_score_details_small_header, parent, false);
            }else  {
                view= inflater.inflate(R.layout.a_d_row_score_details_big_header, parent, false);
            }


        }else  if (viewType==SCORE_DETAIL_ROW){
            view= inflater.inflate(R.layout.a_d_row_samani_score_details, parent, false);
        }
        // Every holder gets the whole list and the shared root view, so its fill methods can reach
        // data beyond their own row.
        ViewHolder vh = new ViewHolder(rootView,adapter, scoreSamaniItems, view, mContext);

        return vh;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // typex is read again here instead of holder.getItemViewType; the two agree because
        // getItemViewType fed the same value to onCreateViewHolder. Both header kinds bind the
        // same way and differ only in layout.
        if(scoreSamaniItems.get(position).getTypex()==BIG_HEADER_ROW){
            holder.fillHeader(adapter,scoreSamaniItems.get(position),this);
        }else if(scoreSamaniItems.get(position).getTypex()==SMALL_HEADER_ROW){
            holder.fillHeader(adapter,scoreSamaniItems.get(position),this);
        }else if(scoreSamaniItems.get(position).getTypex()==SCORE_EMPTY_ROW){
            // the empty row has nothing to bind

        }else if(scoreSamaniItems.get(position).getTypex()==SCORE_DETAIL_ROW){
            holder.fillDitails(adapter, rootView,scoreSamaniItems.get(position), this);
        }else if(scoreSamaniItems.get(position).getTypex()==SCORE_FILTER_ROW){
            holder.fillTags(adapter,samaniScoreListFragment,scoreSamaniItems,scoreSamaniItems.get(position), this);
        }
        // The static flag applies to every bind, including rebinds while scrolling, so every row
        // slides in from below each time it is bound while the flag is set.
        if(SamaniScoreListFragment.animation){
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.up_from_bottom);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the item's own code ties each position to a layout; a position outside the
        // list throws from List.get.
        return scoreSamaniItems.get(position).getTypex();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView creates and binds no rows.
        int count = 0 ;
        if(  scoreSamaniItems != null ){
            count =  scoreSamaniItems.size();
        }
        return count;
    }

    /**
     * Holds views for every row kind. All lookups run on every layout, so fields whose id is not
     * in the inflated layout stay null, and each fill method relies on being called only for the
     * layout that carries its ids.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SamaniScoreDetailListAdapter adapter ;
        private       View           rootView;
        private final List<ScoreSamaniItem> scoreDepositItemList;
        private TextView textViewSumScore;
        private TextView textviewDate;
       private TextView  textViewScore;
        TextView  textViewUpDown;
        TextView  textViewPayType;
        private TextView  textViewName;
        public ChipView chipview;
        LinearLayout linearLayout;

        private  Context mContext;


        public ViewHolder(View rootView,final SamaniScoreDetailListAdapter adapter, List<ScoreSamaniItem> scoreSamaniItems, View itemView, final Context mContext) {
            super(itemView);

            this.mContext = mContext;
            // Click target of detail rows; fillDitails attaches its listener.
            linearLayout=itemView.findViewById(R.id.linearLayout);

            this.scoreDepositItemList = scoreSamaniItems;
            this.adapter =adapter;
            this.rootView = rootView;


            textViewSumScore = (TextView) itemView.findViewById(R.id.textViewSumScore);
            textviewDate = (TextView) itemView.findViewById(R.id.textviewDate);

            textViewScore = (TextView) itemView.findViewById(R.id.textViewScore);
            textViewUpDown = (TextView) itemView.findViewById(R.id.textViewUpDown);
            textViewPayType = (TextView) itemView.findViewById(R.id.textViewPayType);

            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
            chipview = (ChipView) itemView.findViewById(R.id.chipview);


        }

        /**
         * Shows the signed score as a magnitude with an up or down icon. A score of 1 or more is
         * shown as is with a green up icon. A score of 0 shows the wallet rial value instead,
         * negated and passed through SamanString.addSeparatorX, with a red down icon and the
         * wallet pay-type icon. A negative score is negated, so -40 shows 40 with a red down icon.
         */
        public void fillDitails(SamaniScoreDetailListAdapter samaniScoreDetailListAdapter,final View rootView, final ScoreSamaniItem item, SamaniScoreDetailListAdapter samaniScoreAdapter) {
            if(item.getScore() >= 1){
                textViewScore.setText(item.getScore()+"");
                textViewUpDown.setText(mContext.getText(R.string.icomon_up));
                textViewUpDown.setTextColor(0xFF00FF00);
                // Each branch sets the pay-type visibility because holders are recycled; a row
                // that once showed the wallet icon would otherwise keep it.
                textViewPayType.setVisibility(View.GONE);

            }else if(item.getScore() == 0){
                    // For example, a walletRialValue of -15000 becomes 15000 before formatting.
                    textViewScore.setText(""+ SamanString.addSeparatorX(item.getWalletRialValue()*-1));
                    textViewUpDown.setText(mContext.getText(R.string.icomon_down));
                    textViewPayType.setText(mContext.getText(R.string.icomon_wallet));
                textViewPayType.setVisibility(View.VISIBLE);

                    textViewUpDown.setTextColor(0xFFFF0000);
                    textViewUpDown.setText(mContext.getText(R.string.icomon_down));

            }else{
                textViewPayType.setVisibility(View.GONE);
                textViewScore.setText(item.getScore()*-1+"");
                textViewUpDown.setText(mContext.getText(R.string.icomon_down));
                textViewUpDown.setTextColor(0xFFFF0000);
            }
            textViewName.setText(item.getName());



            // Each bind replaces the previous listener, so a recycled row opens the sheet for its
            // current item. Item types 2 to 8 open showModal_1, type 1 opens showModal_2, and any
            // other type does nothing on click.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.getType()==2 || item.getType()==3  || item.getType() == 4 || item.getType()==5 || item.getType()==6 || item.getType()==7|| item.getType()==8){
                          showModal_1(mContext,rootView, item);
                    }
                    if(item.getType()==1 ){
                      showModal_2(mContext,rootView, item);
                    }
                }
            });



        }

        public void fillTags(SamaniScoreDetailListAdapter samaniScoreDetailListAdapter,SamaniScoreListFragment samaniScoreListFragment, List<ScoreSamaniItem> list, ScoreSamaniItem item, SamaniScoreDetailListAdapter samaniScoreAdapter) {
            // Each of the item's tags is rebuilt as a new Tag with the same text and type. Adding
            // it to a List<Chip> requires Tag to be a Chip type.
            List<Chip> chipList = new ArrayList<>();
            for (Tag temp : item.getTags()) {
                chipList.add(new Tag(temp.getText(), temp.getType()));
            }


            // Besides the chips, the chip adapter receives the full row list, the root view and
            // the fragment.
            MainChipViewAdapterSamaniScoreDetails mainChipViewAdapter= new MainChipViewAdapterSamaniScoreDetails(mContext,list,chipList,rootView,samaniScoreListFragment);

            chipview.setAdapter(mainChipViewAdapter);

            chipview.setChipLayoutRes(R.layout.chip_double_close);
            chipview.setChipList(chipList);


        }



        /**
         * Header rows are filled from the item's score date alone.
         */
        public void fillHeader(SamaniScoreDetailListAdapter samaniScoreDetailListAdapter, ScoreSamaniItem item, SamaniScoreDetailListAdapter samaniScoreAdapter) {
            textviewDate.setText(item.getScoreDate());
            textViewSumScore.setText(item.getScoreDate());
        }
    }


    /**
     * Sends a more-details request for the item and, on reply, fills and shows a bottom sheet. The
     * value rows follow the reply's debit type; the title, plan and fee rows follow the item's own
     * type. mContext must be an Activity, because the sheet is inflated through its layout
     * inflater and the cast would otherwise throw.
     */
    private static void showModal_1(final Context mContext, final View rootView, ScoreSamaniItem item){
        final Gson gson = new Gson();
        consumeScore business=new consumeScore() ;
        // rootView must contain circleProgress, or the call that follows throws; the spinner is
        // made visible before the request is sent.
        final ProgressBar progressBar=rootView.findViewById(R.id.circleProgress);


        progressBar.setVisibility(View.VISIBLE);
        // The business object supplies a prepared request. Type, language and id are then set on
        // it, with the numeric id sent as a string.
        SamaniScoreDetailsListRequest request=business.prepareRequestGetSamaniScoreHiDetails();


        request.setTypeId(item.getType());
        request.setLanguage(Global.application.getLanguage(mContext));
        request.setId(item.getId()+"");
        // The callback is wrapped in SamaniumRetrofitCallback along with the context and root
        // view; the inner onFailure has an empty body.
        Global.retrofit.requestForMoreDetails(request, new SamaniumRetrofitCallback<Object>(mContext,rootView,true,rootView,new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                // The body arrives as a plain Object. Turning it into a JSON tree and back maps it
                // onto SamaniScoreMoreDetailResponse, which works only if the body has that
                // response's field layout.
                JsonElement j = gson.toJsonTree(response.body());

                final SamaniScoreMoreDetailResponse res = gson.fromJson(j, SamaniScoreMoreDetailResponse.class);

                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog (mContext);
                // Inflated with a null parent, so the root's layout_* attributes are not applied
                // at inflation.
                View sheetView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_samani_item_detail_1, null);
                mBottomSheetDialog.setContentView (sheetView);
                TextView textViewName=sheetView.findViewById(R.id.textViewName);
                TextView textviewSamani=sheetView.findViewById(R.id.textviewSamani);
                TextView textviewWallet=sheetView.findViewById(R.id.textviewWallet);

                TextView textviewCalculateDate=sheetView.findViewById(R.id.textviewCalculateDate);
                TextView textviewTarhName=sheetView.findViewById(R.id.textviewTarhName);
                TextView textViewtextviewTarhNameTitle=sheetView.findViewById(R.id.textViewtextviewTarhNameTitle);
                TextView textViewUpDown=sheetView.findViewById(R.id.textViewUpDown);
                TextView textViewUpDownWallet=sheetView.findViewById(R.id.textViewUpDownWallet);
                TextView textViewKarmozd=sheetView.findViewById(R.id.textViewKarmozd);
                RelativeLayout layoutKarmozd=sheetView.findViewById(R.id.layout_karmozd);
                RelativeLayout layoutWallet=sheetView.findViewById(R.id.walletRow);
                RelativeLayout SamaniRow=sheetView.findViewById(R.id.SamaniRow);

                TextView CompanyName=sheetView.findViewById(R.id.textViewCompany);
                RelativeLayout linearCompany=sheetView.findViewById(R.id.layout_company);

                // Debit type 3 shows both a wallet row and a score row. A zero rial value hides
                // only the wallet arrow, while a zero score hides the whole score row.
                if(res.getResponse().getDebitType() == 3 ){
                    layoutWallet.setVisibility(View.VISIBLE);
                    if (res.getResponse().getRialValue()>=1){
                        textviewWallet.setText(SamanString.addSeparatorX(res.getResponse().getRialValue()) +" "+ mContext.getString(R.string.rial));
                        textViewUpDownWallet.setText(mContext.getText(R.string.icomon_up));
                        textViewUpDownWallet.setTextColor(0xFF00FF00);
                    }else if(res.getResponse().getRialValue()==0){
                        textviewWallet.setText(SamanString.addSeparatorX(res.getResponse().getRialValue()) +" "+ mContext.getString(R.string.rial));
                        textViewUpDownWallet.setText("  ");
                        textViewUpDownWallet.setVisibility(View.GONE);

                        textViewUpDownWallet.setTextColor(0xFF00FF00);
                    }else{
                        // For example, a rial value of -5000 is negated to 5000 before the
                        // separators and the rial label are added.
                        textviewWallet.setText(SamanString.addSeparatorX(res.getResponse().getRialValue() *-1) +" " + mContext.getString(R.string.rial));
                        textViewUpDownWallet.setText(mContext.getText(R.string.icomon_down));
                        textViewUpDownWallet.setTextColor(0xFFFF0000);
                    }

                    if(res.getResponse().getScore() >= 1){
                        // In this branch the score is joined to an empty string before formatting,
                        // and no samani unit is appended, unlike the other debit types.
                        textviewSamani.setText(SamanString.addSeparatorX(res.getResponse().getScore()+""));
                        textViewUpDown.setText(mContext.getText(R.string.icomon_up));
                        textViewUpDown.setTextColor(0xFF00FF00);
                    }else if(res.getResponse().getScore() == 0){
                        textviewSamani.setText(SamanString.addSeparatorX(res.getResponse().getScore()+""));
                        textViewUpDown.setText("  ");
                        textViewUpDown.setTextColor(0xFF00FF00);
                        SamaniRow.setVisibility(View.GONE);
                    }else {
                        textviewSamani.setText(SamanString.addSeparatorX(res.getResponse().getScore() * -1+""));
                        textViewUpDown.setText(mContext.getText(R.string.icomon_down));
                        textViewUpDown.setTextColor(0xFFFF0000);
                    }
                }else if(res.getResponse().getDebitType() ==2){
                    if(res.getResponse().getScore() >= 1){
                        textviewSamani.setText(SamanString.addSeparatorX(res.getResponse().getScore()) +" "+ mContext.getString(R.string.samani));
                        textViewUpDown.setText(mContext.getText(R.string.icomon_up));
                        textViewUpDown.setTextColor(0xFF00FF00);
                    }else if(res.getResponse().getScore() == 0){
                        textviewSamani.setText(SamanString.addSeparatorX(res.getResponse().getScore()) +" "+ mContext.getString(R.string.samani));
                        textViewUpDown.setText("  ");
                        textViewUpDown.setTextColor(0xFF00FF00);
                    }else {
                        textviewSamani.setText(SamanString.addSeparatorX(res.getResponse().getScore() * -1) +" " + mContext.getString(R.string.samani));
                        textViewUpDown.setText(mContext.getText(R.string.icomon_down));
                        textViewUpDown.setTextColor(0xFFFF0000);
                    }
                }else{
                    if(res.getResponse().getScore() >= 1){
                        textviewSamani.setText(SamanString.addSeparatorX(res.getResponse().getScore()) +" "+ mContext.getString(R.string.samani));
                        textViewUpDown.setText(mContext.getText(R.string.icomon_up));
                        textViewUpDown.setTextColor(0xFF00FF00);
                    }else if(res.getResponse().getScore() == 0){
                        textviewSamani.setText(SamanString.addSeparatorX(res.getResponse().getScore()) +" "+ mContext.getString(R.string.samani));
                        textViewUpDown.setText("  ");
                        textViewUpDown.setTextColor(0xFF00FF00);
                    }else {
                        textviewSamani.setText(SamanString.addSeparatorX(res.getResponse().getScore() * -1) +" " + mContext.getString(R.string.samani));
                        textViewUpDown.setText(mContext.getText(R.string.icomon_down));
                        textViewUpDown.setTextColor(0xFFFF0000);
                    }
                }

                textViewName.setText(item.getName());

                textviewCalculateDate.setText(res.getResponse().getScoreDate());
                // For type 3 the title follows the sign of the item's list score, not the reply's:
                // a positive score gives transferPointFrom, zero or negative gives
                // transferPointTo. The name row then shows the reply's user name.
                if(item.getType()==3){
                    if(item.getScore()>0){
                        textViewtextviewTarhNameTitle.setText(mContext.getString(R.string.transferPointFrom));
                    }else{
                        textViewtextviewTarhNameTitle.setText(mContext.getString(R.string.transferPointTo));
                    }

                    textviewTarhName.setText(res.getResponse().getUserName());
                }else if (item.getType()==4){
                    // Type 4 shows the company row, the fee amount and the reply's name under the
                    // NameBoneTakhfifi title.
                    linearCompany.setVisibility(View.VISIBLE);
                    // The rial value is cast to int before the sign test and negated when not
                    // positive, which gives a magnitude: -2500 gives 2500, and 0 gives 0.
                    int amount = (int)res.getResponse().getRialValue() > 0 ? (int)res.getResponse().getRialValue() : ((int)res.getResponse().getRialValue() * -1);
                    textViewKarmozd.setText(SamanString.addSeparatorX(amount)+" "+ mContext.getString(R.string.rial));
                    CompanyName.setText(res.getResponse().getCompanyName());

                    textViewtextviewTarhNameTitle.setText(mContext.getString(R.string.NameBoneTakhfifi));
                    textviewTarhName.setText(res.getResponse().getName());
                }else if (item.getType()==5){
                    // Types 5, 6 and 7 put the reply's name in the plan row; types 6 and 7 also
                    // fill the fee text.
                    textviewTarhName.setText(res.getResponse().getName());
                }else if (item.getType()==6){
                    int amount = (int)res.getResponse().getRialValue() > 0 ? (int)res.getResponse().getRialValue() : ((int)res.getResponse().getRialValue() * -1);
                    textViewKarmozd.setText(SamanString.addSeparatorX(amount)+" "+ mContext.getString(R.string.rial));
                    textviewTarhName.setText(res.getResponse().getName());
                }else if (item.getType()==7){
                    int amount = (int)res.getResponse().getRialValue() > 0 ? (int)res.getResponse().getRialValue() : ((int)res.getResponse().getRialValue() * -1);
                    textViewKarmozd.setText(SamanString.addSeparatorX(amount)+" "+ mContext.getString(R.string.rial));
                    textviewTarhName.setText(res.getResponse().getName());
                }else{
                    // Only types 2 and 8 reach this branch from a click. A null plan name is shown
                    // as empty text.
                    if(res.getResponse().getPlanName()==null){
                        textviewTarhName.setText("");
                    }else{
                        textviewTarhName.setText(res.getResponse().getPlanName());
                    }
                }


                // the fee row is only toggled for types 4, 6 and 7
                if(item.getType()==4){
                    // Type 4 hides the fee row whenever the debit type is 3, whatever the amount.
                    // Otherwise, as with types 6 and 7, the row is shown only when the int-cast
                    // rial value is nonzero.
                    if(res.getResponse().getDebitType()==3){
                        layoutKarmozd.setVisibility(View.GONE);
                    }else {
                        if ((int) res.getResponse().getRialValue() == 0) {
                            layoutKarmozd.setVisibility(View.GONE);
                        } else {
                            layoutKarmozd.setVisibility(View.VISIBLE);
                        }
                    }
                }else if(item.getType()==6){

                    if ((int)res.getResponse().getRialValue()==0) {
                        layoutKarmozd.setVisibility(View.GONE);
                    }else{
                        layoutKarmozd.setVisibility(View.VISIBLE);
                    }
                }else if(item.getType()==7){
                    if ((int)res.getResponse().getRialValue()==0) {
                        layoutKarmozd.setVisibility(View.GONE);
                    }else{
                        layoutKarmozd.setVisibility(View.VISIBLE);
                    }
                }

                // The sheet is shown only after every field is set. The dialog is local, so each
                // tap creates and shows a new sheet.
                mBottomSheetDialog.show();

            }

            @Override
            public void onFailure(Call<Object>call, Throwable t) {

            }
        }));
    }

    /**
     * Runs the same request flow as showModal_1, for type 1 items. The reply fills a second sheet
     * with the masked card number, name, transaction amount and count, plan name and score, and
     * there is no branching on debit type.
     */
    private static void showModal_2(final Context mContext, final View rootView, ScoreSamaniItem item) {
        final Gson gson = new Gson();
        consumeScore business=new consumeScore() ;
        final ProgressBar progressBar=rootView.findViewById(R.id.circleProgress);

        progressBar.setVisibility(View.VISIBLE);
        SamaniScoreDetailsListRequest request=business.prepareRequestGetSamaniScoreHiDetails();


        request.setTypeId(item.getType());
        request.setLanguage(Global.application.getLanguage(mContext));
        request.setId(item.getId()+"");

        Global.retrofit.requestForMoreDetails(request, new SamaniumRetrofitCallback<Object>(mContext,rootView,true,rootView,new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                JsonElement j = gson.toJsonTree(response.body());

                final SamaniScoreMoreDetailResponse res = gson.fromJson(j, SamaniScoreMoreDetailResponse.class);

                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog (mContext);
                View sheetView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_samani_item_detail_2, null);
                mBottomSheetDialog.setContentView (sheetView);
                TextView textViewCardNumber=sheetView.findViewById(R.id.textViewCardNumber);
                TextView textViewName=sheetView.findViewById(R.id.textViewName);
                TextView textviewSamani=sheetView.findViewById(R.id.textviewSamani);
                TextView textviewRialValue=sheetView.findViewById(R.id.textviewRialValue);
                TextView textviewCalculateDate=sheetView.findViewById(R.id.textviewCalculateDate);
                TextView textviewTransactionCount=sheetView.findViewById(R.id.textviewTransactionCount);
                TextView textviewTarhName=sheetView.findViewById(R.id.textviewTarhName);
                TextView textViewUpDown=sheetView.findViewById(R.id.textViewUpDown);



                // The card number and the transaction amount arrive already formatted from the
                // reply's getters.
                textViewCardNumber.setText(res.getResponse().getCardNoByStar());
                textViewName.setText(res.getResponse().getName());

                // shrink long names, working in sp units
                final float scale = mContext.getResources().getDisplayMetrics().scaledDensity;
                // getTextSize returns pixels, and dividing by scaledDensity gives sp, the unit
                // setTextSize(float) expects. Names of 41 to 54 characters shrink by 3 sp and
                // names of 57 or more by 5 sp: 48 px at scaledDensity 3 is 16 sp, so a
                // 45-character name gets 13 sp and a 60-character name gets 11 sp.
                final float size=textViewName.getTextSize() / scale;

                // The reply's name must be non-null here, since its length is read without a
                // check.
                if(res.getResponse().getName().length()>40 && res.getResponse().getName().length()<55){
                    textViewName.setTextSize(size-3);
                }
                if(res.getResponse().getName().length()>56){
                    textViewName.setTextSize(size-5);
                }


                textviewRialValue.setText(res.getResponse().getTransactionAmountBySeperator());


                // findViewById returns null when the sheet layout lacks the id, which is why the
                // date view is checked; a null date becomes empty text.
                if(textviewCalculateDate!=null){
                    if(res.getResponse().getScoreDate()!=null){
                        textviewCalculateDate.setText(res.getResponse().getScoreDate());
                    }else if(res.getResponse().getScoreDate()!=null){
                        textviewCalculateDate.setText(res.getResponse().getScoreDate());
                    }else{
                        textviewCalculateDate.setText("");
                    }

                    // FIRST_STRONG_LTR takes the direction from the first strong character and
                    // falls back to left-to-right when there is none, so a date that begins with
                    // digits reads left-to-right.
                    textviewCalculateDate.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);

                    SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage().equals("fa");

                }


                // Joining the count to an empty string sets it as text; an int passed straight to
                // setText would be taken as a string resource id.
                textviewTransactionCount.setText(res.getResponse().getTransactionCount()+"");
                textviewTarhName.setText(res.getResponse().getPlanName());
                // Unlike showModal_1, this sheet prints the score without addSeparatorX: a score
                // of -12 shows 12 plus the samani unit with a red down icon.
                if(res.getResponse().getScore() >= 1){
                    textviewSamani.setText( res.getResponse().getScore() +" "+mContext.getString(R.string.samani));
                    textViewUpDown.setText(mContext.getText(R.string.icomon_up));
                    textViewUpDown.setTextColor(0xFF00FF00);
                }else if(res.getResponse().getScore() == 0){
                    textviewSamani.setText(res.getResponse().getScore() +" "+mContext.getString(R.string.samani));
                    textViewUpDown.setText("  ");
                    textViewUpDown.setTextColor(0xFF00FF00);
                }else {
                    textviewSamani.setText(res.getResponse().getScore()*-1 + " "+mContext.getString(R.string.samani)  );
                    textViewUpDown.setText(mContext.getText(R.string.icomon_down));
                    textViewUpDown.setTextColor(0xFFFF0000);
                }



                // Shown once all fields are filled; a new sheet is built for every tap.
                mBottomSheetDialog.show();

            }

            @Override
            public void onFailure(Call<Object>call, Throwable t) {

            }
        }));
    }

}
