/*
 * Renders the active filters of the deposit score list as chips. A chip whose text contains ':' is
 * treated as a date and shown either in the Persian calendar or in Gregorian form, depending on
 * the configured language. Closing a chip compares its raw text with the static NewFilterDate and
 * NewFilterDeposit of DepositScoreListFragment and clears whichever one matches. When both filters
 * are empty the activity finishes; otherwise the list is reloaded from page index 1.
 */
package com.sb24.diamond.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.fragments.DepositScoreListFragment;
import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipViewAdapter;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.model.main.consumeScore.ScoreDepositItem;
import com.sb24.diamond.classes.model.main.consumeScore.Tag;
import com.sb24.diamond.classes.utility.SamanString;

import java.util.List;

public class MainChipViewAdapterDepositScoreDetails extends ChipViewAdapter {

  private final Context mContext;
  private final List<Chip> chipList;
  private final View rootView;
  /**
   * The caller's score list, emptied in place before each reload.
   */
  List<ScoreDepositItem> myPurchasesItems;

  public MainChipViewAdapterDepositScoreDetails(Context context ,  List<ScoreDepositItem>myPurchasesItems , List<Chip> chipList ,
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

  @Override public void onLayout(final View view, final int position) {

    Tag tag = (Tag) getChip(position);



    TextView textView = (TextView) view.findViewById(R.id.text1);

    // date chips are shown in the configured language's calendar
    if (chipList.get(position).getText().contains(":")){
      // Only the displayed text is converted for "fa"; other languages get miladiFormatDate with
      // its digits passed through ArabicNumberToEnglishNumbers. The stored chip text stays
      // unchanged.
      if (SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage().equals("fa")) {
        textView.setText(Global.miladiToPersian_Date(chipList.get(position).getText()));
      } else {
        textView.setText(SamanString.ArabicNumberToEnglishNumbers(
            Global.miladiFormatDate(chipList.get(position).getText())));
      }
    }else{
      textView.setText(chipList.get(position).getText());
    }
    TextView textViewtagClose = (TextView) view.findViewById(R.id.tagClose);
    textViewtagClose.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {


        // The raw chip text, not the formatted label, is compared with the filters, so a chip's
        // text must equal the stored filter exactly for the matching filter to be cleared.
        String text = chipList.get(position).getText();
        // Resets the static paging index so the reload starts at the first page.
        DepositScoreListFragment.mIndex = 1;

        if (text.equals(DepositScoreListFragment.NewFilterDate)){
          DepositScoreListFragment.NewFilterDate = "";
        }
        if (text.equals(DepositScoreListFragment.NewFilterDeposit)){
          DepositScoreListFragment.NewFilterDeposit = "";
        }
        // For example, with a date chip and a deposit chip, closing the date leaves the deposit
        // filter set and triggers a reload; closing the last one finishes the activity.
        if (DepositScoreListFragment.NewFilterDate.equals("") &&
            DepositScoreListFragment.NewFilterDeposit.equals("") ) {
          ((SamaniumActivity) mContext).finish();
        }else{
        myPurchasesItems.clear();
        // The activity must contain views with these ids, because they are looked up on the host
        // activity, not on the chip.
        DepositScoreListFragment.callServer((SamaniumActivity) mContext,
            myPurchasesItems, 1,
            (TextView) ((SamaniumActivity) mContext).findViewById(R.id.textViewSumScore),
            (TextView) ((SamaniumActivity) mContext).findViewById(R.id.textViewDate),
            (RelativeLayout) ((SamaniumActivity) mContext).findViewById(R.id.relativeLayout),
            (ProgressBar) ((SamaniumActivity) mContext).findViewById(R.id.circleProgress));

        }
        }
    });
    TextView text1= (TextView) view.findViewById(R.id.text1);
    text1.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

      }
    });
  }
}
