/*
 * Shows company logos in a RecyclerView, and a tap on a logo opens ContainerActivity for that
 * company. Binding hands each row's CompanyItem to ViewHolder.fill, which loads the logo with
 * Picasso and attaches the click handler. Rows whose company ID is 0 get neither. When the static
 * animation flag is set, each bound row slides in with the up_from_bottom animation. Detaching a
 * row clears its animation, so a recycled view does not carry an unfinished slide-in.
 */
package com.sb24.diamond.adapters.grid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.fragments.CompanyListFragment;
import com.sb24.diamond.activities.ContainerActivity;
import com.sb24.diamond.classes.model.main.consumeScore.CompanyItem;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.ViewHolder> {
    LayoutInflater inflater = null;
    List<CompanyItem> bankCardList = null;
    Context mContext = null;
    /**
     * Static, so one setting applies to every instance. It is read on each bind, so changing it
     * affects rows bound from then on.
     */
    public static boolean animation = false;
    /**
     * Starts at -1 and records the position of the most recently animated row.
     */
    private int lastPosition = -1;
    private final View rootView;
    CompanyListAdapter adapter;
    private final boolean selectable;
    private final CompanyListFragment fragment;

    public CompanyListAdapter(Context context, boolean selectable, CompanyListFragment fragment, View rootView, List<CompanyItem> bankCardList) {
        this.mContext = context;
        inflater = LayoutInflater.from(this.mContext);
        this.bankCardList = bankCardList;
        this.rootView = rootView;
        this.adapter = this;
        this.fragment = fragment;
        this.selectable = selectable;
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    @Override
    public CompanyListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.a_d_row_store, parent, false);
        return new CompanyListAdapter.ViewHolder(this.rootView, this.adapter, this.bankCardList, view, this.mContext);
    }

    @Override
    public void onBindViewHolder(CompanyListAdapter.ViewHolder holder, int position) {
        holder.fill(this.mContext, this, bankCardList.get(position), this);

        // For example, with the flag on, scrolling row 7 into view starts its slide-in and sets
        // lastPosition to 7. With the flag off, rows appear without animation.
        if (animation) {
            if (this.mContext != null) {
                Animation animation = AnimationUtils.loadAnimation(this.mContext, R.anim.up_from_bottom);
                holder.itemView.startAnimation(animation);
                this.lastPosition = position;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are shown.
        if (this.bankCardList != null)
            return this.bankCardList.size();
        else
            return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ImageViewLogo;

        public ViewHolder(View rootView, CompanyListAdapter adapter, List<CompanyItem> bankCardList, View itemView, Context context) {
            super(itemView);
            ImageViewLogo = itemView.findViewById(R.id.ImageViewLogo);
        }


        public void fill(final Context context, final CompanyListAdapter adapter, final CompanyItem companyItem, final CompanyListAdapter thisAdapter) {
            // A zero ID skips both the logo load and the click handler.
            if (companyItem.getID() != 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd G 'at' hh:mm:ss a zzz");
                String currentDateandTime = sdf.format(new Date());
                if (companyItem.getLogoImagePath() != null) {
                    // A path of three characters or fewer counts as absent and loads the not-found
                    // drawable instead. A null path loads nothing at all.
                    if (companyItem.getLogoImagePath().length() > 3) {
                        // Logos are resized to 320x320. The not-found drawable serves as both the
                        // placeholder during loading and the error image.
                        Picasso.get().load(companyItem.getLogoImagePath()).
                                resize(320, 320).
                                error(R.drawable.png_not_found).
                                placeholder(R.drawable.png_not_found).
                                into(ImageViewLogo, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                // A failed load explicitly puts the not-found drawable into the
                                // same ImageView.
                                Picasso.get().load(R.drawable.png_not_found).into(ImageViewLogo);
                            }
                        });
                    } else
                        Picasso.get().load(R.drawable.png_not_found).into(ImageViewLogo);
                }

                ImageViewLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent redirect = new Intent(context, ContainerActivity.class);
                        Bundle args = new Bundle();
                        args.putString("type", "store > company");
                        // The numeric ID is passed as a string, so an ID of 42 travels as "42".
                        args.putString("Header ID", companyItem.getID() + "");
                        args.putString("title", companyItem.getName());
                        // All three values go into the Intent as one Bundle, and a new activity is
                        // started on every tap.
                        redirect.putExtras(args);
                        context.startActivity(redirect);
                    }
                });
            }
        }
    }
}
