/*
 * Lists BankingDevice models in a bottom sheet so the user can pick one device as a filter. Each
 * row shows the device name. A tap copies that name and the device's ISO code into static fields
 * of SamaniScoreFilterCardActivity and closes the sheet, so the choice is shared through those
 * fields rather than returned. Every row uses one layout, and a static flag shared by all
 * instances turns the per-bind slide-in on or off.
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sb24.diamond.activities.other.SamaniScoreFilterCardActivity;
import com.sb24.diamond.classes.model.main.BankingDevice;
import com.sb24.diamond.fragments.list.CardsListFragment;

import java.util.List;

public class SelectableDeviceListAdapterOne extends RecyclerView.Adapter<SelectableDeviceListAdapterOne.ViewHolder> {

    /**
     * Static, so it affects all instances together and is checked on each bind.
     */
    public static boolean animation = true;

    LayoutInflater inflater = null;
    /**
     * Kept by reference; getItemCount treats null as empty, but onBindViewHolder indexes it
     * directly.
     */
    List<BankingDevice> bankingDevices = null;
    Context mContext = null;
    SelectableDeviceListAdapterOne adapter;
    private final boolean selectable;
    private final CardsListFragment fragment;
    /**
     * Closed by each row tap, so a null dialog makes any tap throw.
     */
    private final BottomSheetDialog dialog;

    //<editor-fold desc="Constructors">

    public SelectableDeviceListAdapterOne(Context context, boolean selectable, CardsListFragment fragment, BottomSheetDialog dialog, List<BankingDevice> bankCardArrayList) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        bankingDevices = bankCardArrayList;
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
        // Cancels a running slide-in before the row is reused for another device.
        holder.itemView.clearAnimation();
    }
    //</editor-fold>

    //<editor-fold desc="onCreateViewHolder">
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With no getItemViewType override, every position uses this single layout.
        View view = inflater.inflate(R.layout.a_d_row_banking_device, viewGroup, false);
        return new ViewHolder(adapter, bankingDevices, view, mContext);
    }
    //</editor-fold>

    //<editor-fold desc="onBindViewHolder">
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.fill(adapter, dialog, bankingDevices.get(i), this);

        //<editor-fold desc="Animations">
        if (animation &&  mContext != null){
            // Loaded per bind, so recycled rows replay the slide when they return to view.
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
        if (bankingDevices != null)
            return bankingDevices.size();
        else
            return 0;
    }
    //</editor-fold>

    //<editor-fold desc="ViewHolder">
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewDepositNumber = null;
        ImageView ImageViewLogo;
        private Context mContext;
        private final SelectableDeviceListAdapterOne adapter;
        private final List<BankingDevice> bankCardListx;
        LinearLayout linearLayout;

        public ViewHolder(SelectableDeviceListAdapterOne adapter, List<BankingDevice> bankCardListx,
                          @NonNull View itemView, Context cx) {
            super(itemView);

            mContext = cx;
            // Although named for deposits, this view shows the device name in fill.
            textViewDepositNumber =  itemView.findViewById(R.id.textViewDepositNumber);
            ImageViewLogo =  itemView.findViewById(R.id.ImageViewLogo);
            linearLayout =  itemView.findViewById(R.id.linearLayout);
            this.bankCardListx= bankCardListx;
            this.adapter = adapter;
        }


        //<editor-fold desc="fill">
        public void fill(SelectableDeviceListAdapterOne adapter, BottomSheetDialog dialog, BankingDevice deposit,
                         SelectableDeviceListAdapterOne depositListAdapter){

            // A null name hides the view; the non-null branch does not set visibility back to
            // visible.
            if (deposit.getName() != null){
                textViewDepositNumber.setTextDirection(View.TEXT_DIRECTION_LTR);
                textViewDepositNumber.setText(deposit.getName());
            } else
                textViewDepositNumber.setVisibility(View.GONE);

            // Replaced on each bind so the click always refers to the device now bound to this
            // row.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Static fields keep the last device tapped in any instance until they are
                    // overwritten elsewhere.
                    SamaniScoreFilterCardActivity.NewFilterDevice = deposit.getName();
                    // Concatenating with "" turns the code into text whatever its type; for
                    // example, a code of 12 is stored as "12".
                    SamaniScoreFilterCardActivity.NewFilterDeviceId = ""+deposit.getDeviceIsoCode();
                    dialog.dismiss();
                }
            });
        }
        //</editor-fold>
    }
    //</editor-fold>
}
