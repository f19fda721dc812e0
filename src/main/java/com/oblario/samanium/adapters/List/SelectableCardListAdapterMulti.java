/*
 * Shows BankCard models in a RecyclerView where each card row has a checkbox, so several cards can
 * be ticked at once, while models of type 0 become an add-card row that opens EnterCardNumber.
 * getItemViewType turns each model's type into a view type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder sends type-0 models to ViewHolder.fillEmpty and all others
 * to ViewHolder.fill. The adapter and every holder keep the list reference passed to the
 * constructor, and ticks are written into those BankCard objects, so the caller reads the
 * selection back from its own list. A static flag shared by all instances decides whether each
 * bind plays a slide-in animation.
 */
package com.oblario.samanium.adapters.List;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.sb24.diamond.activities.payment.EnterCardNumber;
import com.sb24.diamond.classes.model.main.BankCard;
import com.sb24.diamond.fragments.list.CardsListFragment;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SelectableCardListAdapterMulti extends RecyclerView.Adapter<SelectableCardListAdapterMulti.ViewHolder>{
	
	/**
	 * Static, so turning it off affects every instance of this adapter, including one already
	 * attached to a list; it is checked again on each bind.
	 */
	public static boolean animation = true;
	
	LayoutInflater inflater = null;
    /**
     * Kept by reference, so the caller's later changes to the list and the selection flags set
     * here are seen by both sides; getItemCount treats null as empty, but the bind and view-type
     * methods index it directly and need a non-null list.
     */
    List<BankCard> bankCardList = null;
    Context mContext = null;
    /**
     * Always this same instance, stored so it can be handed to each ViewHolder.
     */
    SelectableCardListAdapterMulti adapter;
    private final boolean selectable;
    private final CardsListFragment fragment;
    /**
     * Passed through unchanged to every ViewHolder this adapter creates.
     */
    private final View rootView;
    
    //<editor-fold desc="Constructors">

    public SelectableCardListAdapterMulti(Context context, boolean selectable, CardsListFragment fragment, View rootView, List<BankCard> bankCardArrayList) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        bankCardList = bankCardArrayList;
        this.rootView = rootView;
        adapter = this;
        this.fragment = fragment;
        this.selectable = selectable;
    }
    //</editor-fold>

    private int lastPosition = -1;
    
    //<editor-fold desc="onViewDetachedFromWindow">
    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clearing the animation here stops a half-finished slide-in from continuing when the row
        // is recycled for another card.
        holder.itemView.clearAnimation();
    }
    //</editor-fold>
    
    //<editor-fold desc="onCreateViewHolder">
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    	
    	// i is the value returned by getItemViewType, so 0 means an add-card model and every other
    	// value gets the selectable card layout.
    	if (i == 0){
    		View view = inflater.inflate(R.layout.a_d_row_add_bank_card, viewGroup, false);
            return new ViewHolder(rootView, adapter, bankCardList, view, mContext);
    	}
    	
        View view = inflater.inflate(R.layout.a_d_row_bank_card_selectable, viewGroup, false);
        return new ViewHolder(rootView, adapter, bankCardList, view, mContext);
    }
    //</editor-fold>

    //<editor-fold desc="onBindViewHolder">
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Uses the same type test as getItemViewType, so a type-0 model is always bound to a
        // holder built from the add-card layout.
        if (bankCardList.get(i).getType() == 0)
        	viewHolder.fillEmpty(fragment, bankCardList.get(i), this);
        else
        	viewHolder.fill(adapter, bankCardList.get(i), this);

        //<editor-fold desc="Animations">
        if (animation &&  mContext != null){
            // A new Animation is loaded on every bind, so every row that scrolls into view replays
            // the up_from_bottom slide, including recycled rows.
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
    	
    	// Any type other than 0 ends as view type 1; for example, type 1 gives 1 and type 7 also
    	// gives 1.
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
        private final SelectableCardListAdapterMulti adapter;
        private final List<BankCard> bankCardListx;
        private final View root;
        CheckBox checkBox;
        LinearLayout linearLayout;

        /**
         * Views are looked up once per holder and reused across every later bind of that recycled
         * row.
         */
        public ViewHolder(View rootView,
        								SelectableCardListAdapterMulti adapter, List<BankCard> bankCardListx,
        								@NonNull View itemView, Context cx) {
            super(itemView);

            mContext = cx;
            TextViewBankName = itemView.findViewById(R.id.TextViewBankName);
            checkBox = itemView.findViewById(R.id.checkBox);
            textViewCardNumber =  itemView.findViewById(R.id.textViewCardNumber);
            ImageViewLogo =  itemView.findViewById(R.id.ImageViewLogo);
            linearLayout =  itemView.findViewById(R.id.linearLayout);
            root = rootView;
            this.bankCardListx= bankCardListx;
            this.adapter = adapter;
        }
        
    	
        //<editor-fold desc="fill">
        @SuppressLint("SimpleDateFormat")
        public void fill(SelectableCardListAdapterMulti adapter, BankCard bankCard, SelectableCardListAdapterMulti cardsListAdapter){
        	
        	String strDate = new SimpleDateFormat("yyyy.MM.dd G 'at' hh:mm:ss a zzz").format(new Date());
        	
            // Visibility is set in both branches, so a row recycled from a card with no number
            // shows the number view again for a card that has one.
            if (bankCard.getCardNo() != null){
                // Left-to-right is forced so the digits keep their order inside a right-to-left
                // layout.
                textViewCardNumber.setTextDirection(View.TEXT_DIRECTION_LTR);
                textViewCardNumber.setText(bankCard.getCardNo());
                textViewCardNumber.setVisibility(View.VISIBLE);
            }
            else
                textViewCardNumber.setVisibility(View.GONE);
            
            //ImageViewLogo Image
            Picasso.get()
            		.load(R.drawable.png_saman_logo)
                    .into(ImageViewLogo);
            
            // The name is set only when a number exists; otherwise the text from the card this row
            // last showed stays in place.
            if (bankCard.getCardNo() != null){
                TextViewBankName.setText(bankCard.getBankName(mContext));
            }

            // A listener is attached on every bind, replacing the one of the card the recycled
            // row was last bound to, before the tick is set from this card.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Selection is stored on the BankCard model itself, so it survives recycling.
                    bankCard.setSelected(isChecked);
                }
            });
            // If this line came before the listener swap, the old listener would copy this card's
            // tick onto the previous card.
            checkBox.setChecked(bankCard.isSelected());

            // The row click does nothing, so ticking happens only through the checkbox itself.
            linearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
        }
        //</editor-fold>

        //<editor-fold desc="fillEmpty">
        public void fillEmpty(CardsListFragment fragment, BankCard bankCard, SelectableCardListAdapterMulti cardsListAdapter){
            // Starting EnterCardNumber through the fragment sends the result back to that fragment
            // under CardsListFragment.request_Code.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                	Intent intent = new Intent(mContext, EnterCardNumber.class);

                	// With a null fragment the tap has no effect.
                	if (fragment != null) {
						fragment.startActivityForResult(intent, CardsListFragment.request_Code);
					}
                }
            });
        }
        //</editor-fold>
    }
    //</editor-fold>
}
