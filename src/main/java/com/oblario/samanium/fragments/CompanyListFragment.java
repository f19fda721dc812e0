/*
 * Shows a three-column grid of company items fetched page by page from the server, loading the
 * next page as the user scrolls near the end. A floating button fetches tags and lists them in a
 * bottom sheet, and picking one opens ContainerActivity for a filtered store view. onCreateView
 * binds a new adapter to the shared static list, setupRecyclerView attaches the paging listener
 * and loads the first page if the list is empty, and callServer appends each response and advances
 * mIndex. The static list, page index and seen flag are shared by every instance of this fragment.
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
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.filter.SamaniumFilter;
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.activities.ContainerActivity;
import com.sb24.diamond.adapters.grid.CompanyListAdapter;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.businessLayout.CommonBusiness;
import com.sb24.diamond.classes.businessLayout.FilterItem;
import com.sb24.diamond.classes.model.httpRequest.GetNewsRequest;
import com.sb24.diamond.classes.model.httpRequest.tag.TagRequest;
import com.sb24.diamond.classes.model.httpRequest.tag.TagsResponse;
import com.sb24.diamond.classes.model.httpResponse.consumeScore.CompanyListResponse;
import com.sb24.diamond.classes.model.main.consumeScore.CompanyItem;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.device.Device;
import com.sb24.diamond.fragments.list.store.CompanyFilter;
import com.sb24.diamond.view.fragments.BaseFragment;
import com.sb24.diamond.view.widget.recyclerview.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyListFragment extends BaseFragment {
    /**
     * The list and page index are static, so they outlive a single fragment instance and a
     * recreated fragment reuses the loaded items and paging state; the static adapter and recycler
     * view are cleared when the view is destroyed.
     */
    public static CompanyListAdapter companyListAdapter;
    public static List<CompanyItem> bankCards;
    public static boolean mUserSeen;
    /**
     * Page index sent with the next request; it starts at 1 and callServer increments it after
     * each non-empty response, so a value of 1 means no page has arrived yet.
     */
    public static int mIndex = 1;
    /**
     * Caps how many items one response may append, and sets the page size used in the scroll check
     * to decide whether another page may exist.
     */
    public static int pageSize = 30;
    public static boolean animation;
    public static boolean recreated;
    public static int request_Code = 100;
    /**
     * Layout animation resource ids from getAnimationItems; onCreateView picks the entry at index
     * 2.
     */
    public int[] mAnimationItems;
    static RecyclerView mRecyclerView;
    FloatingActionButton floatingActionButton;
    int spacing;
    int visibleItemCount, totalItemCount, firstVisibleItem;
    View rootView;
    private TextView textView_title;
    private String listTitle;
    private ImageView imageViewNodata;
    public Context mContext;
    private boolean mViewCreated = false;
    /**
     * Item count recorded when the last pending page arrived; loading stays true until the
     * adapter's count grows past it.
     */
    private int previousTotal = 0;
    private boolean loading = true;
    /**
     * A next page is requested once the last visible item is within this many items of the end of
     * the list.
     */
    private int visibleThreshold = 5;
    private int mSelectedItem;

    public CompanyListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // getArguments() must not be null here. newInstance always stores the "title" key, even
        // for a null title, and a null value falls back to the hosting activity's "title" extra.
        if (getArguments().containsKey("title")) {
            listTitle = getArguments().getString("title");
            if (listTitle == null)
                listTitle = getActivity().getIntent().getStringExtra("title");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.a_c_fragment_grid, container, false);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerView);
        textView_title = (TextView) rootView.findViewById(R.id.textView_title);
        imageViewNodata = (ImageView) rootView.findViewById(R.id.imageViewNodata);
        floatingActionButton = rootView.findViewById(R.id.fab);
        progressBar = (ProgressBar) rootView.findViewById(R.id.circleProgress);
        spacing = getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);

        textView_title.setText(listTitle);
        Device.getScreenHeightWidth(mContext);
        mLayoutManager = new GridLayoutManager(mContext, 3);

        if (bankCards == null)
            bankCards = new ArrayList<>();

        // The adapter gets the static list itself, so items that callServer appends show up after
        // notifyDataSetChanged without rebuilding the adapter.
        companyListAdapter = new CompanyListAdapter(mContext, false, this, rootView,bankCards);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(companyListAdapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(spacing));
        mAnimationItems = getAnimationItems();
        mSelectedItem = mAnimationItems[2];
        setupRecyclerView(rootView);
        runLayoutAnimation(mRecyclerView, mSelectedItem);

        if (companyListAdapter != null)
            companyListAdapter.notifyDataSetChanged();

        floatingActionButton.setVisibility(View.VISIBLE);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);
                callServerTags();
            }
        });

        return rootView;
    }

    private void callServerTags() {
        // Resets the shared CompanyFilter state so each button press starts at search level 1 with
        // no tags or items from an earlier sheet.
        CompanyFilter.filterItems=new ArrayList<>();
        CompanyFilter.searchLevel=1;
        CompanyFilter.searchTags=new ArrayList<>();
        TagRequest tagRequest = AccountBusiness.PrepareRequestGetTags(1, "", Global.application.getLanguage(getContext()));
        Gson gson = new Gson();

        Global.retrofit.requestGetTag(tagRequest, new SamaniumRetrofitCallback<Object>(getContext(), rootView, true, floatingActionButton, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The untyped body is turned into a Gson tree and then mapped onto TagsResponse,
                // whose response is a list of tag strings.
                JsonElement jsonObject = gson.toJsonTree(response.body());
                final TagsResponse tagsResponse = gson.fromJson(jsonObject, TagsResponse.class);
                SamaniumFilter samaniumFilter=new SamaniumFilter();
                final BottomSheetDialog dialog=new BottomSheetDialog(mContext);

                // Each tag becomes one FilterItem, and its click handler captures that item and
                // the dialog created above.
                for (String item : tagsResponse.getResponse()) {

                    final FilterItem filterItem = new FilterItem();


                    filterItem.setTitle(item);
                    filterItem.onClickListener=new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the sheet's items, dismisses the dialog and appends the
                            // chosen tag to searchTags before launching the "store > filter"
                            // screen, which gets the tag through the static CompanyFilter fields
                            // and not through the intent.
                            CompanyFilter.filterItems=new ArrayList<>();
                            Intent intent = new Intent(getContext(), ContainerActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "store > filter");
                            bundle.putString("title", mContext.getString(R.string.store));

                            intent.putExtras(bundle);
                            dialog.dismiss();
                            CompanyFilter.searchTags.add(filterItem.getTitle());
                            getContext().startActivity(intent);
                        }
                    };

                    CompanyFilter.filterItems.add(filterItem);




                }
                if (CompanyFilter.filterItems != null)
                    samaniumFilter.showStoreFilters(getContext(),dialog,CompanyFilter.filterItems,rootView, mContext.getString(R.string.filter_by),true);


            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public GridLayoutManager mLayoutManager = null;

    /**
     * Attaches the scroll listener that hides the button and requests further pages, then loads
     * the first page unless items are already cached.
     */
    private void setupRecyclerView(final View rootView) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mLayoutManager != null) {
                    visibleItemCount = mRecyclerView.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    /*
                        Hiding Show Footer Button
                     */
                    if (dy > 0) {
                        floatingActionButton.hide();
                    } else {
                        floatingActionButton.show();
                    }
                    // A pending page counts as arrived only once the adapter holds more items than
                    // when the last request was made.
                    if (loading) {
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    // Example: with 30 items, 12 children on screen and the first visible at
                    // position 13, 30 - 12 = 18 <= 13 + 5 = 18, so the end is reached.
                    if (!loading && (totalItemCount - visibleItemCount)
                            <= (firstVisibleItem + visibleThreshold)) {
                        Log.i("Yaeye!", "end called");
                        if (mIndex == 2)
                            animation = false;
                        else
                            animation = true;

                        // No request is made while mIndex is 1. Otherwise size / pageSize > mIndex
                        // - 2 guesses whether the last page was full. After a first page of 30,
                        // mIndex is 2 and 30/30 = 1 > 0, so page 2 is fetched. After a first page
                        // of 20, 20/30 = 0 is not > 0, so paging stops and the spinner is hidden.
                        if (mIndex != 1) {
                            if (((bankCards.size() / pageSize) > (mIndex - 2))) {
                                callServer(rootView);
                            } else {
                                View progressBar = (View) rootView.findViewById(R.id.circleProgress);
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        }
                        // Setting loading blocks further triggers until the item count grows, even
                        // when no request was sent above.
                        loading = true;
                    }
                }
            }
        });
        progressBar.setVisibility(View.VISIBLE);
        // The first page is fetched only when nothing is cached; after a recreation with items
        // loaded the progress bar is hidden again.
        if (bankCards.size() == 0) {
            callServer(rootView);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Requests page mIndex and, on success, appends the returned items to the static list shared
     * with the adapter.
     */
    private void callServer(final View rootview) {
        progressBar.setVisibility(View.VISIBLE);
        CommonBusiness commonBusiness = new CommonBusiness();
        final Gson gson = new Gson();
        final GetNewsRequest getNewsRequest = commonBusiness.prepareRequestForGetNewsItems(mContext, mIndex);
        getNewsRequest.setPageindex(mIndex);
        Global.retrofit.getCompanyList(getNewsRequest, new SamaniumRetrofitCallback<Object>(getContext(), rootview, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JsonElement jsonObject = gson.toJsonTree(response.body());
                final CompanyListResponse companyListResponse = gson.fromJson(jsonObject, CompanyListResponse.class);

                if (companyListResponse.getResponse() != null)

                {
                    // Any non-empty list advances the page index. Items are appended only when the
                    // exception carries code 1001. A missing exception or any code other than 0
                    // just shows or hides the no-data image by list size, and code 0 changes
                    // nothing.
                    if (companyListResponse.getResponse().size() >= 1) {
                        mIndex++;
                        if (mIndex == 2)
                            animation = false;
                        else
                            animation = true;
                        if (companyListResponse.getException() != null && companyListResponse.getException().getCode() == 1001) {
                            AddItemToRecyclerview(companyListResponse);
                        } else if (companyListResponse.getException() == null || companyListResponse.getException().getCode() != 0) {
                            if (null != bankCards && bankCards.size() >= 1) {
                                imageViewNodata.setVisibility(View.GONE);
                            } else {
                                imageViewNodata.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // An empty response list leads to a placeholder item, and mIndex is left
                        // unchanged.
                        AddNoDataItemToRecyclerview();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Clearing loading lets the next scroll near the end retry, because the scroll
                // check then runs without waiting for the item count to grow.
                loading = false;
            }
        }));
    }


    /**
     * Adds one blank CompanyItem only when the list is empty, so a later empty page never adds a
     * second placeholder after real items.
     */
    private void AddNoDataItemToRecyclerview() {
        if (bankCards.size() == 0) {

            CompanyItem item = new CompanyItem();
            bankCards.add(item);
        }

        if (companyListAdapter != null)
            companyListAdapter.notifyDataSetChanged();

    }

    /**
     * Appends at most pageSize items from the response. If 35 come back with pageSize 30, only the
     * first 30 are added.
     */
    private void AddItemToRecyclerview(CompanyListResponse companyListResponse) {
        int count = 0;
        for (CompanyItem item : companyListResponse.getResponse()) {
            count++;
            bankCards.add(item);
            if (count == pageSize)
                break;
        }
        if (companyListAdapter != null)
            companyListAdapter.notifyDataSetChanged();
    }


    /**
     * The order matters, because onCreateView selects index 2, the from-bottom animation.
     */
    public static int[] getAnimationItems() {
        int[] items = {R.anim.layout_animation_fall_down, R.anim.layout_animation_from_right, R.anim.layout_animation_from_bottom
        };
        return items;
    }

    /**
     * The title is stored even when null, so the "title" key is always present for onCreate's
     * containsKey check.
     */
    public static Fragment newInstance(String title) {
        CompanyListFragment companyListFragment = new CompanyListFragment();

        Bundle arguments = new Bundle();
        arguments.putString("title", title);

        if (title != null)
            arguments.putString("title", title);

        companyListFragment.setArguments(arguments);
        return companyListFragment;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!mUserSeen && isVisibleToUser) {
            mUserSeen = true;
            onUserFirstSight();
            tryViewCreatedFirstSight();
        }
        onUserVisibleChanged(isVisibleToUser);
        if (companyListAdapter != null)
            companyListAdapter.notifyDataSetChanged();
    }



    /**
     * Empty hook called once, when the fragment first becomes visible to the user.
     */
    protected void onUserFirstSight() {

    }

    /**
     * Empty hook called on every visibility change with the new state.
     */
    protected void onUserVisibleChanged(boolean isVisibleToUser) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        recreated = false;

    }


    private void tryViewCreatedFirstSight() {
        // The view-created hook runs only when both flags are set, and it receives the current
        // view from getView().
        if (mViewCreated && mUserSeen) {

            onViewCreatedFirstSight(getView());
        }
    }

    protected void onViewCreatedFirstSight(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mUserSeen = false;
        companyListAdapter = null;
        mRecyclerView = null;
    }


    /**
     * Applies the given layout animation resource to the recycler view and schedules it to run on
     * the next layout pass, so the items animate in.
     */
    private void runLayoutAnimation(RecyclerView recyclerView, int ItemAnimation) {
        /** This method runs animations on the views
         */
        /** Loads a list animation resource
         */
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), ItemAnimation);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }


    /**
     * Holds an optional notification, which the constructor sets to null.
     */
    public static class ReciveNewMessage {
        public
        @Nullable
        SamanNotification samanNotification;

        public ReciveNewMessage() {
            samanNotification = null;
        }
    }


}
