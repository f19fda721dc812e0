/*
 * Shows a list of deposits in a RecyclerView, one row per deposit with its number and a logo. The
 * adapter inflates the same row layout for every position and hands each holder the root view,
 * itself and the backing list. onBindViewHolder then calls fill with the deposit at that position
 * and, while the shared static flag is on, starts a slide-in animation.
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

import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.sb24.diamond.classes.model.main.Deposit;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DepositListAdapter extends RecyclerView.Adapter<DepositListAdapter.ViewHolder> {
    LayoutInflater inflater = null;
    List<Deposit> bankCardList = null;
    Context mContext = null;
    private final View rootView;
    DepositListAdapter adapter;
    /**
     * Static, so switching it off stops the entrance animation for every instance of this adapter.
     */
    public static boolean animation = true;
    private int lastPosition = -1;

    public DepositListAdapter(Context mContext, View rootView, List<Deposit> deposits) {
        this.inflater = LayoutInflater.from(mContext);
        this.bankCardList = deposits;
        this.mContext = mContext;
        this.rootView = rootView;
        // Keeps a reference to this instance so that holders created in onCreateViewHolder receive
        // the same adapter that binds them.
        adapter = this;
    }


    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears a running entrance animation when a row leaves the window, so a recycled view
        // starts without it.
        holder.itemView.clearAnimation();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View view = inflater.inflate(R.layout.a_d_row_deposit, parent, false);
            return new ViewHolder(rootView,adapter,bankCardList,view, mContext);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The adapter is passed twice, as both the first and the last argument of fill.
        holder.fill(adapter,bankCardList.get(position), DepositListAdapter.this);
        if (animation) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.up_from_bottom);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing NullPointerException.
        if (bankCardList != null) {
            return bankCardList.size();
        }
        return 0;
    }


    public static  class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewDepositNumber = null;
        ImageView ImageViewLogo;
        LinearLayout linearLayout;
        private final View root;
        private final List<Deposit> depositList;
        private final DepositListAdapter adapter;
        private Context mContext;

        public ViewHolder(View root,DepositListAdapter adapter,List<Deposit> depositList,View itemView, Context context) {
            super(itemView);
            mContext = context;
            textViewDepositNumber = (TextView) itemView.findViewById(R.id.textViewDepositNumber);
            ImageViewLogo = (ImageView) itemView.findViewById(R.id.ImageViewLogo);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            this.root = root;
            this.depositList = depositList;
            this.adapter = adapter;
        }

        public void fill(DepositListAdapter a_cardListAdapter, Deposit deposit, DepositListAdapter depositListAdapter) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd G 'at' hh:mm:ss a zzz");
            Date date = new Date();
            // A deposit with no number hides the number view; otherwise the number is shown left
            // to right unless its first strong character is right-to-left, so its digits keep
            // their order.
            if(deposit.getDepositNumber()!=null) {
                textViewDepositNumber.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
                textViewDepositNumber.setText(deposit.getDepositNumber());
            }
            else {
                textViewDepositNumber.setVisibility(View.GONE);
            }

            // Every row gets the same bundled logo drawable, loaded through Picasso.
            Picasso.get().load(R.drawable.png_saman_logo).into(ImageViewLogo);

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }


    }
}
