/*
 * Shows a mixed list of MyPurchasesItem rows in which each item's typeID is also its RecyclerView
 * view type. Type 100 is an empty placeholder, 101 is a filter row of tag chips, 1 uses the
 * lottery purchase layout, and every other value uses the store voucher layout. Regular rows show
 * the name, the pay value (through AsyncGetProductDetails.preparePayValueTitle), the discount
 * code, expiry text with a colored dot, the logo and the rating. A tap checks the customer's
 * ladder step the same way the lottery list does, then copies the purchase fields into a
 * SamanLottery for Navigate.RedirectToProductDetails. The filter row gives the whole purchase list
 * and the root view to a chip adapter.
 */
package com.sb24.diamond.adapters.list.store;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.navigate.Navigate;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipView;
import com.sb24.diamond.adapters.MainChipViewAdapterCompanyVochers;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.asyncClass.AsyncGetProductDetails;
import com.sb24.diamond.classes.model.main.consumeScore.MyPurchasesItem;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;
import com.sb24.diamond.classes.model.main.consumeScore.Tag;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CompanyVocher extends RecyclerView.Adapter<CompanyVocher.ViewHolder> {
	/**
	 * Static, so it is shared by all instances; when true, every row, including empty and filter
	 * rows, animates on each bind.
	 */
	public static boolean animation = true;
	/* Parameter */
	LayoutInflater inflater = null;
	List<MyPurchasesItem> purchasesItems = null;
	Context mContext = null;
	CompanyVocher adapter;
	/**
	 * Assigned on animated binds but not read here.
	 */
	private int lastPosition = -1;
	private final View rootView;

	/* Constructor */
	public CompanyVocher(Context mContext, View rootView, List<MyPurchasesItem> purchasesItems) {
		this.inflater = LayoutInflater.from(mContext);
		this.purchasesItems = purchasesItems;
		this.mContext = mContext;
		this.rootView = rootView;
		this.adapter = this;
	}

	@Override
	public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		holder.itemView.clearAnimation();
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		// Inflates the voucher layout first as the default, so a typeID not handled below (for
		// example, 5) still gets a row. Types 2 and 3 inflate that same layout again.
		View view = inflater.inflate(R.layout.a_d_row_store_vocher, parent, false);

		// Empty
		if (viewType == 100)
			view = inflater.inflate(R.layout.a_d_row_my_purchase_empty, parent, false);

			//filter
		else if (viewType == 101)
			view = inflater.inflate(R.layout.a_d_row_my_purchase_filter, parent, false);

			// Ceraft Vochers
		else if (viewType == 3)
			view = inflater.inflate(R.layout.a_d_row_store_vocher, parent, false);

			// Ghore keshi
		else if (viewType == 1)
			view = inflater.inflate(R.layout.a_d_row_my_purchase_lottery, parent, false);

			// Cach Back
		else if (viewType == 2)
			view = inflater.inflate(R.layout.a_d_row_store_vocher, parent, false);

		// The holder looks up every view id no matter which layout was inflated. Ids that are
		// absent from that layout leave their fields null, so which fields are usable depends on
		// the view type.
		ViewHolder viewHolder = new ViewHolder(rootView, adapter, purchasesItems, view, mContext);
		return viewHolder;

	}

	// Binds each item in the ArrayList to a view
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Branches on the same typeID that getItemViewType returned, so each row's fill method
		// matches its layout. Type 100 binds nothing, 101 builds chips, and every other type runs
		// fill, which expects the row views.
		if (purchasesItems.get(position).getTypeID() == 100) {
			// Empty row has nothing to fill
		} else if (purchasesItems.get(position).getTypeID() == 101) {
			holder.fillTags(adapter, purchasesItems, purchasesItems.get(position), this);
		} else {
			holder.fill(adapter, purchasesItems.get(position), this);
		}

		if (animation) {
			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.up_from_bottom);
			holder.itemView.startAnimation(animation);
			lastPosition = position;
		}

	}

	@Override
	public int getItemViewType(int position) {
		// Every branch returns typeID itself, so the 100 and 101 checks give the same result as
		// the last line.
		if (purchasesItems.get(position).getTypeID() == 100)
			return 100;
		else if (purchasesItems.get(position).getTypeID() == 101)
			return 101;

		return purchasesItems.get(position).getTypeID();
	}


	// total number of rows
	@Override
	public int getItemCount() {
		// A null list shows zero rows, but the other overrides index into the list directly.
		if (purchasesItems != null)
			return purchasesItems.size();
		else
			return 0;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		private final List<MyPurchasesItem> purchasesItems;
		private Context mContext;
		private final CompanyVocher adapter;
		private RatingBar ratingBar;
		private TextView textviewDay;
		private TextView textviewSamani;
		private TextView textviewCode;
		private TextView textViewName;
		ImageView imageViewLogo;
		LinearLayout linearLayout;
		ImageView imageViewColor;
		/**
		 * Only the filter layout is expected to contain this view; fillTags uses it.
		 */
		public ChipView chipview;
		private TextView imageViewMenu;
		/**
		 * Kept so that fillTags can pass it to the chip adapter.
		 */
		private View rootView;

		public ViewHolder(View rootView, CompanyVocher adapter, List<MyPurchasesItem> purchasesItems, View itemView,
						  Context mContext) {
			super(itemView);

			this.mContext = mContext;
			imageViewLogo = (ImageView) itemView.findViewById(R.id.imageViewLogo);
			linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
			imageViewColor = (ImageView) itemView.findViewById(R.id.imageViewColor);
			textviewDay = (TextView) itemView.findViewById(R.id.textviewDay);
			textviewSamani = (TextView) itemView.findViewById(R.id.textviewSamani);
			textViewName = (TextView) itemView.findViewById(R.id.textViewName);
			textviewCode = (TextView) itemView.findViewById(R.id.textviewCode);
			imageViewMenu = (TextView) itemView.findViewById(R.id.imageViewMenu);
			ratingBar = itemView.findViewById(R.id.ratingBar);
			chipview = (ChipView) itemView.findViewById(R.id.chipview);
			this.purchasesItems = purchasesItems;
			this.adapter = adapter;
			this.rootView = rootView;
		}

		public void fill(CompanyVocher adapter, MyPurchasesItem myPurchasesItem, CompanyVocher myPurchasesAdapter) {
			textViewName.setText(myPurchasesItem.getName());

			// Samani
			StringBuilder str_samani = new StringBuilder();
			str_samani.append(myPurchasesItem.getValuePoint()).append(" ").append(mContext.getString(R.string.samani));
			if (myPurchasesItem.getRialValueAsInt() != 0)
				str_samani.append(" + ").append(myPurchasesItem.getRialValue()).append(" ").append(mContext.getString(R.string.rial));

			// The wallet rial value is a string, read as a float and truncated toward zero, with
			// null treated as 0. For example, "1500.75" becomes 1500 and is passed on as "1500". A
			// non-numeric string throws NumberFormatException.
			int payRialInt = myPurchasesItem.getWalletRialValue()==null?0:(int)Float.parseFloat(myPurchasesItem.getWalletRialValue());
			// Gives the points, the rial value, the wallet rial amount and textviewSamani to
			// preparePayValueTitle, which builds the price text for this row.
			AsyncGetProductDetails.preparePayValueTitle(mContext,myPurchasesItem.getValuePoint(),myPurchasesItem.getRialValue(),payRialInt+"",textviewSamani);



			// setting Code
			if (myPurchasesItem.getTypeID() == 1)
				textviewCode.setText(myPurchasesItem.getDiscountCode() + "");
			else
				textviewCode.setText(myPurchasesItem.getDiscountCode() + "");

			// Expire day
			if (myPurchasesItem.getRemainExpireDay() >= 0) {

				// Last day
				if (myPurchasesItem.getRemainExpireDay() == 0)
					textviewDay.setText(mContext.getString(R.string.last_day));
				else
					textviewDay.setText(myPurchasesItem.getRemainExpireDay() + " " + mContext.getString(R.string.day_to_end));
			}

			// Expired
			else
				textviewDay.setText(mContext.getString(R.string.expired));

			// The placeholder shows while loading, and the same logo is used if the load fails.
			Picasso.get()
					.load(myPurchasesItem.getLogoImagePath())
					.error(R.drawable.png_samanium_logo_2)
					.placeholder(R.drawable.png_samanium_logo_2)
					.into(imageViewLogo);

			// Uses the same remaining days as the expiry text: -1 is red (and shows as expired), 3
			// is yellow, and 4 is green.
			if (myPurchasesItem.getRemainExpireDay() < 0)
				imageViewColor.setBackgroundResource(R.drawable.x_circle_red);
			else if (myPurchasesItem.getRemainExpireDay() >= 0 && myPurchasesItem.getRemainExpireDay() < 4)
				imageViewColor.setBackgroundResource(R.drawable.x_circle_yellow);
			else
				imageViewColor.setBackgroundResource(R.drawable.x_circle_green);

			linearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Minimum steps -1 and 0 skip the check. For 1 to 3, a customer step below the
					// minimum opens the modal for that tier and stops. Values above 3 are not
					// checked.
					if (myPurchasesItem.getMinimumLadderStep()!=-1 && myPurchasesItem.getMinimumLadderStep()!=0){
						if (myPurchasesItem.getMinimumLadderStep()==1 && Global.customerNew.getLadderInfo().getLadderStepCode()<1){
							modalNardeban(1);
							return;
						}
						if (myPurchasesItem.getMinimumLadderStep()==2 && Global.customerNew.getLadderInfo().getLadderStepCode()<2){
							modalNardeban(2);
							return;
						}
						if (myPurchasesItem.getMinimumLadderStep()==3 && Global.customerNew.getLadderInfo().getLadderStepCode()<3){
							modalNardeban(3);
							return;
						}
					}
					// Builds a new SamanLottery with only these fields, using the purchase ID as
					// the voucher pack ID. All other fields keep their defaults.
					SamanLottery samanLottery = new SamanLottery();
					samanLottery.setVoucherPackID(myPurchasesItem.getID());
					samanLottery.setLogoImagePath(myPurchasesItem.getLogoImagePath());
					samanLottery.setVoucherName(myPurchasesItem.getName());
					samanLottery.setRialValue(myPurchasesItem.getRialValueAsInt());
					samanLottery.setValuePoint(myPurchasesItem.getValuePointAsInt());
					samanLottery.setAverageScoreRatePoints(myPurchasesItem.getAverageScoreRatePoints());
					samanLottery.setAnswerPointCountUser(myPurchasesItem.getAnswerPointCountUser());

					Navigate.RedirectToProductDetails(mContext, samanLottery);
				}
			});
			// This runs without a null check, so every layout that reaches fill must contain
			// R.id.ratingBar.
			ratingBar.setRating(myPurchasesItem.getAverageScoreRatePoints());

		}

		/**
		 * Opens a bottom sheet with the nardeban_error text, formatted with the tier name. It
		 * needs mContext to be an Activity for its layout inflater.
		 */
		public void modalNardeban(int type){
			final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
			final View bottomSheetView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_modal, null);
			bottomSheetDialog.setContentView(bottomSheetView);
			final TextView textViewTitle = bottomSheetView.findViewById(R.id.textViewTitle);
			final TextView textViewText = bottomSheetView.findViewById(R.id.textViewText);
			textViewTitle.setText(mContext.getString(R.string.samaniumi_aziz));
			String text=String.format(mContext.getText(R.string.nardeban_error).toString(),getRate(type));
			textViewText.setText(text);
			bottomSheetDialog.show();
		}

		/**
		 * Returns the tier string for 0 to 3 (blue, bronze, silver, gold) and an empty string for
		 * any other value.
		 */
		private String getRate(int type){
			String rate="";
			switch (type){
				case 0:
					rate=mContext.getString(R.string.blue_rate);
					break;
				case 1:
					rate=mContext.getString(R.string.bronse_rate);
					break;
				case 2:
					rate=mContext.getString(R.string.silver_rate);
					break;
				case 3:
					rate=mContext.getString(R.string.gold_rate);
					break;
			}
			return rate;
		}

		/**
		 * Fills the filter row's ChipView from this item's tags, setting the adapter, then the
		 * chip layout resource, then the chip list. The chip adapter also gets the full purchase
		 * list and the root view.
		 */
		public void fillTags(CompanyVocher adapter, List<MyPurchasesItem> purchasesItems, MyPurchasesItem item, CompanyVocher myPurchasesAdapter) {

			/* Fill Chip */
			List<Chip> chipList = new ArrayList<>();
			// Each tag is copied into a new Tag with the same text and type. getTags() must not be
			// null, or this loop throws.
			for (Tag chip : item.getTags())
				chipList.add(new Tag(chip.getText(), chip.getType()));

			MainChipViewAdapterCompanyVochers chipViewAdapter = new MainChipViewAdapterCompanyVochers(mContext, purchasesItems, chipList, rootView);
			chipview.setAdapter(chipViewAdapter);
			chipview.setChipLayoutRes(R.layout.chip_double_close);
			chipview.setChipList(chipList);
		}
	}

}
