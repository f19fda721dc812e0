/*
 * Shows FilterItem entries as rows in a RecyclerView hosted in a BottomSheetDialog. Each item
 * supplies a title, an image value shown as text, and a click listener attached to its row. Every
 * bind fades the row in, and detaching a row clears that animation.
 */
package com.oblario.samanium.adapters.List;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sb24.diamond.classes.businessLayout.FilterItem;

import java.util.List;

public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.ViewHolder> {

        /**
         * Public palette of five RGB values; valid indices are 0 to 4.
         */
        public static final int[] COLORFUL_COLORS = {
                Color.rgb(245, 199, 0), // #F5C700
                Color.rgb(106, 150, 31), // #6A961F  (سبز)
                Color.rgb(193, 37, 82), // #C12552
                Color.rgb(255, 102, 0), // #FF6600   (نارنجی)
                Color.rgb(179, 100, 53)  // #B36435
        };

    /**
     * Held by reference and must not be null, because getItemCount calls size() on it directly.
     */
    List<FilterItem> clubActivities = null;
    Context mContext = null;
    /**
     * The bottom sheet passed in by the creator; it is stored in the constructor and not read in
     * this class.
     */
    private final BottomSheetDialog dialog;

    public FilterListAdapter(Context mContext, BottomSheetDialog dialog, List<FilterItem> clubActivities) {
        super();
        this.clubActivities = clubActivities;
        this.mContext = mContext;
        this.dialog = dialog;
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears the fade-in so a recycled row does not resume a partly run animation.
        holder.itemView.clearAnimation();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Every position uses row_filter_item, so viewType is ignored.
        View row = LayoutInflater.from(mContext).inflate(R.layout.row_filter_item, parent, false);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.fill(mContext, clubActivities.get(position), position);
        //animation
        Animation animation;
        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.fade_in_anim);
        // Runs on every bind, including rebinds of recycled rows while scrolling.
        holder.itemView.startAnimation(animation);

    }

    @Override
    public int getItemCount() {
        return clubActivities.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearLayout = null;
        /**
         * A TextView despite its name; the item's image value is set on it as text.
         */
        private TextView imageView = null;
        private TextView textViewPoint = null;
        private TextView textView = null;



        public ViewHolder(View itemView) {
            super(itemView);

            linearLayout=itemView.findViewById(R.id.linearLayout);
            imageView=itemView.findViewById(R.id.imageView);
            textView=itemView.findViewById(R.id.textView);
        }

        public void fill(Context context, FilterItem clubActivity, int position) {
            textView.setText(clubActivity.getTitle());
            imageView.setText(clubActivity.getImage());
            // The listener is set again on each bind, so a recycled row never keeps the previous
            // item's click action.
            linearLayout.setOnClickListener(clubActivity.onClickListener);
        }




    }


}
