/*
 * Sets up a three-column grid screen on the report-list layout. onCreateView binds the title,
 * search box, search and download buttons, progress bar and no-data views to public fields. It
 * then pushes the frame layout down, sets a GridLayoutManager on the list, and passes the list to
 * OnCreateConsumeScoreList. The static constants are shared integer and string keys that other
 * classes can read.
 */
package com.sb24.diamond.fragments.list.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;
import com.sb24.diamond.view.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CompanyGrid extends BaseFragment {
    /**
     * Static, so it holds the search field of the most recently created view.
     */
    public static EditText editTextSearch;
    /**
     * Starts at 0 and is set to 1 each time a view is created.
     */
    public static int mIndex = 0;
    public static int TARAKONESH = 2;
    public static int COUPONS = 20;
    public static String TYPE = "type Of InviteList BankCard Like Bime Or Faaliate BashGahi";
    public static String OBJECT = "passed object to this activity";
    /**
     * The four CONSUME_SCORE constants take consecutive values from 100 to 103, so they differ
     * from each other and from TARAKONESH and COUPONS.
     */
    public static int CONSUME_SCORE_LOTTERY = 100;
    public static int CONSUME_SCORE_CASH = 101;
    public static int CONSUME_SCORE_MY_VOCHER = 102;
    public static int CONSUME_SCORE_VOCHER = 103;
    public RecyclerView.LayoutManager mLayoutManager = null;
    /**
     * The title goes into the Bundle only when it is non-null; nothing in this class reads it
     * back.
     */
    public static Fragment newInstance(String title) {
      CompanyGrid fragment = new CompanyGrid();
        Bundle b = new Bundle();
        if (title != null) {
            b.putString("title", title);
        }
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_report_list, container, false);
        mIndex = 1;
        textViewNoDataFound = (TextView) view.findViewById(R.id.textViewNoDataFound);
        linearLayoutNoData = (LinearLayout) view.findViewById(R.id.linearLayoutNoData);


        textViewTitle = (TextView) view.findViewById(R.id.report_list_title);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        recyclerView = (RecyclerView) view.findViewById(R.id.report_list);

        imageButtonSearch = (ImageButton) view.findViewById(R.id.imageButtonSearch);
        imageButtonDownloadJpg = (ImageButton) view.findViewById(R.id.imageButtonDownloadJpg);
        imageButtonDownloadPdf = (ImageButton) view.findViewById(R.id.imageButtonDownloadPdf);
        editTextSearch = (EditText) view.findViewById(R.id.editTextSearch);
        LinearLayoutSearchBox = (LinearLayout) view.findViewById(R.id.LinearLayoutSearchBox);
        LinearLayoutToolbar = (LinearLayout) view.findViewById(R.id.LinearLayoutToolbar);
        PrepareAndCheckFragments(view);

        // Three columns per row.
        mLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        OnCreateConsumeScoreList(view, recyclerView);
        return view;
    }

    public RecyclerView recyclerView;
    public ImageButton imageButtonDownloadPdf, imageButtonDownloadJpg, imageButtonSearch;
    public LinearLayout LinearLayoutToolbar, LinearLayoutSearchBox, linearLayoutNoData;
    public ProgressBar progressBar;
    public TextView textViewTitle, textViewNoDataFound;

    private void PrepareAndCheckFragments(View view) {
        // The frame's params are cast to RelativeLayout.LayoutParams, so its parent in this layout
        // must be a RelativeLayout or the cast throws. The top margin of 35 is in raw pixels, not
        // dp.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ((FrameLayout)(view.findViewById(R.id.frameLayout))).getLayoutParams();
        rlp.setMargins(0, 35, 0, 0);
        ((FrameLayout)(view.findViewById(R.id.frameLayout))).setLayoutParams(rlp);
    }


    List<SamanLottery> samanLotteryList = new ArrayList<>();

    private void OnCreateConsumeScoreList(View view, final RecyclerView recyclerView) {

    }

    /**
     * Returns the same three layout animations, in the same order, as the filter list screen.
     */
    protected int[] getAnimationItems() {
        return new int[]{
                R.anim.layout_animation_fall_down,
                R.anim.layout_animation_from_right,
                R.anim.layout_animation_from_bottom
        };
    }


}
