/*
 * Shows a cash-back lottery list from the server in a RecyclerView, fetched once each time a view
 * is created. onCreateView keeps the instance's depositList, wraps it in a new static adapter and
 * calls setupRecyclerView, which attaches a scroll listener and calls callServer straight away.
 * The response fills depositList only while it is empty, so a repeated fetch does not duplicate
 * rows, and an empty response swaps the list for the no-data image. onDestroyView drops the static
 * adapter and RecyclerView, and onDestroy empties depositList.
 */
package com.sb24.diamond.fragments.list;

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
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.businessLayout.consumeScore;
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.adapters.list.store.Chashback_Lottery;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.GetCashBackListRequest;
import com.sb24.diamond.classes.model.httpResponse.consumeScore.SamanLotteryResponse;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.view.fragments.BaseFragment;
import com.sb24.diamond.view.widget.recyclerview.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChashBack extends BaseFragment {

    /**
     * Static, so one first-sight flag is shared by every instance and cleared in onDestroyView.
     */
    static public boolean mUserSeen = false;
    public static boolean animation = false;
    static public boolean recreated = false;
    private boolean mViewCreated = false;
    /**
     * Endless-scroll state. Here it only toggles loading, and the listener sends no further
     * request.
     */
    private int previousTotal = 0;
    private boolean loading = true;
    private int visibleThreshold = 5;
    int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * A static adapter, replaced each time a view is created; the last one created is the one
     * shared. It and the recycler view are cleared when the view is destroyed.
     */
    public static Chashback_Lottery chashbackLotteryListAdapter;
    /**
     * Static and set to null in onDestroyView, which is why the response handler checks it before
     * use.
     */
    static RecyclerView mRecyclerView;
    public LinearLayoutManager mLayoutManager = null;
    public int[] mAnimationItems;
    public Context mContext;
    public View rootView;
    private TextView textView_title;
    private RelativeLayout relativeLayoutParent;
    private int mSelectedItem;
    private String listTitle;
    /**
     * Lives with the fragment rather than the view, so a recreated view shows the rows already
     * fetched.
     */
    private List<SamanLottery> depositList;
    private ImageView imageViewNodata;


    public ChashBack(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();

        // getArguments() must be non-null. A null title falls back to the host activity's intent
        // extra.
        if (getArguments().containsKey("title")) {
            listTitle = getArguments().getString("title");
            if (listTitle == null) {
                listTitle = getActivity().getIntent().getStringExtra("title");
            }

        }

    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.a_c_fragment_list, container, false);
        mRecyclerView = rootView.findViewById(R.id.RecyclerView);
        textView_title = (TextView) rootView.findViewById(R.id.textView_title);
        imageViewNodata = (ImageView) rootView.findViewById(R.id.imageViewNodata);
        progressBar = rootView.findViewById(R.id.circleProgress);
        relativeLayoutParent = rootView.findViewById(R.id.parent);
        relativeLayoutParent.setPadding(0, 0, 0, 0);
        textView_title.setText(listTitle);
        int spacing = getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Created only on the first view, so later views reuse the same list and its rows.
        if (depositList == null) {
            depositList = new ArrayList<>();
        }
        chashbackLotteryListAdapter = new Chashback_Lottery(mContext, rootView, depositList);
        mRecyclerView.setAdapter(chashbackLotteryListAdapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(spacing));
        mAnimationItems = getAnimationItems();
        mSelectedItem = mAnimationItems[2];
        setupRecyclerView(rootView);
        // Plays the from-bottom animation, index 2, on the new list.
        runLayoutAnimation(mRecyclerView, mSelectedItem);
        if (chashbackLotteryListAdapter != null) {
            chashbackLotteryListAdapter.notifyDataSetChanged();
        }
        return rootView;
    }

    private void setupRecyclerView(View rootView) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mLayoutManager != null) {
                    visibleItemCount = mRecyclerView.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    // Near the end of the list
                    if (!loading
                            && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                        Log.i("Yaeye!", "end called");
                        loading = true;
                    }
                }
            }
        });
        // A request is sent on every view creation. The handler's empty-list check keeps it from
        // adding rows twice.
        callServer(rootView);

    }

    private void callServer(View v) {
        consumeScore consumeScore = new consumeScore();
        Gson gson = new Gson();
        // The context must be the activity type named in the cast. Its current language is passed
        // as a string into the request.
        GetCashBackListRequest request = consumeScore.prepareRequestChashBack(((SamaniumActivity) getContext()).getCurrentLanguage().toString());
        request.setUserGroupID(0);
        // The callback wrapper gets the first child of the activity's content view rather than
        // this fragment's root view.
        ViewGroup viewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
        viewGroup = (ViewGroup) viewGroup.getChildAt(0);
        progressBar.setVisibility(View.VISIBLE);
        Global.retrofit.requestCachBacklist(request, new SamaniumRetrofitCallback<Object>(getContext(), viewGroup, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressBar.setVisibility(View.GONE);
                // The untyped body is turned back into a JSON tree, then mapped onto
                // SamanLotteryResponse.
                JsonElement elements = gson.toJsonTree(response.body());
                SamanLotteryResponse samanLotteryResponse = gson.fromJson(elements, SamanLotteryResponse.class);
                if (samanLotteryResponse.getResponse() != null) {
                    if (samanLotteryResponse.getResponse().size() >= 1) {
                        // Rows are added only while the list is empty, so a second response for
                        // the same fragment is ignored.
                        if (depositList.size() == 0) {
                            for (SamanLottery samanLottery : samanLotteryResponse.getResponse()) {
                                depositList.add(samanLottery);
                            }
                            if (chashbackLotteryListAdapter != null) {
                                chashbackLotteryListAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        imageViewNodata.setVisibility(View.VISIBLE);
                        if (mRecyclerView != null) {
                            mRecyclerView.setVisibility(View.GONE);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On failure the spinner is hidden and the list is left as it was.
                progressBar.setVisibility(View.GONE);
            }
        }));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // depositList is created only in onCreateView, so it is null if no view was ever made.
        if(depositList!=null){
            depositList.clear();
        }
    }

    /**
     * Layout animation ids. onCreateView takes the entry at index 2.
     */
    protected int[] getAnimationItems() {
        int[] mItems = new int[]{
                R.anim.layout_animation_fall_down,
                R.anim.layout_animation_from_right,
                R.anim.layout_animation_from_bottom

        };
        return mItems;
    }

    public static Fragment newInstance(String title) {
        Fragment f = new ChashBack();
        Bundle b = new Bundle();

        // The "title" key is always stored, so onCreate's intent fallback handles a null title.
        b.putString("title", title);
        if (title != null) {
            b.putString("title", title);
        }
        f.setArguments(b);
        return f;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Because mUserSeen is static, the first-sight hooks run once across all instances until
        // some view is destroyed. The hooks are empty here.
        if (!mUserSeen && isVisibleToUser) {
            mUserSeen = true;

            onUserFirstSight();

            tryViewCreatedFirstSight();
        }
        onUserVisibleChanged(isVisibleToUser);
        if (chashbackLotteryListAdapter != null) {
            chashbackLotteryListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        recreated = false;
    }

    private void tryViewCreatedFirstSight() {
    }

    protected void onUserVisibleChanged(boolean isVisibleToUser) {
    }

    protected void onUserFirstSight() {
    }

    protected void onViewCreatedFirstSight(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mUserSeen = false;
        // Drops the static references to the destroyed view's adapter and list. The response
        // handler checks both for null before use.
        chashbackLotteryListAdapter = null;
        mRecyclerView = null;
    }

    /**
     * Loads the animation into a controller and schedules it for the RecyclerView's next layout
     * pass.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView, int animId) {
        final Context context = recyclerView.getContext();

        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, animId);

        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Holder with a single notification field, initially null.
     */
    public static class ReciveNewMessage{
        public SamanNotification samanNotification=null;

    }


}
