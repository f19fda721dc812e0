/*
 * Loads a user's deposit score records page by page from the server into a RecyclerView, keeping
 * the paging state, filters and adapter in static fields that every instance shares. onCreateView
 * builds the list and adapter, then setupRecyclerView attaches a scroll listener and requests the
 * current page through callServer. On success, callServer appends an optional filter header and
 * the returned rows to the shared list, refreshes the static adapter, advances mIndex and fills
 * the sum and date views. onStop and onResume park and restore the static filters, and onDestroy
 * resets the page index, the list and the filters.
 */
package com.oblario.samanium.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.adapters.List.DepositScoreDetailListAdapter;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.businessLayout.consumeScore;
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.activities.other.DepositScoreFilterActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.DepositScoreDetailsListRequest;
import com.sb24.diamond.classes.model.httpResponse.consumeScore.DepositScoreDetailResponse;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.model.main.consumeScore.ScoreDepositItem;
import com.sb24.diamond.classes.model.main.consumeScore.Tag;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.view.fragments.BaseFragment;
import com.sb24.diamond.view.widget.recyclerview.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that shows the paged list of deposit scores, optionally filtered by deposit and date.
 */
public class DepositScoreListFragment extends BaseFragment {

    /**
     * Static because callServer is static and reaches the adapter only through this field, so it
     * always refers to the adapter built by the most recent onCreateView.
     */
    public static DepositScoreDetailListAdapter depositScoreDetailListAdapter;
    private boolean mViewCreated = false;
    public View rootView;
    public static boolean animation;

    /**
     * 1-based number of the next page to request; callServer increments it after each non-empty
     * page and onDestroy puts it back to 1.
     */
    public static int mIndex = 1;

    /**
     * An empty string means no filter; callServer sends both values on every request, and any
     * non-empty value adds a header row on page 1 and collapses the app bar.
     */
    public static String NewFilterDate = "", NewFilterDeposit = "";
    static RecyclerView mRecyclerView;
    public Context mContext;
    public int[] mAnimationItems;
    private String listTitle;
    FloatingActionButton floatingActionButton;

    private List<ScoreDepositItem> purchasesItems;

    private LinearLayout linearLayoutScore;
    private TextView textViewSumScore;
    private TextView textViewSumDate;
    private ImageView imageViewNodata;
    private RelativeLayout relativeLayout;
    private TextView textView_title;
    private int mSelectedItem;

    int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Item count seen when the last load finished; a count above it means the pending page has
     * arrived.
     */
    private int previousTotal = 0;
    /**
     * Starts true so the scroll listener waits for the first page requested by setupRecyclerView
     * before it asks for another.
     */
    private boolean loading = true;
    /**
     * Items left below the visible ones that trigger the next page; with 20 items, 6 visible and
     * the first visible at 9, 20 - 6 = 14 <= 9 + 5 = 14, so a load starts.
     */
    private int visibleThreshold = 5;
    public static boolean recreated = false;
    /**
     * Raised by callServer's onFailure so the scroll listener can release loading even though the
     * item count did not grow.
     */
    private static boolean pageRequestFailed = false;
    /** This list's own filters, kept while it is stopped; null until it first stops. */
    private String filterDateAtStop, filterDepositAtStop;
    public LinearLayoutManager mLayoutManager = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();

