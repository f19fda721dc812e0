/*
 * Builds offer slides for a ViewPager. Each slide shows the offer title, an image loaded through
 * Picasso with a logo fallback, and a SeekArc showing the offer value as a percent of its max,
 * tinted with the customer's ladder color when one is set. instantiateItem inflates and adds a
 * slide's view and returns that view as the page key, isViewFromObject matches on it, and
 * destroyItem removes it. Tapping the image opens product details for that offer's voucher pack.
 */
package com.oblario.samanium.adapters.pagerAdapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.model.points.Offer;
import com.oblario.samanium.classes.navigate.Navigate;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.triggertrap.seekarc.SeekArc;

import java.util.ArrayList;

public class SliderAdapterHomePishnahad extends PagerAdapter {

    private Context mContext;
    private LayoutInflater inflater;

    private ArrayList<Offer> offerArrayList;

    public SliderAdapterHomePishnahad(Context context, ArrayList<Offer> offerArrayList) {

        this.mContext = context;
        this.offerArrayList = offerArrayList;

        try {
            inflater = LayoutInflater.from(mContext);
        } catch (Exception ex) {

        }

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The page key is the view that instantiateItem returned, so a plain equality check is
        // enough.
        return view.equals(o);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaches the slide's view once the pager no longer keeps that page.
        container.removeView((View) object);
    }


    @Override
    public int getCount() {
        return offerArrayList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = inflater.inflate(R.layout.slide_pishnahad, container, false);

        TextView textViewTitle = view.findViewById(R.id.textViewTitle);
        TextView textViewValuePointmax = view.findViewById(R.id.textViewValuePointmax);
        TextView textViewValuePointmin = view.findViewById(R.id.textViewValuePointmin);
        ImageView image_view = view.findViewById(R.id.imageView);
        SeekArc seekArc = view.findViewById(R.id.seekArc);

        textViewTitle.setText(offerArrayList.get(position).getTitle());
        // The arc's labels run from a fixed 0 up to the offer's max.
        textViewValuePointmin.setText("0");
        textViewValuePointmax.setText("" + offerArrayList.get(position).getMax());

        if (Global.customerNew.getLadderInfo() != null && Global.customerNew.getLadderInfo().getColorLadderStep() != null) {
            // The stored color has no leading '#', so one is added before parsing.
            // Color.parseColor throws IllegalArgumentException on a malformed value.
            seekArc.setProgressColor(Color.parseColor("#" + Global.customerNew.getLadderInfo().getColorLadderStep()));
        }

        // The logo shows while the image loads and again on failure, and onError loads the logo
        // once more.
        Picasso.get().load(offerArrayList.get(position).getUrl())
                .error(R.drawable.png_samanium_logo_2)
                .placeholder(R.drawable.png_samanium_logo_2)
                .into(image_view, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(R.drawable.png_samanium_logo_2).into(image_view);
                    }
                });

        image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the pack id, image path and name come from the offer, and both values are
                // set to 0 before navigating.
                SamanLottery lstPack = new SamanLottery();
                lstPack.setVoucherPackID(offerArrayList.get(position).getVoucherPackID());
                lstPack.setLogoImagePath(offerArrayList.get(position).getUrl());
                lstPack.setVoucherName(offerArrayList.get(position).getTitle());
                lstPack.setRialValue(0);
                lstPack.setValuePoint(0);

                Navigate.RedirectToProductDetails(mContext, lstPack);

            }
        });

        int max = offerArrayList.get(position).getMax();
        int offer = offerArrayList.get(position).getValue();
        // Percent of max, with the multiply before the divide so integer division does not round
        // to zero: value 30, max 120 gives 3000 / 120 = 25. A max of 0 shows an empty arc.
        int valueProgress = max == 0 ? 0 : (offer * 100) / max;

        seekArc.setProgress(valueProgress);

        // The new slide is inserted at index 0 of the container.
        container.addView(view, 0);
        return view;
    }

}
