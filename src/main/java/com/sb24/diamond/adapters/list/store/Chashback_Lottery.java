/*
 * Shows a list of SamanLottery offers as rows, each with its price in points plus an optional rial
 * amount, the days left before expiry, a colored status dot, a logo loaded by Picasso and a
 * rating. The adapter passes its own list, root view and context to every ViewHolder, and the
 * holder's fill method sets up the row and its click handler. A tap first checks the offer's
 * minimum ladder step against the current customer's step in Global.customerNew. If the customer's
 * step is too low, a bottom sheet names the tier that is needed; otherwise the offer is turned
 * into JSON with Gson and ContainerActivity opens with type "ProductDetails". The context must be
 * an Activity, because the click and the modal cast it to one.
 */
package com.sb24.diamond.adapters.list.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.sb24.diamond.activities.ContainerActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Chashback_Lottery extends RecyclerView.Adapter<Chashback_Lottery.ViewHolder> {

	/* Parameter */
	LayoutInflater inflater = null;
	List<SamanLottery> bankCardList = null;
	Context mContext = null;
	/**
	 * Static, so one flag covers every instance; while it is true, every bind plays the animation,
	 * including rebinds when the user scrolls back.
	 */
	public static boolean animation = true;
	Chashback_Lottery adapter;
	/**
	 * Written on each animated bind but never read in this adapter.
	 */
	private int lastPosition = -1;
	private final View rootView;

	/* Constructor */
	public Chashback_Lottery(Context mContext, View rootView, List<SamanLottery> bankCardList) {
		this.inflater = LayoutInflater.from(mContext);
		this.bankCardList = bankCardList;
		this.mContext = mContext;
		this.rootView = rootView;
		// Keeps a reference to itself so that onCreateViewHolder and onBindViewHolder can pass it
		// to holders.
		this.adapter = this;
	}

	@Override
	public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		// Stops the running animation so that a recycled row view does not carry it into its next
		// bind.
		holder.itemView.clearAnimation();
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = inflater.inflate(R.layout.a_d_row_chashback_lottery, parent, false);
		// Every holder shares the same root view, list reference and context.
		ViewHolder viewHolder = new ViewHolder(rootView, adapter, bankCardList, itemView, mContext);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		holder.fill(adapter, bankCardList.get(position), this);
		if (animation) {
			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.up_from_bottom);
			holder.itemView.startAnimation(animation);
			lastPosition = position;
		}
	}

	@Override
	public int getItemCount() {
		// A null list shows zero rows instead of throwing.
		if (bankCardList != null)
			return bankCardList.size();
		else
			return 0;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		private final List<SamanLottery> depositList;
		private Context mContext;
		private final Chashback_Lottery adapter;
		private TextView textviewDay;
		private TextView textviewSamani;
		private RatingBar ratingBar;
		private TextView textViewLotteryName;
		ImageView ImageViewLogo;
		LinearLayout linearLayout;
		ImageView imageViewColor;

		public ViewHolder(View rootView, Chashback_Lottery adapter, List<SamanLottery> bankCardList, View itemView, Context context) {
			super(itemView);
			mContext = context;
			ImageViewLogo = itemView.findViewById(R.id.ImageViewLogo);
			linearLayout = itemView.findViewById(R.id.linearLayout);
			imageViewColor = itemView.findViewById(R.id.imageViewColor);
			textviewDay = itemView.findViewById(R.id.textviewDay);
			textviewSamani = itemView.findViewById(R.id.textviewSamani);
			textViewLotteryName = itemView.findViewById(R.id.textViewLotteryName);
			ratingBar = itemView.findViewById(R.id.ratingBar);
			this.depositList = bankCardList;
			this.adapter = adapter;

		}

		public void fill(Chashback_Lottery adapter, SamanLottery samanLottery, Chashback_Lottery buxingAdapter) {
			textViewLotteryName.setText(samanLottery.getName());
			textviewSamani.setText(samanLottery.getValuePoint() + "");
			// Builds the price as points plus the samani label, and adds "+ rial" only when the
			// rial value is nonzero. For example, 500 points and 20000 rial give "500 <samani> +
			// 20000 <rial>", while 500 points and 0 rial give "500 <samani>".
			StringBuilder strPrice = new StringBuilder();
			strPrice.append(samanLottery.getValuePoint()).append(" ").append(mContext.getString(R.string.samani));
			if (samanLottery.getRialValueAsInt() != 0) {
				strPrice.append(" + ").append(samanLottery.getRialValue()).append(" ").append(mContext.getString(R.string.rial));
			}
			textviewSamani.setText(strPrice.toString());


			// Not expired
			if (!samanLottery.isExpireDate()) {

				// Last day
				if (samanLottery.getRemainExpireDay() == 0) {
					textviewDay.setText(mContext.getString(R.string.last_day));
				} else {
					textviewDay.setText(samanLottery.getRemainExpireDay() + " " + mContext.getString(R.string.day_to_end));

					// For the "fa" language, the direction comes from the first strong character
					// and falls back to left-to-right, so the day count stays in order next to its
					// label.
					if (SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage().equals("fa"))
						textviewDay.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
				}
			}

				// Expired
			else
				textviewDay.setText(mContext.getString(R.string.expired));

			// Picks the dot color from the remaining days alone, not from isExpireDate: a negative
			// value gives red, 0 to 3 give yellow (for example, 2), and 4 or more give green.
			if (samanLottery.getRemainExpireDay() < 0)
				imageViewColor.setBackgroundResource(R.drawable.x_circle_red);
			else if (samanLottery.getRemainExpireDay() >= 0 && samanLottery.getRemainExpireDay() < 4)
				imageViewColor.setBackgroundResource(R.drawable.x_circle_yellow);
			else
				imageViewColor.setBackgroundResource(R.drawable.x_circle_green);


			// The placeholder shows while the image loads, and the same logo replaces it if the
			// load fails.
			Picasso.get()
					.load(samanLottery.getLogoImagePath())
					.error(R.drawable.png_samanium_logo_2)
					.placeholder(R.drawable.png_samanium_logo_2)
					.into(ImageViewLogo);

			linearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A minimum step of -1 or 0 means there is no ladder requirement. For steps 1
					// to 3, the customer's step code must be at least the minimum, or the modal
					// for that tier opens and navigation stops. For example, minimum 2 with
					// customer step 1 shows the silver tier. A minimum above 3 passes through
					// unchecked.
					if (samanLottery.getMinimumLadderStep()!=-1 && samanLottery.getMinimumLadderStep()!=0){
						if (samanLottery.getMinimumLadderStep()==1 && Global.customerNew.getLadderInfo().getLadderStepCode()<1){
							modalNardeban(1);
							return;
						}
						if (samanLottery.getMinimumLadderStep()==2 && Global.customerNew.getLadderInfo().getLadderStepCode()<2){
							modalNardeban(2);
							return;
						}
						if (samanLottery.getMinimumLadderStep()==3 && Global.customerNew.getLadderInfo().getLadderStepCode()<3){
							modalNardeban(3);
							return;
						}
					}
					// A nonzero cash ID uses the cashback-details title and finishes the current
					// Activity before starting the new one. A zero cash ID uses the
					// lottery-details title and leaves the current Activity open.
					if (samanLottery.getCashID() != 0) {
						Gson gson = new Gson();
						Intent intent = new Intent(mContext.getApplicationContext(), ContainerActivity.class);
						Bundle myBundle = new Bundle();
						myBundle.putString("type", "ProductDetails");
						// The whole offer travels as a JSON string under the key "Header ID", so
						// the receiving screen must read it back as a SamanLottery.
						myBundle.putString("Header ID", gson.toJson(samanLottery));
						myBundle.putString("title", mContext.getString(R.string.cachBack_details));
						intent.putExtras(myBundle);
						((Activity) mContext).finish();
						mContext.startActivity(intent);
					} else {
						Gson gson = new Gson();
						Intent intent = new Intent(mContext.getApplicationContext(), ContainerActivity.class);
						Bundle myBundle = new Bundle();
						myBundle.putString("type", "ProductDetails");
						myBundle.putString("Header ID", gson.toJson(samanLottery));
						myBundle.putString("title", mContext.getString(R.string.ghorekeshi_detail));
						intent.putExtras(myBundle);
						mContext.startActivity(intent);
					}
				}
			});

			// findViewById returns null when the row layout has no ratingBar, so the rating is set
			// only when that view exists.
			if (ratingBar != null)
				ratingBar.setRating(samanLottery.getAverageScoreRatePoints());
			StringBuilder str_score=new StringBuilder();
			str_score.append("(").append(samanLottery.getAnswerPointCountUser()).append(")")
					.append(samanLottery.getAverageScoreRatePoints()+"");

		}


		/**
		 * Shows a bottom sheet with a fixed title and the nardeban_error text, formatted with the
		 * tier name from getRate. It inflates through the Activity's layout inflater, so mContext
		 * must be an Activity.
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
		 * Maps 0 to blue, 1 to bronze, 2 to silver and 3 to gold; any other value returns an empty
		 * string. The click handler passes only 1 to 3.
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
	}
}
