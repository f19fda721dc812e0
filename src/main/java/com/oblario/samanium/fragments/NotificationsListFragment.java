/*
 * Shows the user's notifications in a paged, animated RecyclerView and inserts notifications
 * pushed through EventBus while the fragment is started. The list, adapter, page index mIndex and
 * seen flag are static, so the event handler and any newly created view share one list.
 * onCreateView builds the adapter around notificationList, and setupRecyclerView requests page
 * mIndex at once. Each non-empty reply advances mIndex, and later pages are requested from the
 * scroll listener when the user nears the end. onDestroy resets the page index to 1 and starts a
 * new empty list.
 */
package com.oblario.samanium.fragments;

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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.adapters.List.NotificationListAdapter;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.notification.NotificationRequest;
import com.sb24.diamond.classes.model.httpResponse.notification.SamanNotificationResponseVer2;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.view.fragments.BaseFragment;
import com.sb24.diamond.view.widget.recyclerview.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsListFragment extends BaseFragment {

    protected void onUserFirstSight() {
    }


    protected void onUserVisibleChanged(boolean visible) {

    }

    private TextView textView_title;
    public static NotificationListAdapter notificationListAdapter;
    /**
     * Static list shared by the adapter, the EventBus handler and callServer; onDestroy replaces
     * it with a new empty list.
     */
    public static List<SamanNotification> notificationList;
    public static boolean mUserSeen, animation;
    public static boolean recreated;
    public Context mContext;
    /**
     * Page number sent with the next request. It starts at 1, grows by one for each non-empty
     * reply and goes back to 1 in onDestroy.
     */
    public static int mIndex = 1;
    static RecyclerView mRecyclerView;
    private boolean mViewCreated = false;
    private String listTitle;
    private int previousTotal = 0;// The total number of items in the dataset after the last load
    private boolean loading = true;// True if we are still waiting for the last set of data to load.
    private int visibleThreshold = 5;// The minimum amount of items to have below your current scroll position before loading more.
    int firstVisibleItem, visibleItemCount, totalItemCount;

    protected void onViewCreatedFirstSight(View view) {

    }


    public int[] mAnimationItems;
    private int mSelectedItem;

    public LinearLayoutManager mLayoutManager = null;


    /**
     * Registering here and unregistering in onStop means pushed notifications reach onMessageEvent
     * only while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private ImageView imageViewNodata;

    public static class ReciveNewMessage {

        public SamanNotification samanNotification = null;


    }



    public static boolean haveNewNotif = false;


    private RelativeLayout relativeLayoutParent;

    /**
     * A new notification goes in at position 1, or at 0 when the list is empty, and position 0
     * stays in place. If the item at position 1 has type 101, it is replaced instead of pushed
     * down. That check runs only when the list holds at least two items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SamanNotification samanNotification) {

        // Events that arrive while Global.application.AppInRuning is false are dropped without
        // touching the list.
        if (Global.application.AppInRuning) {

            int position = Math.min(1, NotificationsListFragment.notificationList.size());
            boolean replaced = NotificationsListFragment.notificationList.size() >= 2 && NotificationsListFragment.notificationList.get(1).getType() == 101;

            // Both branches change the list in the same way. Only when mUserSeen is set does the
            // view scroll to the top and the adapter hear of the change. Example: with three items
            // and type 101 at index 1, the new item takes index 1 and notifyItemChanged(1) runs.
            // With one item, it is appended at index 1 and notifyItemInserted(1) runs.
            if (mUserSeen) {

                if (replaced) {

                    NotificationsListFragment.notificationList.remove(1);
                    NotificationsListFragment.notificationList.add(1, samanNotification);

                } else {
                    NotificationsListFragment.notificationList.add(position, samanNotification);
                }

                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
                if (notificationListAdapter != null) {
                    if (replaced) {
                        notificationListAdapter.notifyItemChanged(1);
                    } else {
                        notificationListAdapter.notifyItemInserted(position);
                    }
                }
            } else {

                if (replaced) {

                    NotificationsListFragment.notificationList.remove(1);
                    NotificationsListFragment.notificationList.add(1, samanNotification);

                } else {
                    NotificationsListFragment.notificationList.add(position, samanNotification);
                }



            }


        }

    }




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
        imageViewNodata = (ImageView) _oView.findViewById(R.id.imageViewNodata);

        progressBar = (ProgressBar) _oView.findViewById(R.id.circleProgress);
        relativeLayoutParent=(RelativeLayout)_oView.findViewById(R.id.parent);

        relativeLayoutParent.setPadding(0,0,0,0);

        textView_title.setText(listTitle);

        int spacingInPixels = getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);
        // The field is assigned here because the scroll listener does nothing while mLayoutManager
        // is null.
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A non-null list is kept, so notifications the event handler added before this view
        // existed are shown by the new adapter.
        if (notificationList == null) {
            notificationList = new ArrayList<>();

        }

        // The adapter is built over the static list, so both AddItemToRecyclerview and
        // onMessageEvent only need to notify it after changing the list.
        notificationListAdapter = new NotificationListAdapter(mContext, _oView, notificationList);
        mRecyclerView.setAdapter(notificationListAdapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(spacingInPixels));

        mAnimationItems = getAnimationItems();
        mSelectedItem = mAnimationItems[2];

        setupRecyclerView(_oView);
        runLayoutAnimation(mRecyclerView, mSelectedItem);

        if (notificationListAdapter != null) {
            notificationListAdapter.notifyDataSetChanged();
        }

        return _oView;
    }

    /**
     * Attaches the paging scroll listener, then requests the current page right away.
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
                    if (loading) {
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    // Example: 20 items in total, 6 visible children and the first visible at
                    // position 10 give 14 <= 15, so the next page is due.
                    if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                        Log.i("Yaeye!", "end called");

                        // animation is false only when mIndex is 2, that is, after exactly one
                        // page has arrived.
                        if (mIndex == 2) {
                            animation = false;
                        } else {
                            animation = true;
                        }

                        // While mIndex is still 1, no page has arrived yet, so no second request
                        // is sent alongside the first one from setupRecyclerView.
                        if (mIndex == 1) {

                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            callServer(_oViwe);
                        }

                        // loading stays set until the item count grows past previousTotal, so one
                        // approach to the end of the list sends one request.
                        loading = true;
                    }
                }

            }
        });


            // The first page is requested as soon as the view is set up, without waiting for a
            // scroll.
            progressBar.setVisibility(View.VISIBLE);
            callServer(_oViwe);



    }

    /**
     * Requests page mIndex for this context. The untyped body is decoded by turning it into a Gson
     * tree and reading that tree into SamanNotificationResponseVer2.
     */
    private void callServer(View view) {
        SamaniumNotification samaniumNotification = new SamaniumNotification();
        Gson gson = new Gson();
        NotificationRequest _request = samaniumNotification.prepareRequestForGetNotifications(mContext, mIndex);
        Global.retrofit.requestNotificationlist(_request, new SamaniumRetrofitCallback<>(getContext(), view, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                JsonElement element = gson.toJsonTree(response.body());
                final SamanNotificationResponseVer2 samanNotificationResponse = gson.fromJson(element, SamanNotificationResponseVer2.class);





                // A missing or empty response list changes nothing, not even mIndex, so a later
                // request asks for the same page again.
                if ((samanNotificationResponse.getResponse() != null && samanNotificationResponse.getResponse().size() >= 1)) {


                    mIndex++;
                    if (mIndex == 2) {
                        animation = false;
                    } else {
                        animation = true;
                    }


                    // Exception code 1001 appends the rows and code 0 leaves the list as it is.
                    // Any other exception state only shows the no-data image when the list is
                    // empty and hides it otherwise.
                    if (samanNotificationResponse.getException() != null && samanNotificationResponse.getException().getCode() == 1001) {


                        AddItemToRecyclerview(samanNotificationResponse);

                    } else if (samanNotificationResponse.getException() != null && samanNotificationResponse.getException().getCode() == 0) {

                    } else {
                        if (notificationList == null || notificationList.size() < 1) {
                            imageViewNodata.setVisibility(View.VISIBLE);

                        }
                        else {
                            imageViewNodata.setVisibility(View.GONE);
                        }
                    }


                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Clearing loading lets the next scroll past the threshold send the request again.
                loading = false;
            }
        }));
    }

    /**
     * Appends at most 10 notifications from the reply, so with 15 returned only the first 10 are
     * added. Afterwards a type 101 item at index 1 is removed, and the whole adapter is refreshed.
     */
    private void AddItemToRecyclerview(SamanNotificationResponseVer2 samanNotificationResponse) {
        int _Count = 0;
        for (SamanNotification _oBil : samanNotificationResponse.getResponse()) {
            _Count++;
            notificationList.add(_oBil);

            if (_Count == 10) {
                break;
            }

        }

        if (notificationList != null && notificationList.size() >= 2 && notificationList.get(1).getType() == 101) {
            notificationList.remove(1);
        }

          notificationListAdapter.notifyDataSetChanged();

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
        NotificationsListFragment f = new NotificationsListFragment();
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


        if (notificationListAdapter != null) {
            notificationListAdapter.notifyDataSetChanged();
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
        // Clearing the static mUserSeen means later pushed notifications still change the list but
        // no longer notify the adapter or scroll the view.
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the static page index and list makes the next instance start from page 1 with
        // no rows.
        mIndex = 1;
        notificationList = new ArrayList<>();
    }

}
