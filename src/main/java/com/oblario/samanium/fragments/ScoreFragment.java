/*
 * Shows a detail screen whose content depends on a numeric report type passed as a string
 * argument. newInstance packs the type and an item id into the fragment arguments. onCreate parses
 * the type and, for two of the types, looks up the matching BankCard or Deposit in
 * ListActivity.ObjectITEMS. It stores that item and the type in static fields shared by every
 * instance. onCreateView then inflates the layout and shows the title, chart area and progress bar
 * that match the type.
 */
package com.oblario.samanium.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.oblario.samanium.R;
import com.polyak.iconswitch.IconSwitch;
import com.sb24.diamond.activities.ListActivity;
import com.sb24.diamond.classes.model.main.BankCard;
import com.sb24.diamond.classes.model.main.Deposit;
import com.sb24.diamond.classes.utility.device.Device;
import com.sb24.diamond.view.widget.textView.SamanTextView;

import java.util.List;

public class ScoreFragment extends Fragment {
    public static final String ARG_ITEM_ID = "ARG_ITEM_ID";
    public static final String ARG_REPORT_TYPE = "ARG_REPORT_TYPE";
    public  SamanTextView samanTextViewTitle;
    /**
     * Static, so the card chosen by the latest onCreate is seen by every instance and by other
     * classes until another instance replaces it.
     */
    public static   BankCard bankCard ;
    public static   Deposit deposit ;
    public static  int barChartHight;
    /**
     * Holds the type as the string form of an int, and onCreateView falls back to it.
     */
    public static String reportType ;
    LinearLayout linearLayoutlineChart,linearLayoutPieChart,LinearLayoutDomain;
    ProgressBar progressBar ;
    com.polyak.iconswitch.IconSwitch switchBoolean ;

    public static ScoreFragment newInstance(int reportType, String id) {

        ScoreFragment fragment = new ScoreFragment();
        Bundle args = new Bundle();
        // Both values are stored as strings, so readers parse them back with Integer.parseInt; for
        // example, newInstance(3, "42") stores "3" and "42".
        args.putString(ARG_ITEM_ID, id+"");
        args.putString(ARG_REPORT_TYPE, reportType+"");
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is selected unless both keys are present, and the static fields then keep
        // whatever an earlier instance set.
        if (getArguments().containsKey(ARG_ITEM_ID) && getArguments().containsKey(ARG_REPORT_TYPE)) {
            reportType = getArguments().getString(ARG_REPORT_TYPE);

                if (Integer.parseInt(reportType) == ListActivity.TARAKONESH) {
                    String id = getArguments().getString(ARG_ITEM_ID);

                    // Starts with an empty card so bankCard is non-null even when no item matches
                    // the id.
                    bankCard =new BankCard();
                    // ObjectITEMS is cast through a raw List, so each element is taken to be a
                    // BankCard for this type. The loop has no break, so with duplicate ids the
                    // last match wins; for example, id "42" matches the item whose getId() is 42.
                    for (BankCard c : (List<BankCard>) (List) ListActivity.ObjectITEMS) {
                        if (c.getId() == Integer.parseInt(id))
                            bankCard = c;
                    }
                } else if (Integer.parseInt(reportType) == ListActivity.SEPORDEI) {
                    String id = getArguments().getString(ARG_ITEM_ID);

                       deposit = new Deposit();
                        // Deposits are matched by comparing the id string with the deposit number
                        // as text, without parsing it, and the last equal entry is kept.
                        for (Deposit c : (List<Deposit>) (List) ListActivity.ObjectITEMS) {
                            if (c.getDepositNumber().equals(id))
                                deposit = c;
                        }
                } else if (Integer.parseInt(reportType) == ListActivity.BIME || Integer.parseInt(reportType) == ListActivity.BASHGAHI ) {

                } else if (Integer.parseInt(reportType) == ListActivity.NEWS) {

                }


        }


    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_report_detail, container, false);
        ImageView imageViewNoData = view.findViewById(R.id.imageViewNodata) ;
        linearLayoutlineChart = view.findViewById(R.id.linearLayoutlineChart);
        linearLayoutPieChart = view.findViewById(R.id.linearLayoutPieChart);
        progressBar = view.findViewById(R.id.progress);
        samanTextViewTitle = view.findViewById(R.id.report_detail_title);
        LinearLayoutDomain = view.findViewById(R.id.LinearLayoutDomain) ;
        switchBoolean = view.findViewById(R.id.switchBoolean);

        // reportType is read from this instance's arguments. If they lack the key, it falls back
        // to the static value that an earlier instance stored.
        String reportType = getArguments().getString(ARG_REPORT_TYPE, ScoreFragment.reportType);
        if(Integer.parseInt(reportType) == ListActivity.TARAKONESH) {
            progressBar.setVisibility(View.VISIBLE);
            samanTextViewTitle.setText(getContext().getResources().getString(R.string.emtiaz_tarakoneshi));
            linearLayoutlineChart.setVisibility(View.VISIBLE);
            // The height becomes half of the first element of the array from
            // Device.getScreenHeightWidth; for example, 1920 gives 960. The params are changed
            // before the view is first laid out, so the new height applies on that layout.
            linearLayoutlineChart.getLayoutParams().height =  Device.getScreenHeightWidth(getContext())[0] / 2;

        }else if(Integer.parseInt(reportType) == ListActivity.SEPORDEI) {
            progressBar.setVisibility(View.VISIBLE);
            samanTextViewTitle.setText(getContext().getResources().getString(R.string.emtiaz_sepordei));
            linearLayoutlineChart.setVisibility(View.VISIBLE);
            linearLayoutlineChart.getLayoutParams().height =  Device.getScreenHeightWidth(getContext())[0] / 2;

        }else if(Integer.parseInt(reportType) == ListActivity.BIME ) {

        }else if(Integer.parseInt(reportType) == ListActivity.BASHGAHI ) {
            // For this type the domain row is removed from the layout entirely and the pie chart
            // is shown instead of the line chart.
            LinearLayoutDomain.setVisibility(View.GONE);
            samanTextViewTitle.setText(getContext().getResources().getString(R.string.emtiaz_bashgahi));
            linearLayoutPieChart.setVisibility(View.VISIBLE);

        }else if(Integer.parseInt(reportType) == ListActivity.NEWS ) {

        }

        return view;
    }
}
