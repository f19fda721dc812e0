/*
 * Binds a list of HistoryItem records to RecyclerView rows, with one inflated row layout per item.
 * onCreateViewHolder inflates the row, and ViewHolder caches its child views once.
 * onBindViewHolder passes the item at each position to ViewHolder.fill, which picks the amount,
 * the arrow text and its colour, and then may start an entry animation. The static animation flag
 * is shared by every instance of the adapter and is read again at each bind.
 */
package com.sb24.diamond.adapters.list.wallet;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.plumillonforge.android.chipview.ChipView;
import com.sb24.diamond.classes.model.main.HistoryItem;

import java.util.List;

public class WalletHistory extends RecyclerView.Adapter<WalletHistory.ViewHolder> {

    /**
     * Because the flag is static, setting it to false anywhere turns off the entry animation for
     * every adapter of this class until it is set back to true.
     */
    public static boolean animation = true;
    private final View rootView;
    LayoutInflater inflater = null;
    List<HistoryItem> historyItemList = null;
    Context mContext = null;

    /**
     * The list reference passed in is stored rather than copied, so later changes to that list
     * appear once the adapter is notified.
     */
    public WalletHistory(Context context, View rootView, List<HistoryItem> HistoryList) {
        super();
        inflater = LayoutInflater.from(context);
        historyItemList = HistoryList;
        mContext = context;
        this.rootView = rootView;
    }

    private int lastPosition = -1;
    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    @Override
    public WalletHistory.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {

         View CouponView = inflater.inflate(R.layout.a_d_row_deposit_score_details, parent, false);
        return new ViewHolder(CouponView, mContext);
    }


    @Override
    public void onBindViewHolder(WalletHistory.ViewHolder holder, int position) {

        holder.fill(rootView, historyItemList.get(position), this);
        if (animation){
            // The animation is loaded fresh on every bind, so each newly bound row slides in
            // again, including rows rebound while scrolling back.
            Animation animation =
                    AnimationUtils.loadAnimation(mContext,
                            R.anim.up_from_bottom);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows instead of a NullPointerException.
        if (historyItemList != null)
            return historyItemList.size();
        return 0;
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewSumScore, textviewDate, textViewDepositNumber, textViewMojodi, mojodiTitle, textViewScore, textViewScore2, textViewUpDown, textViewName;
        public LinearLayout linearLayoutMojodi;
        LinearLayout linearLayout;

        private Context mContext = null;
        public ChipView chipview;
        private View rootView;

        /**
         * Every child view is looked up once here, so fill does not search the row again on each
         * bind.
         */
        public ViewHolder(View view, Context context) {
            super(view);  // Store the context
            mContext = context;
            linearLayout = view.findViewById(R.id.linearLayout);
            textViewSumScore = view.findViewById(R.id.textViewSumScore);
            textviewDate = view.findViewById(R.id.textviewDate);
            textViewDepositNumber = view.findViewById(R.id.textViewDepositNumber);
            textViewScore = view.findViewById(R.id.textViewScore);
            textViewScore2 = view.findViewById(R.id.textViewScore2);
            textViewUpDown = view.findViewById(R.id.textViewUpDown);
            textViewMojodi = view.findViewById(R.id.textViewMojodi);
            mojodiTitle = view.findViewById(R.id.mojodiTitle);
            linearLayoutMojodi = view.findViewById(R.id.linearLayoutMojodi);
            textViewName = view.findViewById(R.id.textViewName);
            chipview = view.findViewById(R.id.chipview);
        }

        public void fill(View rootView, final HistoryItem item, WalletHistory walletHistory) {
            textviewDate.setText(item.getDate());

            // The amounts are compared as strings, so only the exact text "0" counts as zero, and
            // both getters must return non-null. Example: bede "0" with bes "5000" skips this
            // case, takes the next one and shows "5000" plus the rial string with the up icon in
            // green. Bede "1200" falls through to the last case and shows "1200" with the down
            // icon in red.
            if(item.getBedeAmount().equals("0") && item.getBesAmount().equals("0")){
                textViewScore.setText(item.getBesAmount() +" " + mContext.getString(R.string.rial));
                // When both amounts are "0", the arrow becomes blank text, but the colour is still
                // set because a recycled row may still be red from an earlier item.
                textViewUpDown.setText("  ");
                textViewUpDown.setTextColor(Color.GREEN);

            }
            else if(item.getBedeAmount().equals("0")){
                textViewScore.setText(item.getBesAmount() +" " + mContext.getString(R.string.rial));
                textViewUpDown.setText(mContext.getText(R.string.icomon_up));
                textViewUpDown.setTextColor(Color.GREEN);

            }
            else{
                textViewScore.setText(item.getBedeAmount() +" " + mContext.getString(R.string.rial));
                textViewUpDown.setText(mContext.getText(R.string.icomon_down));
                textViewUpDown.setTextColor(Color.RED);
            }
            textViewDepositNumber.setText(item.getOperationName());

            textViewMojodi.setText(item.MandeAmount);
            mojodiTitle.setText(mContext.getString(R.string.mojodi2));

            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) linearLayoutMojodi.getLayoutParams();
            // The top margin is set in pixels on the row's existing layout params object and is
            // the same value for every item.
            layoutParams.topMargin = 70;
        }

    }

}