        // newInstance always stores the title key, so a null title there makes this fall back to
        // the hosting activity's intent extra.
        if (getArguments().containsKey("title")) {
            listTitle = getArguments().getString("title");
            if (listTitle == null) {

                listTitle = getActivity().getIntent().getStringExtra("title");
            }
        }


    }

    @Override
    public View onCreateView(
            final android.view.LayoutInflater inflater,
            final android.view.ViewGroup container,
            android.os.Bundle savedInstanceState) {

        // The list survives onDestroyView, so items already loaded are handed to the new adapter
        // when the view is rebuilt.
        if (purchasesItems == null) {
            purchasesItems = new ArrayList<>();
        }


        rootView = inflater.inflate(R.layout.a_c_fragment_list_with_header, container, false);

        mRecyclerView = rootView.findViewById(R.id.RecyclerView);
        textViewSumScore = rootView.findViewById(R.id.textViewSumScore);
        textViewSumDate = rootView.findViewById(R.id.textviewDate);
        relativeLayout = rootView.findViewById(R.id.relativeLayout);
        imageViewNodata = rootView.findViewById(R.id.imageViewNodata);
        // Looked up in the hosting activity's layout, not in rootView.
        progressBar = getActivity().findViewById(R.id.circleProgress);
        linearLayoutScore = rootView.findViewById(R.id.linearLayoutScore);
        floatingActionButton = (FloatingActionButton) rootView.findViewById(R.id.fab);


        final int spacingInPixels = getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);


        // The adapter gets the same list instance that callServer appends to, so
        // notifyDataSetChanged shows the new rows.
        depositScoreDetailListAdapter = new DepositScoreDetailListAdapter(mContext, rootView, purchasesItems);
        mRecyclerView.setAdapter(depositScoreDetailListAdapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(spacingInPixels));

        // Also sends the first request, so it has to run after the static adapter is set, because
        // the response calls notifyDataSetChanged on it.
        setupRecyclerView(rootView);
        runLayoutAnimation(mRecyclerView, mSelectedItem);
        floatingActionButton.setVisibility(View.VISIBLE);


        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the filter screen with an empty extras bundle; no result is requested
                // back.
                Intent intent = new Intent(mContext.getApplicationContext(), DepositScoreFilterActivity.class);
                Bundle extras = new Bundle();
                intent.putExtras(extras);
                startActivity(intent);

            }
        });


        return rootView;

    }

    private void setupRecyclerView(View view) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                if (mLayoutManager != null) {


                    // Counts the laid-out child views, not the items in the adapter.
                    visibleItemCount = mRecyclerView.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        } else if (pageRequestFailed) {
                            pageRequestFailed = false;
                            loading = false;
                        }
                    }

                    if (!loading && (totalItemCount - visibleItemCount)
                            <= (firstVisibleItem + visibleThreshold)) {
                        Log.i("Yaeye!", "end called");

                        // The animation flag is false only when the page about to load is page 2.
                        if (mIndex == 2) {
                            animation = false;
                        } else {
                            animation = true;
                        }


                        // Page 1 is requested by setupRecyclerView itself, so this skips it to
                        // avoid asking for the first page twice.
                        if (mIndex != 1) {
                            progressBar.setVisibility(View.VISIBLE);

                            callServer((SamaniumActivity) getActivity(), purchasesItems, mIndex, textViewSumScore, textViewSumDate, relativeLayout, progressBar);
                        }

                        // Set even when no request went out; it clears again once the item count
                        // grows or a failure is flagged.
                        loading = true;
                    }


                }
            }

        });


        // Uses the current mIndex, which is above 1 if pages were loaded before the view was
        // rebuilt without onDestroy; the next page is then appended to the kept list.
        progressBar.setVisibility(View.VISIBLE);
        callServer((SamaniumActivity) getActivity(), purchasesItems, mIndex, textViewSumScore, textViewSumDate, relativeLayout, progressBar);
    }


    public static class ReciveNewMessage {
        public SamanNotification samanNotification = null;
    }


    /**
     * Static, so the caller passes in every view it updates; page data is appended to
     * scoreDepositItemList, while the page counter used afterwards is the static mIndex, not
     * pageIndex.
     */
    public static void callServer(final SamaniumActivity activity, final List<ScoreDepositItem> scoreDepositItemList, final int pageIndex, final TextView textViewSumScore, final TextView date, final RelativeLayout relativeLayout, final ProgressBar progressBar) {


        consumeScore score = new consumeScore();
        // First child of the activity's content frame, used as the root view for the callback and
        // to find appBarLayout.
        final ViewGroup rootViewActyvity = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        final Gson gson = new Gson();
        // Filter arguments start empty and are then overwritten with the static filter values.
        DepositScoreDetailsListRequest requestGetDepositScoreDetails = score.prepareRequestGetDepositScoreDetails(pageIndex, "", "");
        requestGetDepositScoreDetails.setDepositNum(NewFilterDeposit);
        requestGetDepositScoreDetails.setScoreDate(NewFilterDate);

        Global.retrofit.requestGetDepositScoreDetailList(requestGetDepositScoreDetails, new SamaniumRetrofitCallback<>(activity, rootViewActyvity, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {


                // The callback is typed Callback<Object>, so the body is turned into a Gson tree
                // and read back as DepositScoreDetailResponse.
                JsonElement jsonElement = gson.toJsonTree(response.body());
                DepositScoreDetailResponse responseGetDepositScoreDetail = gson.fromJson(jsonElement, DepositScoreDetailResponse.class);
                if (responseGetDepositScoreDetail.getResponse() != null) {
                    // When a page comes back empty, the else branch acts only if nothing is loaded
                    // yet; an empty later page changes nothing and leaves mIndex as it is.
                    if (responseGetDepositScoreDetail.getResponse().getResponse().size() >= 1) {

                        // On the first page of a filtered list, add a header item showing the active filters
                        if (mIndex == 1 && (!NewFilterDeposit.equals("") || !NewFilterDate.equals(""))) {
                            ScoreDepositItem itemY = new ScoreDepositItem();
                            // Type codes mark the row kind for the adapter: 505 for this filter
                            // header, 502 for score rows and 504 for the no-data marker.
                            itemY.setType(505);
                            List<Tag> tagList = new ArrayList<>();
                            if (!NewFilterDeposit.equals("")) {
                                Tag tag = new Tag();
                                tag.setmName(NewFilterDeposit);
                                tagList.add(tag);
                            }
                            if (!NewFilterDate.equals("")) {
                                Tag tag = new Tag();
                                tag.setmName(NewFilterDate);
                                tagList.add(tag);
                            }
                            itemY.setTags(tagList);
                            scoreDepositItemList.add(itemY);
                        }

                        // The total comes from the latest response and replaces the shown value on
                        // every page.
                        textViewSumScore.setText(responseGetDepositScoreDetail.getResponse().getSumDepositScore() + "");
                        if (!NewFilterDeposit.equals("") || !NewFilterDate.equals("")) {
                            // With a filter active the app bar height is set to 0; without one the
                            // relative layout is stretched to fill its parent.
                            rootViewActyvity.findViewById(R.id.appBarLayout).getLayoutParams().height = 0;
                        } else {
                            relativeLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                            relativeLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        }


                        for (ScoreDepositItem billItem : responseGetDepositScoreDetail.getResponse().getResponse()) {
                            billItem.setType(502);
                            scoreDepositItemList.add(billItem);
                        }

                        depositScoreDetailListAdapter.notifyDataSetChanged();
                        // Advanced only here, after a non-empty page.
                        ++mIndex;


                        if (date != null) {
                            // The date is taken from index 0, which on a filtered first page is
                            // the header item, and no score date is set on it above.
                            if (scoreDepositItemList.get(0).getScoreDate() != null) {
                                date.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
                                // With the app language set to "fa" the date is converted to the
                                // Persian calendar; otherwise it is shown as a formatted Gregorian
                                // date.
                                if (SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage().equals("fa")) {
                                    date.setText(Global.miladiToPersian_Date(scoreDepositItemList.get(0).getScoreDate()));
                                } else
                                    date.setText(Global.miladiFormatDate(scoreDepositItemList.get(0).getScoreDate()));
                            } else {
                                date.setVisibility(View.GONE);
                            }

                        }
                    } else if (scoreDepositItemList.size() == 0) {

                        // Empty result: show the no-data item
                        ScoreDepositItem item = new ScoreDepositItem();
                        item.setType(504);
                        scoreDepositItemList.add(item);
                        depositScoreDetailListAdapter.notifyDataSetChanged();
                        rootViewActyvity.findViewById(R.id.appBarLayout).getLayoutParams().height = 0;
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable throwable) {
                // Only raises the flag; mIndex stays the same, so the next load triggered by
                // scrolling requests the same page.
                pageRequestFailed = true;
            }
        }));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared static state so the next instance starts from page 1 with an empty
        // list and no filters.
        mIndex = 1;
        if (purchasesItems != null) {
            purchasesItems.clear();
        }
        NewFilterDate = "";
        NewFilterDeposit = "";

    }

    @Override
    public void onResume() {
        super.onResume();
        // A list coming back from a stop gets its own filters again, so its next pages keep them.
        if (filterDateAtStop != null) {
            NewFilterDate = filterDateAtStop;
            NewFilterDeposit = filterDepositAtStop;
        }
    }


    /**
     * Returns a new array of three layout-animation resource ids on each call.
     */
    protected int[] getAnimationItems() {
        int[] animItems = {
                R.anim.layout_animation_fall_down,
                R.anim.layout_animation_from_right,
                R.anim.layout_animation_from_bottom
        };

        return animItems;
    }

    /**
     * A null title is stored as well, which makes onCreate fall back to the activity's intent
     * extra.
     */
    public static Fragment newInstance(final String title) {
        final Fragment fragment = new DepositScoreListFragment();
        final Bundle args = new Bundle();
        args.putString("title", title);
        if (title != null) {
            args.putString("title", title);
        }

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static and cleared in onDestroyView, so the first-sight hooks run again once the next view
     * becomes visible.
     */
    public static boolean mUserSeen = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first-sight hooks run once per view, but the adapter is refreshed on every
        // visibility change, hidden or shown.
        if (!mUserSeen && isVisibleToUser) {
            mUserSeen = true;
            onUserFirstSight();
            tryViewCreatedFirstSight();
        }
        onUserVisibleChanged(isVisibleToUser);
        if (depositScoreDetailListAdapter != null) {
            depositScoreDetailListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Clears the shared recreated flag whenever the device configuration changes.
        recreated = false;
    }

    private void tryViewCreatedFirstSight() {
    }

    protected void onUserFirstSight() {
        // Hook for subclasses
    }

    protected void onUserVisibleChanged(boolean mVisible) {
        // Hook for subclasses
    }

    protected void onViewCreatedFirstSight(View view) {
        // Hook for subclasses
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets both flags so that the first-sight logic starts over when a new view is created.
        mUserSeen = false;
        mViewCreated = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Filters are cleared whenever the fragment stops, such as while the filter activity is in
        // front, so that screen starts empty; onResume puts this list's own filters back.
        filterDateAtStop = NewFilterDate;
        filterDepositAtStop = NewFilterDeposit;
        NewFilterDate = "";
        NewFilterDeposit = "";


    }


    private void runLayoutAnimation(RecyclerView mRecyclerView, int mSelectedItem) {
    }

}
