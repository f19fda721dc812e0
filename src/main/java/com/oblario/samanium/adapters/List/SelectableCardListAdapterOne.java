/*
 * Shows BankCard models in a bottom sheet where tapping one card picks it for the discount card
 * request flow, and models of type 0 become an add-card row. getItemViewType, onCreateViewHolder
 * and onBindViewHolder send each model to the add-card layout or the card layout in the same way,
 * and route it to fillEmpty or fill. A tap on a card row writes its number into static fields of
 * SamaniScoreFilterCardActivity and DiscountCardRequestActivity, sets
 * DiscountCardRequestActivity.cardIsSelected, closes the sheet and then calls buttonCheck when the
 * host context is a DiscountCardRequestActivity. Each holder creation resets cardIsSelected to
 * false, so the flag is true only after a tap in this list.
 */
package com.oblario.samanium.adapters.List;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sb24.diamond.activities.other.SamaniScoreFilterCardActivity;
import com.sb24.diamond.activities.payment.EnterCardNumber;
import com.sb24.diamond.activities.samanium.DiscountCardRequestActivity;
import com.sb24.diamond.classes.model.main.BankCard;
import com.sb24.diamond.fragments.list.CardsListFragment;
import com.sb24.diamond.view.widget.imageView.CircleTransform;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SelectableCardListAdapterOne extends RecyclerView.Adapter<SelectableCardListAdapterOne.ViewHolder>{
	
	/**
	 * Static, so it switches the per-bind slide-in on or off for every instance at once.
	 */
	public static boolean animation = true;
	
	LayoutInflater inflater = null;
    /**
     * Shared by reference with each holder; getItemCount allows null, but binding and
     * getItemViewType index it directly.
     */
    List<BankCard> bankCardList = null;
    Context mContext = null;
    SelectableCardListAdapterOne adapter;
    private final boolean selectable;
    private final CardsListFragment fragment;
    /**
     * The sheet holding this list; card rows dismiss it on tap, so it must not be null when a card
     * can be tapped.
     */
    private final BottomSheetDialog dialog;
    
    //<editor-fold desc="Constructors">

    public SelectableCardListAdapterOne(Context context, boolean selectable, CardsListFragment fragment, BottomSheetDialog dialog, List<BankCard> bankCardArrayList) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        bankCardList = bankCardArrayList;
        adapter = this;
        this.dialog = dialog;
        this.fragment = fragment;
        this.selectable = selectable;
    }
    //</editor-fold>

    private int lastPosition = -1;
    
    //<editor-fold desc="onViewDetachedFromWindow">
    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears any running slide-in so it does not continue on a row recycled for another card.
        holder.itemView.clearAnimation();
    }
    //</editor-fold>
    
    //<editor-fold desc="onCreateViewHolder">
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    	
    	// View type 0 comes from getItemViewType for type-0 models and uses the add-card layout;
    	// any other value uses the single-pick card layout.
    	if (i == 0){
    		View view = inflater.inflate(R.layout.a_d_row_add_bank_card, viewGroup, false);
            return new ViewHolder(adapter, bankCardList, view, mContext);
    	}
    	
        View view = inflater.inflate(R.layout.a_d_row_bank_card_selectable_one, viewGroup, false);
        return new ViewHolder(adapter, bankCardList, view, mContext);
    }
    //</editor-fold>

    //<editor-fold desc="onBindViewHolder">
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Matches getItemViewType's test, so add-card models always reach a holder inflated from
        // the add-card layout.
        if (bankCardList.get(i).getType() == 0)
        	viewHolder.fillEmpty(fragment, bankCardList.get(i), this);
        else
        	viewHolder.fill(adapter, dialog, bankCardList.get(i), this);

        //<editor-fold desc="Animations">
        if (animation &&  mContext != null){
            // Loaded on every bind, so rows that come back into view while scrolling replay the
            // slide.
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.up_from_bottom);
            viewHolder.itemView.startAnimation(animation);
            lastPosition = i;
        }
        //</editor-fold>
    }
    //</editor-fold>

    //<editor-fold desc="getItemCount">
    @Override
    public int getItemCount() {
        if (bankCardList != null)
            return bankCardList.size();
        else
            return 0;
    }
    //</editor-fold>
    
    //<editor-fold desc="getItemViewType">
    @Override
    public int getItemViewType(int position) {
    	
    	// Every type other than 0 maps to 1; for example, type 3 also yields 1.
    	if (bankCardList.get(position).getType() == 0){
    		return 0;
    	}
    	if (bankCardList.get(position).getType() == 1){
    		return 1;
    	}
    	
    	return 1;
    }
    //</editor-fold>

    //<editor-fold desc="ViewHolder">
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView TextViewBankName;
        private TextView textViewCardNumber = null;
        ImageView ImageViewLogo;
        private Context mContext;
        private final SelectableCardListAdapterOne adapter;
        private final List<BankCard> bankCardListx;
        LinearLayout linearLayout;

        public ViewHolder(SelectableCardListAdapterOne adapter, List<BankCard> bankCardListx,
        								@NonNull View itemView, Context cx) {
            super(itemView);

            mContext = cx;
            // This runs whenever the RecyclerView builds a new holder, not on rebinding, so any
            // earlier pick is forgotten once this list builds its rows, until a card here is
            // tapped.
            DiscountCardRequestActivity.cardIsSelected = false;
            TextViewBankName = itemView.findViewById(R.id.TextViewBankName);
            textViewCardNumber =  itemView.findViewById(R.id.textViewCardNumber);
            ImageViewLogo =  itemView.findViewById(R.id.ImageViewLogo);
            linearLayout =  itemView.findViewById(R.id.linearLayout);
            this.bankCardListx= bankCardListx;
            this.adapter = adapter;
        }
        
    	
        //<editor-fold desc="fill">
        @SuppressLint("SimpleDateFormat")
        public void fill(SelectableCardListAdapterOne adapter, BottomSheetDialog dialog, BankCard bankCard,
                         SelectableCardListAdapterOne cardsListAdapter){
        	
        	String strDate = new SimpleDateFormat("yyyy.MM.dd G 'at' hh:mm:ss a zzz").format(new Date());
        	
            // Visibility is set in both branches, so a recycled row hidden for a numberless card
            // becomes visible again.
            if (bankCard.getCardNo() != null){
                textViewCardNumber.setText(BankCard.outPutBankCardString(bankCard.getCardNo()));
                textViewCardNumber.setVisibility(View.VISIBLE);
            }
            else
                textViewCardNumber.setVisibility(View.GONE);
            
            //ImageViewLogo Image
            if (bankCard.getLogoURL() != null) {
                // The placeholder shows while the URL loads; on failure Picasso sets the error
                // drawable and then calls onError, which loads that same logo again with
                // CircleTransform, so a failed load ends as a round default logo. A null URL skips
                // loading and leaves the image from the row's previous bind.
                Picasso.get()
                        .load(bankCard.getLogoURL())
                        .error(R.drawable.png_samanium_logo_2)
                        .placeholder(R.drawable.png_samanium_logo_2)
                        .into(ImageViewLogo, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                // Replaces the square error image with a circle-cropped copy of
                                // the default logo.
                                Picasso.get()
                                        .load(R.drawable.png_samanium_logo_2)
                                        .transform(new CircleTransform())
                                        .into(ImageViewLogo);
                            }
                        });
            }
            
            // The bank name is set only for cards with a number; otherwise the previous bind's
            // text remains.
            if (bankCard.getCardNo() != null){
                TextViewBankName.setText(bankCard.getBankName(mContext));
            }

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The pick is handed over through static fields rather than a result, so it
                    // holds the last card tapped in any list until something overwrites it.
                    SamaniScoreFilterCardActivity.NewFilterCard = bankCard.getCardNo();
                    DiscountCardRequestActivity.NewFilterCard = bankCard.getCardNo();
                    DiscountCardRequestActivity.cardIsSelected = true;
                    // The sheet is closed before the activity is told about the pick.
                    dialog.dismiss();

                    try {
                        // When the host is some other activity, the cast throws and the catch
                        // ignores it, so that host sees the pick only through the static fields
                        // set above; exceptions thrown by buttonCheck are ignored the same way.
                        DiscountCardRequestActivity activity = (DiscountCardRequestActivity)mContext;
                        activity.buttonCheck(100, DiscountCardRequestActivity.NewFilterCard);
                    }
                    catch (Exception ex){

                    }
                }
            });

        }
        //</editor-fold>

        //<editor-fold desc="fillEmpty">
        public void fillEmpty(CardsListFragment fragment, BankCard bankCard, SelectableCardListAdapterOne cardsListAdapter){
            // Replaced on each bind, so the handler always uses the fragment passed for this bind.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                	Intent intent = new Intent(mContext, EnterCardNumber.class);
                	// With a fragment, the result returns to it under request_Code; without one,
                	// mContext must be an Activity, and EnterCardNumber starts only when its local
                	// class name contains "Discount", which also finishes the current screen;
                	// otherwise the tap does nothing.
                	if (fragment != null)
						fragment.startActivityForResult(intent, CardsListFragment.request_Code);
                	else if (((Activity) mContext).getLocalClassName().contains("Discount")) {
                        ((Activity)mContext).startActivity(intent);
                        ((Activity)mContext).finish();
                    }
                }
            });
        }
        //</editor-fold>
    }
    //</editor-fold>
}
