/*
 * Shows the customer's deposit accounts in a titled, animated RecyclerView. onCreate takes the
 * title from the fragment arguments, and onCreateView builds the list and adapter around the
 * depositList field. setupRecyclerView then shows either a prompt or sends a server request,
 * depending on whether Global.customerNew has a CIF number. The request callback fills depositList
 * in place, so the adapter created earlier shows the rows once notified, and it also writes the
 * received list back to Global.customerNew. When the server returns no deposits, the user is moved
 * to EmptyDepositActivity and the hosting activity is finished.
 */
package com.oblario.samanium.fragments;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.adapters.List.DepositListAdapter;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.oblario.samanium.classes.navigate.Navigate;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.activities.payment.EmptyDepositActivity;
import com.sb24.diamond.activities.payment.EnterCardNumber;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.ReportRequest;
import com.sb24.diamond.classes.model.httpResponse.report.DepositListResponse;
import com.sb24.diamond.classes.model.main.Deposit;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.view.custom.WrapContentLinearLayoutManager;
import com.sb24.diamond.view.fragments.BaseFragment;
import com.sb24.diamond.view.widget.recyclerview.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepositsListFragment extends BaseFragment {

    protected void onUserFirstSight() {
    }


    protected void onUserVisibleChanged(boolean visible) {

    }

    private TextView textView_title;
    /**
     * Static, so the adapter of the most recently created view can be reached through the class,
     * and it is the one that setUserVisibleHint notifies.
     */
    public static DepositListAdapter cardListAdapter;
    /**
     * Static flags are shared by every instance of this fragment; mUserSeen is set by the first
     * visible hint and cleared in onDestroyView.
     */
    public static boolean mUserSeen, animation;
    public static boolean recreated;
    public Context mContext;

    static RecyclerView mRecyclerView;
    private boolean mViewCreated = false;
    private String listTitle;
    private List<Deposit> depositList;
    private int previousTotal = 0;// The total number of items in the dataset after the last load
    private boolean loading = true;// True if we are still waiting for the last set of data to load.
    private int visibleThreshold = 5;// The minimum amount of items to have below your current scroll position before loading more.
    /**
     * Scratch values that the paging check in setupRecyclerView recomputes on each scroll event.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;

    protected void onViewCreatedFirstSight(View view) {

    }


    public int[] mAnimationItems;
    private int mSelectedItem;

    public LinearLayoutManager mLayoutManager = null;

    private ImageView imageViewNodata;

    public static class ReciveNewMessage {

        public SamanNotification samanNotification = null;


    }


    private Button button;
    private TextView textViewLink;
    private View cif_message_Row;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();
        // When the "title" argument exists but maps to null, the title is taken from the hosting
        // activity's intent extra under the same key.
        if (getArguments().containsKey("title")) {
            listTitle = getArguments().getString("title");
            if (listTitle == null) {
                listTitle = getActivity().getIntent().getStringExtra("title");
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _oView = inflater.inflate(R.layout.a_c_fragment_list, container, false);

        mRecyclerView = (RecyclerView) _oView.findViewById(R.id.RecyclerView);

        textView_title = (TextView) _oView.findViewById(R.id.textView_title);
        progressBar = (ProgressBar) _oView.findViewById(R.id.circleProgress);
        cif_message_Row = (View) _oView.findViewById(R.id.cif_message_Row);
        button = (Button) _oView.findViewById(R.id.button);
        textViewLink = (TextView) _oView.findViewById(R.id.textViewLink);
        imageViewNodata = (ImageView) _oView.findViewById(R.id.imageViewNodata);


        RelativeLayout relativeLayoutParent = (RelativeLayout) _oView.findViewById(R.id.parent);
        relativeLayoutParent.setPadding(0, 0, 0, 0);


        textView_title.setText(listTitle);

        int spacingInPixels = getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);

        WrapContentLinearLayoutManager mLayoutManager;
        mLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // An existing list is kept, so a recreated view shows rows loaded earlier; onDestroy
        // empties it.
        if (depositList == null) {
            depositList = new ArrayList<>();

        }

        // The adapter is built over this same list object, so callServer only has to add to
        // depositList and call notifyDataSetChanged for new rows to appear.
        cardListAdapter = new DepositListAdapter(mContext, _oView, depositList);
        mRecyclerView.setAdapter(cardListAdapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(spacingInPixels));


        // Index 2 selects layout_animation_from_bottom, which runLayoutAnimation applies to the
        // list.
        mAnimationItems = getAnimationItems();
        mSelectedItem = mAnimationItems[2];

        setupRecyclerView(_oView);
        runLayoutAnimation(mRecyclerView, mSelectedItem);

        if (cardListAdapter != null) {
            cardListAdapter.notifyDataSetChanged();
        }

        return _oView;
    }

    /**
     * Attaches the paging scroll listener, then either asks the customer to complete their details
     * or loads deposits, depending on the CIF number.
     */
    private void setupRecyclerView(View _oViwe) {

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (mLayoutManager != null) {
                    visibleItemCount = mRecyclerView.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    // Paging check example: 20 items in total, 6 visible children and the first
                    // visible at position 10 give 20 - 6 = 14 <= 10 + 5 = 15, so the end is near.
                    // loading then stays set until the item count grows past previousTotal.
                    if (loading) {
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                        // Reaching the threshold only logs and sets loading again; no further
                        // request is sent from here.
                        Log.i("Yaeye!", "end called");

                        loading = true;
                    }
                }

            }
        });


        // Without a CIF number no request is sent. The message row is shown with a link and a
        // button, and the progress bar is left as it is.
        if (Global.customerNew.getCifNo() == null) {
            cif_message_Row.setVisibility(View.VISIBLE);

            textViewLink.setClickable(true);
            textViewLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Navigate.RedirectVafadari(mContext);

                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens card number entry and finishes the current screen; the cast requires
                    // getContext() to be an Activity.
                    Intent intent = new Intent(
                            getContext(),
                            EnterCardNumber.class);
                    getContext().startActivity(intent);
                    ((Activity) getContext()).finish();

                }
            });

        } else {
            progressBar.setVisibility(View.VISIBLE);
            cif_message_Row.setVisibility(View.GONE);
            callServer(_oViwe);

        }


    }

    /**
     * Builds the deposit list request and sends it through Global.retrofit. The untyped body is
     * decoded by turning it into a Gson tree and reading that tree into DepositListResponse.
     */
    private void callServer(View view) {
        SamaniumNotification samaniumNotification = new SamaniumNotification();
        Gson gson = new Gson();
        ReportRequest _request = samaniumNotification.prepareRequestForDepositList();
        Global.retrofit.requestDepositlist(_request, new SamaniumRetrofitCallback<>(getContext(), view, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                JsonElement element = gson.toJsonTree(response.body());
                final DepositListResponse depositListResponse = gson.fromJson(element, DepositListResponse.class);


                if (depositListResponse.getResponse() != null) {


                    if (depositListResponse.getResponse().size() >= 1) {

                        // Rows are copied only into an empty list, so a repeated reply does not
                        // duplicate deposits already shown.
                        if (depositList.size() == 0) {
                            for (Deposit deposit : depositListResponse.getResponse()) {
                                depositList.add(deposit);
                            }

                            cardListAdapter.notifyDataSetChanged();

                        }

                    } else {
                        // A non-null but empty list opens EmptyDepositActivity and finishes this
                        // activity instead of showing an empty list.
                        Intent intent = new Intent(mContext, EmptyDepositActivity.class);
                        mContext.startActivity(intent);
                        ((Activity) mContext).finish();

                    }
                }

                // Stored on the customer whether the response list is filled, empty or null, so
                // Global.customerNew holds the latest reply that reached this callback.
                Global.customerNew.setDepositList(depositListResponse.getResponse());
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the same list the adapter was built over, so deposits from this instance are
        // gone before any later load.
        if (depositList != null) {
            depositList.clear();
        }

    }


    /**
     * Returns three layout animation resources; the order matters because onCreateView picks one
     * by index.
     */
    protected int[] getAnimationItems() {
        int[] animationsStrings = new int[]{
                R.anim.layout_animation_fall_down,
                R.anim.layout_animation_from_right,
                R.anim.layout_animation_from_bottom

        };

        return animationsStrings;
    }


    /**
     * Creates the fragment with the title stored under "title", the key that onCreate reads back.
     */
    public static Fragment newInstance(String title) {
        DepositsListFragment f = new DepositsListFragment();
        Bundle bdl = new Bundle();
        bdl.putString("title", title);

        if (title != null) {
            bdl.putString("title", title);
        }

        f.setArguments(bdl);
        return f;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only the first visible hint since the last onDestroyView runs the first-sight hooks,
        // while every call notifies the shared adapter.
        if (!mUserSeen && isVisibleToUser) {
            mUserSeen = true;
            onUserFirstSight();
            tryViewCreatedFirstSight();
        }

        onUserVisibleChanged(isVisibleToUser);


        if (cardListAdapter != null) {
            cardListAdapter.notifyDataSetChanged();
        }


    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        recreated = false;
    }

    private void tryViewCreatedFirstSight() {
        if (!mUserSeen) {
            return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mUserSeen = false;
    }


    /**
     * Loads the given layout animation resource and schedules it, so the rows animate in on the
     * list's next layout pass.
     */
    private void runLayoutAnimation(RecyclerView _oRecyclerView, final int selectedItem) {
        final Context context = _oRecyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, selectedItem);
        _oRecyclerView.setLayoutAnimation(controller);
        _oRecyclerView.scheduleLayoutAnimation();
    }


}
