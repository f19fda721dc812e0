/*
 * Renders the filter chips above the purchase list. Every chip uses the chip_double_close layout
 * on a white background, and each one shows the text of the Chip at the same position in chipList.
 * Tapping a chip's close view empties the shared purchase list in place and reloads it through
 * MyPurchaseListFragment.callServer. The context must be a SamaniumActivity, because the close
 * handler casts it.
 */
package com.sb24.diamond.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipViewAdapter;
import com.sb24.diamond.classes.model.main.consumeScore.MyPurchasesItem;
import com.sb24.diamond.classes.model.main.consumeScore.Tag;
import com.sb24.diamond.view.fragments.list.store.MyPurchaseListFragment;

import java.util.List;

public class MainChipViewAdapter extends ChipViewAdapter {

  private final Context mContext;
  private final List<Chip> chipList;
  private final View rootView;
  /**
   * The caller's list instance; the close handler clears it in place, so the caller sees the same
   * object emptied.
   */
  List<MyPurchasesItem> myPurchasesItems;

  public MainChipViewAdapter(Context context ,  List<MyPurchasesItem>myPurchasesItems , List<Chip> chipList ,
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
    return  0;
    }


  @Override public int getBackgroundRes(int adapterPosition) {
    return 0;
    }

  @Override public void onLayout(View view, final int position) {

    Tag tag = (Tag) getChip(position);

    TextView textView = (TextView) view.findViewById(R.id.text1);
    // chipList must follow the adapter's chip order, because the text is looked up by position.
    textView.setText(chipList.get(position).getText());
    TextView textViewtagClose = (TextView) view.findViewById(R.id.tagClose);
    textViewtagClose.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Empties the list before the reload, so the request starts from an empty list.
        myPurchasesItems.clear();

        MyPurchaseListFragment.callServer( ((SamaniumActivity)mContext), mContext,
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
