/*
 * Renders company voucher filter chips as a breadcrumb, where each chip is one level of the tag
 * path. Closing the chip at position p rebuilds the static CompanyFilter.searchTags from the first
 * p tags of the first purchase item and sets searchLevel to p + 1. It then empties the shared
 * purchase list and reloads through CompanyFilter.callServer.
 */
package com.sb24.diamond.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipViewAdapter;
import com.sb24.diamond.classes.model.main.consumeScore.MyPurchasesItem;
import com.sb24.diamond.classes.model.main.consumeScore.Tag;
import com.sb24.diamond.fragments.list.store.CompanyFilter;

import java.util.ArrayList;
import java.util.List;

public class MainChipViewAdapterCompanyVochers extends ChipViewAdapter {

  private final Context mContext;
  private final List<Chip> chipList;
  private final View rootView;
  /**
   * The caller's list. The close handler reads tags from element 0, so that list needs at least
   * one item whenever position is above 0.
   */
  List<MyPurchasesItem> myPurchasesItems;

  public MainChipViewAdapterCompanyVochers(Context context ,  List<MyPurchasesItem>myPurchasesItems , List<Chip> chipList ,
      View rootView) {
    super(context);
    this.mContext = context;
    this.chipList = chipList;
    this.myPurchasesItems = myPurchasesItems;
    this.rootView = rootView;
  }

  /**
   * Each position gets the same layout whatever its Tag.
   */
  @Override public int getLayoutRes(int adapterPosition) {

    Tag _tag = (Tag) getChip(adapterPosition);


        return R.layout.chip_double_close;

    }

  @Override public int getBackgroundColor(int adapterPosition) {
    Tag tag = (Tag) getChip(adapterPosition);

    return getColor(R.color.white);

    }


  /**
   * Returns 0 here and in getBackgroundRes to give the chip library no selected colour and no
   * background resource.
   */
  @Override public int getBackgroundColorSelected(int adapterPosition) {
    return 0;
    }


  @Override public int getBackgroundRes(int adapterPosition) {
    return 0;
    }

  @Override public void onLayout(View view, final int position) {

    Tag tag = (Tag) getChip(position);

    TextView textView = (TextView) view.findViewById(R.id.text1);
    textView.setText(chipList.get(position).getText());

    TextView textViewtagClose = (TextView) view.findViewById(R.id.tagClose);
    textViewtagClose.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {



           // A new list replaces the shared tags rather than editing them. For example, closing
           // the chip at position 2 keeps tags 0 and 1 and sets searchLevel to 3.
           CompanyFilter.searchTags = new ArrayList<>();
           CompanyFilter.searchLevel = position +1;
           for (int i =0 ;i< (position); i++){

             CompanyFilter.searchTags.add(myPurchasesItems.get(0).getTags().get(i).getText());
           }

        // Closing the first chip leaves no tags and finishes the activity. finish() does not
        // return early, so the clear and the server call below still run.
        if (CompanyFilter.searchTags.size() == 0)
          ((Activity)mContext).finish();
        myPurchasesItems.clear();

        CompanyFilter.callServer( ((SamaniumActivity)mContext),mContext,
            "0",
            myPurchasesItems, rootView, 0, 1);
      }
    });
    TextView text1= (TextView) view.findViewById(R.id.text1);
    text1.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View view) {

      }
    });
  }
}
