/*
 * Shows the wallet transaction history as a paged list. onCreate resets the static page index to 1
 * and the static item list. onCreateView binds the list layout, attaches an adapter over that list
 * and calls setupRecyclerView, which requests page 1 at once and adds a scroll listener that asks
 * for the next page when the last rows come near. Each non-empty response advances mIndex and,
 * when its exception code is 1001, appends its rows and refreshes the adapter. The page index,
 * item list, adapter and recycler view are static, so all instances share them and the newest
 * instance overwrites them.
 */
package com.sb24.diamond.fragments.list.wallet;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.CommonBusiness;
import com.sb24.diamond.classes.model.httpRequest.GetWalletHistoryRequest;
import com.sb24.diamond.classes.model.httpResponse.HistoryListResponse;
import com.sb24.diamond.classes.model.main.HistoryItem;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.view.fragments.BaseFragment;
import com.sb24.diamond.view.widget.recyclerview.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletHistory extends BaseFragment {

/////////////////////////////////////////////////////////////////////////////////////////////////
//                             Variables
////////////////////////////////////////////////////////////////////////////////////////////////

    public Context mContext;

    private RelativeLayout relativeLayoutParent;

////////////////////////////////////////////////////////////////////////////////////////////////
//                             UI Variables
////////////////////////////////////////////////////////////////////////////////////////////////

    private String listTitle;
    private TextView textView_title;
    public int[] mAnimationItems;

    /**
     * Scroll bookkeeping: the item count seen at the last page request and the visible window used
     * to decide when to load more.
     */
    int totalItemCount;

    int visibleItemCount;
    int firstVisibleItem;

    /**
     * True while a page is awaited; cleared only when the item count grows past previousTotal or a
     * request fails.
     */
    private boolean loading = true;
    /**
     * The next page is requested once at most 5 rows remain below the visible window.
     */
    private int visibleThreshold = 5;
    private int previousTotal = 0;

    public LinearLayoutManager mLayoutManager = null;
    static RecyclerView mRecyclerView;
    private ImageView imageViewNodata;
    static public boolean recreated = false;

    /**
     * Static, and reset in onDestroyView, so the first-sight hooks run again for the next view.
     */
    public static boolean mUserSeen;
    private boolean mViewCreated = false;
    /**
     * False while the first page is loading or has just arrived, true for later pages.
     */
    static public boolean animation = false;
    private int mSelectedItem;
    ImageView imageViewEmpty;
    /**
     * Number of the next page to request; it starts at 1 and goes up after each non-empty
     * response.
     */
    public static int mIndex = 1;
    /**
     * Shared by the adapter and callServer; callServer compares this reference to drop responses
     * meant for an older list.
     */
    public static List<HistoryItem> historyItems;

    static public com.sb24.diamond.adapters.list.wallet.WalletHistory listAdapter;

    public static class ReciveNewMessage {
        public SamanNotification samanNotification = null;
    }

//////////////////////////////////////////////////////////////////////////////////////////////////
//                              Methods
//////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Resetting here makes a new fragment start at page 1 with a fresh list object, so
        // responses started by a previous instance fail the identity check in callServer.
        mIndex = 1;
        historyItems =  new ArrayList<>();

        // newInstance always writes this key, possibly with null, so a missing title falls back to
        // the activity intent's extra.
        if (getArguments().containsKey("title")) {
            listTitle = getArguments().getString("title");
            if(listTitle == null){
                listTitle = getActivity().getIntent().getStringExtra("title");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.a_c_fragment_list, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);
        textView_title = (TextView) view.findViewById(R.id.textView_title);
        imageViewNodata = view.findViewById(R.id.imageViewNodata);
        progressBar=view.findViewById(R.id.circleProgress);
        relativeLayoutParent=(RelativeLayout)view.findViewById(R.id.parent);

        imageViewEmpty = view.findViewById(R.id.imageViewNoData);
        relativeLayoutParent.setPadding(0, 0, 0, 0);

        textView_title.setText(listTitle);
        int mSpacing = getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        if (historyItems==null)historyItems= new ArrayList<>();
        // The adapter gets the same list object, so appending to historyItems and notifying is
        // enough to show new rows.
        listAdapter = new com.sb24.diamond.adapters.list.wallet.WalletHistory(mContext,view,historyItems);

        mRecyclerView .setAdapter(listAdapter);


        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(mSpacing));

        // List animation
        mAnimationItems = getAnimationItems();
        mSelectedItem = mAnimationItems[2];


        // Sends the first request and adds the scroll listener before the animation is scheduled.
        setupRecyclerView(view);
        runLayoutAnimation(mRecyclerView, mSelectedItem);

        if(listAdapter !=null)listAdapter.notifyDataSetChanged();

        return view;

    }

    // Loads the next page when the list is scrolled near its end
    private void setupRecyclerView(final View view) {
        // For example, with 20 items, 8 visible and the first visible at 8, 20 − 8 = 12 ≤ 8 + 5 =
        // 13, so the next page is requested.
        RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (mLayoutManager != null) {
                    visibleItemCount = mRecyclerView.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // The count grows only after the previous page's rows are appended, which
                        // unlocks the next request.
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        }
                    }

                    if (!loading && (totalItemCount - visibleItemCount)
                            <= (firstVisibleItem + visibleThreshold)) {

                        Log.i("Yaeye!", "end called");
                        if (mIndex == 2) {
                            animation = false;
                        } else {
                            animation = true;
                        }

                        // While mIndex is 1 the first page has not returned rows, so scrolling
                        // sends nothing and page 1 comes only from setupRecyclerView.
                        if (mIndex != 1) {
                            progressBar.setVisibility(View.VISIBLE);
                            callServer(view);

                        }

                        // Set even when no request was sent; it then stays set until the item
                        // count grows or a request fails.
                        loading = true;


                    }
                }
            }


        };
        mRecyclerView.addOnScrollListener(recyclerViewOnScrollListener);

        // Initial load of page 1, with the progress bar shown during the request.
        progressBar.setVisibility(View.VISIBLE);
        callServer(view);


    }

    private void callServer(View view) {
        final CommonBusiness commonBusiness = new CommonBusiness();
        final Gson gson = new Gson();

        // Prepare request
        GetWalletHistoryRequest request = commonBusiness.prepareRequestForWalletHistoryList(mContext, mIndex);
        // Captures the list reference at request time for the stale-response check below.
        final List<HistoryItem> requestItems = historyItems;


        Global.retrofit.requestWalletHistorylist(request, new SamaniumRetrofitCallback<>(
                getContext(),
                view,
                true,
                null,
                new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // onCreate may have replaced the list since this request was sent; its
                        // response is then dropped.
                        if (requestItems != historyItems) {
                            return;
                        }
                        JsonElement jsonObject = gson.toJsonTree(response.body());
                        HistoryListResponse historyListResponse = gson.fromJson(jsonObject, HistoryListResponse.class);


                        // A null list changes nothing, and loading stays set, so scrolling sends
                        // no further request.
                        if (historyListResponse.getResponse() != null) {

                            if (historyListResponse.getResponse().size() >= 1) {
                                imageViewNodata.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);

                                // The page advances for any non-empty list, whatever its exception
                                // code.
                                mIndex++;

                                // After the increment, a value of 2 means the first page has just
                                // arrived.
                                if (mIndex == 2) {
                                    animation = false;
                                } else {
                                    animation = true;
                                }
                                // Code 1001 appends the rows and code 0 does nothing. Any other
                                // code, or no exception, only toggles the no-data image according
                                // to the rows already held.
                                if (historyListResponse.getException() != null
                                        && historyListResponse.getException().getCode() == 1001) {
                                    AddItemToRecyclerview(historyListResponse);


                                } else if (historyListResponse.getException() != null
                                        && historyListResponse.getException().getCode() == 0) {
                                } else {
                                    if (historyItems != null && historyItems.size() >= 1) {
                                        imageViewNodata.setVisibility(View.GONE);
                                    } else {
                                        imageViewNodata.setVisibility(View.VISIBLE);

                                    }
                                }

                            } else if (historyItems.isEmpty()) {
                                // An empty page shows the no-data image only when no earlier
                                // page held rows; rows already shown stay.
                                imageViewNodata.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }


                    }

                    // On failure mIndex stays the same and loading is cleared, so the next scroll
                    // requests the same page again.
                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        loading = false;
                    }
                }
        ));

    }

    /**
     * Appends in server order and redraws the whole list; the larger item count then lets the
     * scroll listener clear loading.
     */
    private  void AddItemToRecyclerview( HistoryListResponse historyListResponse ) {

        for (HistoryItem historyItem : historyListResponse.getResponse()) {
            historyItems.add(historyItem);
        }

        listAdapter.notifyDataSetChanged();

    }


    protected int[] getAnimationItems() {
        return new int[]{
                R.anim.layout_animation_fall_down,
                R.anim.layout_animation_from_right,
                R.anim.layout_animation_from_bottom};
    }

    /**
     * The title is written even when null, so onCreate's containsKey check passes and the intent
     * extra is used instead.
     */
    public static Fragment newInstance( String title) {
        WalletHistory ListFragmentKif2 = new WalletHistory();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        if(title != null){
            arguments.putString("title", title);
        }
        ListFragmentKif2.setArguments(arguments);
        return ListFragmentKif2;
    }

    /**
     * The first visible call sets the static mUserSeen and runs the first-sight hooks; every call
     * refreshes the adapter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!mUserSeen && isVisibleToUser) {
            mUserSeen = true;
            onUserFirstSight();
            tryViewCreatedFirstSight();
        }

        onUserVisibleChanged(isVisibleToUser);
        if(listAdapter!=null)listAdapter.notifyDataSetChanged();

    }

    /**
     * Empty hook that subclasses may override; it runs on the first visible call.
     */
    protected void onUserFirstSight() {

    }

    /**
     * Empty hook that subclasses may override; it runs on every visibility change.
     */
    protected void onUserVisibleChanged(boolean isVisibleToUser) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        recreated = false;
    }

    private void tryViewCreatedFirstSight() {

        if (mUserSeen) {
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected void onViewCreatedFirstSight(View rootView) {

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing mUserSeen lets the next view run the first-sight hooks again.
        mViewCreated = false;
        mUserSeen = false;
    }
    /**
     * Unlike the wallet screen's version, this one does not refresh the adapter; onCreateView
     * calls notifyDataSetChanged right after it.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView, int animationItem) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, animationItem);

        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }
}
