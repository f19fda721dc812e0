/*
 * Builds a list of report entries from two parallel string arrays, one of titles and one of icon
 * text. Each bound row gets a click listener that calls update on the global session when one
 * exists and plays a short wobble animation on the tapped row.
 */
package com.oblario.samanium.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appolica.flubber.Flubber;
import com.oblario.samanium.R;
import com.sb24.diamond.classes.Global;

import java.util.Arrays;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {

    private String[] mItemNames;
    private String[] mItemImages;
    private Context mContext;

    /**
     * The arrays are kept by reference and read by position. The icons array sets the item count,
     * so the names array must be at least as long, and a null icons array makes getItemCount
     * throw.
     */
    public ReportAdapter(Context context, String[] names, String[] icons) {
        this.mContext = context;
        this.mItemImages = icons;
        this.mItemNames = names;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while the holder keeps the context given to the
        // constructor for resource lookups.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_report,
                parent, false);

        return new ViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.fill(mItemImages,mItemNames,position);
    }

    @Override
    public long getItemId(int position) {
        return Arrays.asList(mItemImages).indexOf(position);
    }

    @Override
    public int getItemCount() {
        return mItemImages.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewTitle;
        TextView textViewImage;
        Context mContext;

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;

            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            textViewImage = (TextView) itemView.findViewById(R.id.icomoon);
        }

        public void fill(String[] mItemImages,String[] mItemNames,int position) {
            textViewTitle.setText(mItemNames[position]);
            // The icon entry is set as plain text on the icon view, not loaded as an image.
            textViewImage.setText(mItemImages[position]);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Global.sessionBusiness!=null){
                        Global.sessionBusiness.update();
                    }
                    // Wobbles the tapped row for 400 ms; repeatCount 0 means it plays once with no
                    // extra repeats.
                    Flubber.with()
                            .animation(Flubber.AnimationPreset.WOBBLE)
                            .repeatCount(0)
                            .duration(400)
                            .createFor(itemView)
                            .start();
                    if(Global.customerNew!=null) {
                        if(Global.customerNew.getCifNo()!=null) {
                        }
                        else if(mItemNames[position].toString().equals(mContext.getResources().getString(R.string.emtiaz_sepordei))) {

                        }
                    }
                }
            });
        }
    }
}
