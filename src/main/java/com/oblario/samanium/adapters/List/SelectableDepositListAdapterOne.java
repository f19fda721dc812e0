/*
 * Lists Deposit models in a bottom sheet and lets the user pick one by tapping its row. Each row
 * shows the deposit number next to a fixed bank logo. A tap stores the number in the static
 * DepositScoreListFragment.NewFilterDeposit and closes the sheet, so the choice reaches other code
 * through that shared field, not a callback. All rows share one layout, and a static flag shared
 * by all instances controls the slide-in played on each bind.
 */
package com.oblario.samanium.adapters.List;

import android.content.Context;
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
import com.oblario.samanium.fragments.DepositScoreListFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sb24.diamond.classes.model.main.Deposit;
import com.sb24.diamond.fragments.list.CardsListFragment;
import com.sb24.diamond.view.widget.imageView.CircleTransform;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SelectableDepositListAdapterOne extends RecyclerView.Adapter<SelectableDepositListAdapterOne.ViewHolder> {

    /**
     * Static, so it turns the per-bind animation on or off for every instance of this adapter
     * together.
     */
    public static boolean animation = true;

    LayoutInflater inflater = null;
    /**
     * Shared by reference with the holders; getItemCount treats null as empty, but
     * onBindViewHolder indexes it directly.
     */
    List<Deposit> depositList = null;
    Context mContext = null;
    SelectableDepositListAdapterOne adapter;
    private final boolean selectable;
    private final CardsListFragment fragment;
    /**
     * Dismissed by every row tap, so it must not be null once rows can be tapped.
     */
    private final BottomSheetDialog dialog;

    //<editor-fold desc="Constructors">

    public SelectableDepositListAdapterOne(Context context, boolean selectable, CardsListFragment fragment, BottomSheetDialog dialog, List<Deposit> bankCardArrayList) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        depositList = bankCardArrayList;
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
        // Stops an unfinished slide-in from continuing on a row recycled for another deposit.
        holder.itemView.clearAnimation();
    }
    //</editor-fold>

    //<editor-fold desc="onCreateViewHolder">
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // getItemViewType is not overridden, so every position reports the default type and gets
        // this one layout.
        View view = inflater.inflate(R.layout.a_d_row_deposit, viewGroup, false);
        return new ViewHolder(adapter, depositList, view, mContext);
    }
    //</editor-fold>

    //<editor-fold desc="onBindViewHolder">
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Every position goes to fill, because this adapter has no add-row case.
        viewHolder.fill(adapter, dialog, depositList.get(i), this);

        //<editor-fold desc="Animations">
        if (animation &&  mContext != null){
            // Reloaded for each bind, so rows replay the slide each time they scroll back into
            // view.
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
        if (depositList != null)
            return depositList.size();
        else
            return 0;
    }
    //</editor-fold>

    //<editor-fold desc="ViewHolder">
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewDepositNumber = null;
        ImageView ImageViewLogo;
        private Context mContext;
        private final SelectableDepositListAdapterOne adapter;
        private final List<Deposit> bankCardListx;
        LinearLayout linearLayout;

        public ViewHolder(SelectableDepositListAdapterOne adapter, List<Deposit> bankCardListx,
                          @NonNull View itemView, Context cx) {
            super(itemView);

            mContext = cx;
            // Looked up once per holder and reused on every bind of the recycled row.
            textViewDepositNumber =  itemView.findViewById(R.id.textViewDepositNumber);
            ImageViewLogo =  itemView.findViewById(R.id.ImageViewLogo);
            linearLayout =  itemView.findViewById(R.id.linearLayout);
            this.bankCardListx= bankCardListx;
            this.adapter = adapter;
        }


        //<editor-fold desc="fill">
        public void fill(SelectableDepositListAdapterOne adapter, BottomSheetDialog dialog, Deposit deposit,
                         SelectableDepositListAdapterOne depositListAdapter){

            // A null number hides the view; the non-null branch sets text and direction but leaves
            // visibility as it is.
            if (deposit.getDepositNumber() != null){
                // Left-to-right keeps the digits of the number in order inside a right-to-left
                // layout.
                textViewDepositNumber.setTextDirection(View.TEXT_DIRECTION_LTR);
                textViewDepositNumber.setText(deposit.getDepositNumber());
            } else
                textViewDepositNumber.setVisibility(View.GONE);


            // Always loads the bundled logo, not a per-deposit image; on failure the error
            // drawable is shown first, then onError swaps in a circle-cropped default logo.
            Picasso.get()
                    .load(R.drawable.png_saman_logo)
                    .error(R.drawable.png_not_found)
                    .placeholder(R.drawable.png_samanium_logo_2)
                    .into(ImageViewLogo, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get()
                                    .load(R.drawable.png_samanium_logo_2)
                                    .transform(new CircleTransform())
                                    .into(ImageViewLogo);
                        }
                    });

            // Replaced on each bind, so the click always refers to the deposit now shown in this
            // row.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Written to a static field, so it keeps the last deposit tapped in any
                    // instance until something overwrites it.
                    DepositScoreListFragment.NewFilterDeposit = deposit.getDepositNumber();
                    dialog.dismiss();
                }
            });
        }
        //</editor-fold>

        //<editor-fold desc="fillEmpty">
        public void fillEmpty(CardsListFragment fragment, Deposit deposit, SelectableDepositListAdapterOne depositListAdapter){
        }
        //</editor-fold>
    }
    //</editor-fold>
}
