package com.sb24.diamond.view.fragments.list.store;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.businessLayout.consumeScore;
import com.sb24.diamond.adapters.list.store.Chashback_Lottery;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.GetUserBugthLatarysRequest;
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

/**
 * Fragment showing the lottery list (lotteryList), in the rows of the cash-back list. It loads
 * page by page, the next page when the list is scrolled near its end.
 */
public class LotteryListFragment extends BaseFragment {

    public static Chashback_Lottery lotteryListAdapter;
    RecyclerView mRecyclerView;
    public LinearLayoutManager mLayoutManager = null;
    public Context mContext;
    public View rootView;
    private String listTitle;
    private final List<SamanLottery> lotteryList = new ArrayList<>();
    private ImageView imageViewNodata;
    private int pageIndex = 1;
    private boolean loading = false;
    private boolean lastPage = false;
    private int visibleThreshold = 5;

    public LotteryListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        listTitle = getArguments() != null ? getArguments().getString("title") : null;
        if (listTitle == null) {
            listTitle = getActivity().getIntent().getStringExtra("title");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.a_c_fragment_list, container, false);
        mRecyclerView = rootView.findViewById(R.id.RecyclerView);
        TextView textView_title = rootView.findViewById(R.id.textView_title);
        imageViewNodata = rootView.findViewById(R.id.imageViewNodata);
        progressBar = rootView.findViewById(R.id.circleProgress);
        RelativeLayout relativeLayoutParent = rootView.findViewById(R.id.parent);
        relativeLayoutParent.setPadding(0, 0, 0, 0);
        textView_title.setText(listTitle);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        lotteryListAdapter = new Chashback_Lottery(mContext, rootView, lotteryList);
        mRecyclerView.setAdapter(lotteryListAdapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(getResources().getDimensionPixelOffset(R.dimen.default_spacing_small)));
        mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation_from_bottom));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = mLayoutManager.getItemCount();
                if (!loading && !lastPage
                        && totalItemCount - mRecyclerView.getChildCount() <= mLayoutManager.findFirstVisibleItemPosition() + visibleThreshold) {
                    callServer(pageIndex + 1);
                }
            }
        });
        if (lotteryList.isEmpty()) {
            callServer(1);
        }
        return rootView;
    }

    private void callServer(int page) {
        loading = true;
        Gson gson = new Gson();
        GetUserBugthLatarysRequest request = new consumeScore().prepareRequest(((SamaniumActivity) getContext()).getCurrentLanguage().toString(), page);
        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        progressBar.setVisibility(View.VISIBLE);
        Global.retrofit.requestLotterylist(request, new SamaniumRetrofitCallback<Object>(getContext(), viewGroup, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                loading = false;
                JsonElement elements = gson.toJsonTree(response.body());
                SamanLotteryResponse samanLotteryResponse = gson.fromJson(elements, SamanLotteryResponse.class);
                if (samanLotteryResponse.getResponse() == null) {
                    return;
                }
                pageIndex = page;
                lastPage = samanLotteryResponse.getResponse().size() < request.getPagesize();
                lotteryList.addAll(samanLotteryResponse.getResponse());
                lotteryListAdapter.notifyDataSetChanged();
                // An empty first page hides the list and shows the no-data image.
                if (lotteryList.isEmpty()) {
                    imageViewNodata.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                loading = false;
            }
        }));
    }

    public static Fragment newInstance(String title) {
        Fragment f = new LotteryListFragment();
        Bundle b = new Bundle();
        b.putString("title", title);
        f.setArguments(b);
        return f;
    }
}
