/*
 * Renders the chips of active filters above the score report list and removes a filter when the
 * chip's close button is tapped. Each chip's label comes from chipList at the same position.
 * Labels that contain a colon are treated as timestamps and reformatted for the configured
 * language. A close tap clears the shown items, then either reopens the unfiltered report screen
 * or blanks the matching static filter field on SamaniScoreFilterCardActivity and raises
 * SamaniScoreListFragment.changedFilters so the list is rebuilt. Because the filter fields are
 * static, this adapter and the filter activity share one filter state.
 */
package com.sb24.diamond.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.navigate.Navigate;
import com.oblario.samanium.fragments.SamaniScoreListFragment;
import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipViewAdapter;
import com.sb24.diamond.activities.other.SamaniScoreFilterCardActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.model.main.consumeScore.ScoreSamaniItem;
import com.sb24.diamond.classes.model.main.consumeScore.Tag;
import com.sb24.diamond.classes.utility.SamanString;

import java.util.List;

public class MainChipViewAdapterSamaniScoreDetails extends ChipViewAdapter {
    private final Context mContext;
    private final List<Chip> chipList;
    /**
     * Emptied on every close tap, before any reload or filter change.
     */
    List<ScoreSamaniItem> myPurchasesItems;
    private final View rootView;
    private final SamaniScoreListFragment samaniScoreListFragment;

    public MainChipViewAdapterSamaniScoreDetails(Context context, List<ScoreSamaniItem> myPurchasesItems_arg, List<Chip> chipList, View rootView, SamaniScoreListFragment samaniScoreListFragment) {
        super(context);
        this.mContext = context;
        this.chipList = chipList;
        this.myPurchasesItems = myPurchasesItems_arg;
        this.rootView = rootView;
        this.samaniScoreListFragment = samaniScoreListFragment;
    }

    @Override
    public int getLayoutRes(int position) {
        // Every position gets the same double-close layout, and the cast requires each chip to be
        // a Tag.
        final Tag chip = (Tag) getChip(position);
        return R.layout.chip_double_close;
    }

    @Override
    public int getBackgroundColor(int position) {
        final Tag chip = (Tag) getChip(position);
        // Every chip is drawn on a white background.
        return getColor(R.color.white);
    }

    @Override
    public int getBackgroundColorSelected(int position) {
        return 0;
    }

    @Override
    public int getBackgroundRes(int position) {
        return 0;
    }

    @Override
    public void onLayout(View view, final int position) {
        final Tag chip = (Tag) getChip(position);
        TextView text1 = view.findViewById(R.id.text1);

        // A colon marks a timestamp label. With language "fa" it goes through
        // Global.miladiToPersian_Date. Otherwise it goes through Global.miladiFormatDate, and any
        // Arabic-script digits are then turned into Western digits.
        if (chipList.get(position).getText().contains(":")) {
            if (SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage().equals("fa")) {
                text1.setText(Global.miladiToPersian_Date(chipList.get(position).getText()));
            } else {
                text1.setText(SamanString.ArabicNumberToEnglishNumbers(Global.miladiFormatDate(chipList.get(position).getText())));
            }
        } else {
            text1.setText(chipList.get(position).getText());
        }

        ((TextView) view.findViewById(R.id.tagClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myPurchasesItems.clear();
                // With all three filter fields empty there is nothing to narrow, so the activity
                // is finished and the unfiltered report screen is reopened.
                if (SamaniScoreFilterCardActivity.NewFilterCard.equals("") &&
                        SamaniScoreFilterCardActivity.NewFilterDevice.equals("") &&
                        SamaniScoreFilterCardActivity.NewFilterDate.equals("")) {
                    ((Activity) mContext).finish();
                    Navigate.redirectToSamaniScoreDetails(mContext, "profile > managment_my_points > samani > reports");
                } else {
                    // The raw chip text is compared with the stored filter values, not the
                    // reformatted text shown in text1.
                    String dName = chipList.get(position).getText();
                    String type = null;
                    if (((SamaniumActivity) mContext).getIntent().hasExtra("type")) {
                        type = ((SamaniumActivity) mContext).getIntent().getStringExtra("type");
                    }
                    // On the club filter route a tap only clears the items. On the card filter
                    // route a single filter is removed. Any other route reopens the unfiltered
                    // report.
                    if (!type.equals("profile > managment_my_points > samani > reports > club > filter")) {
                        if (type.equals("profile > managment_my_points > samani > reports > Card > filter")) {
                            // The bank transaction chip stands for the whole card filter, so
                            // removing it resets all four fields, including the device ID, and
                            // reopens the unfiltered report.
                            if (dName.equals(mContext.getString(R.string.bank_transaction))) {
                                SamaniScoreFilterCardActivity.NewFilterDate = "";
                                SamaniScoreFilterCardActivity.NewFilterCard = "";
                                SamaniScoreFilterCardActivity.NewFilterDevice = "";
                                SamaniScoreFilterCardActivity.NewFilterDeviceId = "";
                                ((Activity) mContext).finish();
                                Navigate.redirectToSamaniScoreDetails(mContext, "profile > managment_my_points > samani > reports");
                            } else {
                                // Each field is cleared only when the chip text equals it, and the
                                // device ID is cleared together with the device name.
                                if (dName.equals(SamaniScoreFilterCardActivity.NewFilterDate)) {
                                    SamaniScoreFilterCardActivity.NewFilterDate = "";
                                }
                                if (dName.equals(SamaniScoreFilterCardActivity.NewFilterDevice)) {
                                    SamaniScoreFilterCardActivity.NewFilterDevice = "";
                                    SamaniScoreFilterCardActivity.NewFilterDeviceId = "";
                                }
                                // card chips are matched on their last four digits
                                if (SamaniScoreFilterCardActivity.NewFilterCard.length() >= 4 && dName.length() >= 4)
                                    if (dName.substring(dName.length() - 4, dName.length()).equals(SamaniScoreFilterCardActivity.NewFilterCard.substring(SamaniScoreFilterCardActivity.NewFilterCard.length() - 4, SamaniScoreFilterCardActivity.NewFilterCard.length()))) {
                                        // For example, a chip "**** 1234" and a stored card
                                        // "6037991212341234" share "1234", so the card filter is
                                        // cleared. The length checks before the comparison keep
                                        // substring from failing on strings shorter than four
                                        // characters.
                                        SamaniScoreFilterCardActivity.NewFilterCard = "";
                                    }
                                // The flag tells the list fragment to reapply the remaining
                                // filters. The activity is not restarted on this path.
                                SamaniScoreListFragment.changedFilters = true;
                            }
                        } else {
                            ((Activity) mContext).finish();
                            Navigate.redirectToSamaniScoreDetails(mContext, "profile > managment_my_points > samani > reports");
                        }
                    }
                }
            }
        });
    }
}
