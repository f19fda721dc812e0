/*
 * Main screen that hosts a five-item bottom navigation bar and swaps a fragment into the main
 * container for each item. On creation and on every resume it requests batch counts from the
 * server, stores them in SamaniumApplication.batchs and redraws badges on the third and fifth
 * items. On resume it also opens any pending notification in a bottom sheet. Back presses return
 * top-level tabs to home, and on the home tab need a second press to exit. The static
 * fragmentManager and bottomNavigation are set in onCreate, so the static badge and sign-out
 * helpers work only after an instance has been created.
 */
package com.sb24.diamond.activities.main;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oblario.samanium.R;
import com.oblario.samanium.adapters.List.NotificationListAdapter;
import com.oblario.samanium.classes.account.SamaniumAccounts;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.oblario.samanium.classes.model.main.CustomerNew;
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.oblario.samanium.fragments.CompanyListFragment;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.activities.SplashScreenActivity;
import com.sb24.diamond.activities.accounting.LoginActivity;
import com.sb24.diamond.activities.accounting2.ChangePhoneNumberActivity;
import com.sb24.diamond.activities.samanium.SurveyActivity;
import com.sb24.diamond.adapters.list.setting.ListAdapter;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.notification.NotificationsBusiness;
import com.sb24.diamond.classes.libraries.bottomDialog;
import com.sb24.diamond.classes.model.httpRequest.config.BatchRequest;
import com.sb24.diamond.classes.model.httpRequest.notification.GetNotificationRequest;
import com.sb24.diamond.classes.model.httpResponse.config.BatchResponse;
import com.sb24.diamond.classes.model.httpResponse.config.slideShow.SlideShowResponse;
import com.sb24.diamond.classes.model.httpResponse.notification.SamanNotificationResponseVer2;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.fragments.list.ListFragment;
import com.sb24.diamond.fragments.main.HomeFragment;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends SamaniumActivityWithTimer {

    public SlideShowResponse slideShow = null;
    public SlideShowResponse slideShow2 = null;
    /**
     * Static so the navigation listener and other code share it. It always refers to the manager
     * of the most recently created instance.
     */
    public static FragmentManager fragmentManager;
    private Fragment fragment;
    /**
     * Static because the static CheckBatchs and clearOtherBatch badge its items. It stays null
     * until onCreate runs, so calling those helpers earlier fails.
     */
    private static BottomNavigationView bottomNavigation;
    public static int request_Code_FOR_ADD_CARD = 1056;
    /**
     * Read once by the delayed runnable in onCreate. When it is false, the automatic jump to home
     * is skipped for that one creation and the flag is set back to true, so later creations go
     * home again.
     */
    public static boolean GoToHome = true;
    public static boolean avatarMustRefresh = false;
    /**
     * Hidden on every activity result. Nothing in this class assigns it, so it stays null unless
     * other code sets it.
     */
    bottomDialog dialog = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The dialog is hidden for any request code. Only a CHECK_FOR_FINISH result with RESULT_OK
        // signs the user out, and that route ends at the splash screen.
        super.onActivityResult(requestCode, resultCode, data);
        if (dialog != null) {
            dialog.hide();
        }
        if (requestCode == ListAdapter.CHECK_FOR_FINISH) {
            if (resultCode == RESULT_OK) {
                signOut2(getContext());
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_main);
        ChangePhoneNumberActivity.fromRequrments = false;
        // Must be set before any navigation item is selected, because the listener and onResume
        // use this static reference.
        fragmentManager = getSupportFragmentManager();
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        com.oblario.samanium.classes.customViews.ExtendedBottomNavigationView.removeNavigationShiftMode(bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Stays null for an item id the switch does not match.
                String tag = null;
                switch (item.getItemId()) {
                    case R.id.menu_navigation_store:
                        // A new fragment instance is built on every selection, including
                        // reselecting the tab already shown.
                        fragment = CompanyListFragment.newInstance(getContext().getResources().getString(R.string.store));
                        tag = "store";
                        break;
                    case R.id.menu_navigation_samanium:
                        fragment = ListFragment.newInstance("samanium",getContext().getResources().getString(R.string.samanium));
                        tag = "samanium";
                        break;
                    case R.id.menu_navigation_profile:
                        fragment = ListFragment.newInstance("profile",getContext().getResources().getString(R.string.accunt));
                        tag = "profile";
                        break;
                    case R.id.menu_navigation_other:
                        fragment = ListFragment.newInstance("others",getContext().getResources().getString(R.string.other));
                        tag = "others";
                        break;
                    case R.id.menu_navigation_home:
                        fragment = HomeFragment.newInstance(getContext().getResources().getString(R.string.home));
                        tag = "home";
                        break;
                }

                // Because fragment is a field, an unmatched id keeps the previous selection. A
                // fresh home fragment is used only when no fragment was ever chosen.
                if (fragment == null) {
                    fragment = HomeFragment.newInstance(getContext().getResources().getString(R.string.home));
                }
                try {
                    // With flag 0, popping to an entry named tag keeps that entry and returns
                    // true, so no new transaction is made. If no entry has that name, the new
                    // fragment replaces the container and is pushed under its class name.
                    if (!fragmentManager.popBackStackImmediate(tag, 0)) {
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.main_container, fragment);
                        fragmentTransaction.addToBackStack(fragment.getClass().getName());
                        // Allowing state loss stops a commit after the state is saved from
                        // throwing IllegalStateException. The cost is that such a change may be
                        // lost when the state is restored.
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                } catch (Exception e) {
                }
                return true;
            }
        });

        // Marks the first item checked before any fragment is loaded. onResume later treats this
        // item as the home tab.
        bottomNavigation.getMenu().getItem(0).setChecked(true);

        // Posting the call means the selection fires after onCreate returns. setSelectedItemId
        // then runs the listener above, which loads the home fragment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (GoToHome)
                    bottomNavigation.setSelectedItemId(
                            R.id.menu_navigation_home);
                else
                    GoToHome = true;
            }
        }, 100);

        // onResume calls getBatch again right after this, so a fresh launch sends two batch
        // requests.
        getBatch(getContext());
    }

    /**
     * Does nothing unless NotificationsBusiness.samanNotification holds a pending notification. It
     * requests the full message by message id and title id in the app language, then shows it in a
     * bottom sheet. The pending value is cleared only after a successful response, so a failure
     * leaves it to be tried again on the next resume.
     */
    private void showNotifModal(final Context mContext) {
        if (NotificationsBusiness.samanNotification != null) {

            final Gson gson = new Gson();

            GetNotificationRequest request = new SamaniumNotification().prepareRequestForGetNotification(NotificationsBusiness.samanNotification.getMessageID());
            request.setLanguage(Global.application.getLanguage(mContext));
            request.setNotificationTitleID(NotificationsBusiness.samanNotification.getNotificationTitleID());

            Log.i("notifdbg request", "" + gson.toJson(request));
            Global.retrofit.requestGetNotification(request, new SamaniumRetrofitCallback<>(mContext, rootView,true, null, new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    Log.i("notifdbg", "recive ok");
                    // The body arrives as an untyped Object, so it is turned back into a JSON tree
                    // and then mapped onto the typed response class.
                    JsonElement responseJ = gson.toJsonTree(response.body());
                    // Only the first item of the response list is used. An empty list throws here,
                    // inside the callback, and no dialog is shown.
                    final SamanNotification samanNotificationNew = gson.fromJson(responseJ, SamanNotificationResponseVer2.class).getResponse().get(0);
                    BottomSheetDialog mMyNewBottomSheetDialog = null;
                    final BottomSheetDialog dialog;
                    mMyNewBottomSheetDialog = new BottomSheetDialog(mContext);
                    // Casts mContext to an Activity to get its layout inflater, so callers must
                    // pass an activity context.
                    View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_read_notification, null);
                    mMyNewBottomSheetDialog.setContentView(view);

                    dialog = mMyNewBottomSheetDialog;
                    TextView textViewTitle = view.findViewById(R.id.textViewTitle);
                    TextView textViewMessage = view.findViewById(R.id.textViewMessage);
                    ImageView imageView = view.findViewById(R.id.imageView);
                    TextView textViewLink = view.findViewById(R.id.textViewLink);

                    Button buttonSubmit = view.findViewById(R.id.buttonSubmit);
                    textViewTitle.setText(samanNotificationNew.getTitle());
                    // The link row is hidden only for a null URL. An empty string still shows the
                    // row, with no text.
                    if (samanNotificationNew.getURL() == null) {
                        textViewLink.setVisibility(View.GONE);
                    } else {
                        textViewLink.setVisibility(View.VISIBLE);
                        textViewLink.setText(samanNotificationNew.getURL());
                        textViewLink.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url = samanNotificationNew.getURL();
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                // If no installed app can handle ACTION_VIEW for this URI,
                                // startActivity throws ActivityNotFoundException.
                                i.setData(Uri.parse(url));
                                ((Activity) mContext).startActivity(i);
                            }
                        });
                    }
                    // A null or empty image URL hides the image. Any other value starts an
                    // asynchronous Picasso load with a placeholder, and the view is made visible
                    // right away.
                    if (samanNotificationNew.getImageURL() == null) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        if (samanNotificationNew.getImageURL() != null) {
                            if (!samanNotificationNew.getImageURL().equals("")) {
                                Picasso.get().load(samanNotificationNew.getImageURL()).placeholder(R.drawable.png_big_no_image).into(imageView, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(Exception ex) {
                                        // On a failed load, the placeholder is replaced with the
                                        // not-found drawable.
                                        Picasso.get().load(R.drawable.png_not_found).into(imageView);
                                    }
                                });
                                imageView.setVisibility(View.VISIBLE);

                            } else
                                imageView.setVisibility(View.GONE);
                        } else {
                            imageView.setVisibility(View.GONE);
                        }
                    }
                    // The button is set up only when the action id is non-zero and the action name
                    // is non-empty. Otherwise it keeps the visibility the layout gives it. A null
                    // action throws here.
                    if (samanNotificationNew.getAction().getActionID() != 0) {
                        if (samanNotificationNew.getAction().getActionName() != null && samanNotificationNew.getAction().getActionName().length() > 0) {
                            buttonSubmit.setVisibility(View.VISIBLE);
                            buttonSubmit.setText(samanNotificationNew.getAction().getActionName());
                            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Hands the action to NotificationListAdapter.FireNotifAction.
                                    // The bottom sheet is not dismissed here.
                                    NotificationListAdapter.FireNotifAction(mContext, rootView, samanNotificationNew.getAction(), samanNotificationNew.getTitle(), samanNotificationNew.getImageURL());
                                }
                            });
                        }
                    }
                    textViewMessage.setText(samanNotificationNew.getMessage());
                    dialog.show();

                    NotificationManager notificationManager =
                            (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
                    // Removes every notification this app has posted to the status bar, not just
                    // the one being shown.
                    notificationManager.cancelAll();
                    // Clearing it stops the same notification from opening again on the next
                    // resume.
                    NotificationsBusiness.samanNotification = null;
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // Only logs. The pending notification stays set for the next resume.
                    Log.i("notifdbg", "recive not ok");
                }
            }));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, including right after onCreate.
        super.onResume();
        getBatch(getContext());
        // When the first (home) item is checked, a fresh home fragment replaces the container
        // after 300 ms. Each such resume pushes one more home entry onto the back stack.
        if(bottomNavigation.getMenu().getItem(0).isChecked()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment = HomeFragment.newInstance(getContext().getResources().getString(R.string.home));
                    bottomNavigation.getMenu().getItem(0).setChecked(true);
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.main_container, fragment);
                    fragmentTransaction.addToBackStack(fragment.getClass().getName());
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }, 300);
        }

        // Runs on every resume, so a notification set while this screen was in the background is
        // shown when it comes back.
        showNotifModal(getContext());
    }

    /**
     * The request and callback use getContext(), while the context parameter is passed only to
     * CheckBatchs. A failed call leaves the previous SamaniumApplication.batchs and badges
     * unchanged.
     */
    private void getBatch(final Context context) {
        final BatchRequest batchRequest = SamaniumNotification.prepareRequestForBatch(getContext());
        final Gson gson = new Gson();
        Global.retrofit.Batchs(batchRequest, new SamaniumRetrofitCallback<>(getContext(), rootView, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JsonElement responseJ = gson.toJsonTree(response.body());
                BatchResponse batchResponse = gson.fromJson(responseJ, BatchResponse.class);
                // Stored statically so CheckBatchs and BackButtonPressed can read the latest
                // counts.
                SamaniumApplication.batchs = batchResponse;
                CheckBatchs(context);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        }));
    }

    /**
     * Static, and needs SamaniumApplication.config, SamaniumApplication.batchs and
     * bottomNavigation to be set already. Version strings are compared with equals, so a last
     * version of "2.1" against an installed "2.1.0" counts as out of date.
     */
    public static void CheckBatchs(Context context) {

        boolean uptodate = SamaniumApplication.config.getResponse().getLastVersion().getVersion().equals(Global.application.getVersion(context));

        // survey badge on the third tab
        if (SamaniumApplication.batchs.getResponse().Survey.getQuestionCount() >= 1) {

            // Child 0 of the navigation view is the menu view, and its child 2 is the third item.
            BottomNavigationMenuView bottomNavigationMenuView =
                    (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
            BottomNavigationItemView v = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(2);
            LayoutInflater layoutInflator = LayoutInflater.from(context);
            // With attachToRoot true, inflate returns the item view itself, so the lookup below
            // searches the whole item for the count view.
            View view = layoutInflator.inflate(R.layout.a_badge_bottom_navigation, v, true);
            TextView textView = (TextView) view.findViewById(R.id.count);
            // The text is left empty, so the badge shows no number.
            textView.setText("");
            ((TextView) view.findViewById(R.id.count)).setVisibility(View.VISIBLE);

        } else {

            BottomNavigationMenuView bottomNavigationMenuView =
                    (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
            BottomNavigationItemView v = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(2);
            // If no count view exists, findViewById returns null and the resulting exception is
            // ignored, so clearing an item without a badge has no effect.
            try {
                ((ViewGroup) v.findViewById(R.id.count).getParent()).removeView(v.findViewById(R.id.count));
            } catch (Exception ex) {

            }
        }

        // unread notifications or an outdated version badge the fifth tab
        if (SamaniumApplication.batchs.getResponse().Notification.getUnReadNotifCount() >= 1 || !uptodate) {
            BottomNavigationMenuView bottomNavigationMenuView =
                    (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
            BottomNavigationItemView v = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(4);
            LayoutInflater layoutInflator = LayoutInflater.from(context);
            View view = layoutInflator.inflate(R.layout.a_badge_bottom_navigation, v, true);
            TextView textView = (TextView) view.findViewById(R.id.count);
            textView.setText("");
        }

    }

    /**
     * Removes the count view from the fifth item. When no badge is present, the exception is
     * swallowed.
     */
    public static void clearOtherBatch() {
        BottomNavigationMenuView bottomNavigationMenuView =
                (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
        BottomNavigationItemView v = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(4);

        try {
            ((ViewGroup) v.findViewById(R.id.count).getParent()).removeView(v.findViewById(R.id.count));
        } catch (Exception ex) {

        }
    }

    /**
     * Set by a back press on the home tab and reset by a runnable 2000 ms later.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * A second call within the window finishes the activity. If the config has an active survey
     * and the batch reports at least one question, it also starts SurveyActivity with type 0. The
     * code after the if still runs on that second press, so the flag is set again and the snackbar
     * shows as well.
     */
    public void BackButtonPressed() {
        if (doubleBackToExitPressedOnce) {
            finish();

            // Only batchs is checked for null, so SamaniumApplication.config must already be set.
            if (SamaniumApplication.batchs != null) {
                if (SamaniumApplication.config.getResponse().getSamaniumSetting().getActiveSurvey()) {
                    if (SamaniumApplication.batchs.Response.getSurvey().getQuestionCount() >= 1) {
                        Intent i = new Intent(getContext(), SurveyActivity.class);
                        Bundle b = new Bundle();
                        b.putInt("type", 0);
                        i.putExtras(b);
                        startActivity(i);
                    }
                }
            }
        }
        doubleBackToExitPressedOnce = true;

        Snackbar snackbar = Snackbar.make(rootView, getContext().getString(R.string.exit_double_tap_message), Snackbar.LENGTH_SHORT);
        // The snackbar's text view is found by id so its text can be made white.
        TextView textView = snackbar.getView().findViewById(ir.dorrora.sdk724.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
        // For example, presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s each just
        // show the prompt.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        // Uses the fragment currently in the container rather than the back stack names.
        fragment = getCurrentFragmentById();
        // Top-level tabs and the company list go to home by selecting the home item, which runs
        // the listener. Other list fragments pop the back stack normally.
        if (fragment != null && (fragment instanceof ListFragment|| fragment instanceof CompanyListFragment)) {
            // top-level tabs go back to home instead of popping the back stack
            if (fragment instanceof CompanyListFragment ||((ListFragment) fragment).listType.equals("others") || ((ListFragment) fragment).listType.equals("samanium") || ((ListFragment) fragment).listType.equals("home") || ((ListFragment) fragment).listType.equals("profile")) {
                bottomNavigation.setSelectedItemId(R.id.menu_navigation_home);
            } else
                super.onBackPressed();
        } else if (fragment != null && fragment instanceof HomeFragment) {
            // Home uses the double-press exit. For any other fragment type, or an empty container,
            // the back press is consumed and nothing happens.
            BackButtonPressed();
        }
    }

    private Fragment getCurrentFragment() {
        Fragment fragment = null;
        try {
            // On an empty back stack the index is -1 and the lookup throws. The exception is
            // caught and null is returned.
            String tagName = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
            fragment = fragmentManager.findFragmentByTag(tagName);
        } catch (Exception ex) {

        }
        return fragment;
    }

    private Fragment getCurrentFragmentById() {
        Fragment fragment = null;
        try {
            // Returns whatever fragment currently sits in the main container, or null if there is
            // none.
            fragment = this.getSupportFragmentManager().findFragmentById(R.id.main_container);
        } catch (Exception ex) {

        }
        return fragment;
    }

    private String getCurrentFragmentName() {

        String name = null;
        try {
            // Gives the name of the top back stack entry, which is the class name passed to
            // addToBackStack, or null when the stack is empty.
            name = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
        } catch (Exception ex) {

        }
        return name;
    }

    public void signOut() {
        try {
            // The application state and customer are reset before reading the account, so the
            // account name passed on comes from SamaniumAccounts, not from the cleared customer;
            // with no account on the device none is passed on.
            SamaniumApplication.init();

            Global.customerNew = new CustomerNew();
            SamaniumAccounts account = new SamaniumAccounts(getContext());


            Intent intent = new Intent(getContext(), LoginActivity.class);
            Bundle b = new Bundle();
            if (account.hasUserAccount())
                b.putString("ACCOUNT_NAME", account.getUserAccount().name);
            intent.putExtras(b);
            // The activity is finished before the login screen starts. Any exception is swallowed,
            // which leaves the user on this screen.
            finish();
            startActivity(intent);
        } catch (Exception ex) {

        }
    }

    /**
     * Static counterpart of signOut that routes to the splash screen instead of the login screen.
     */
    public static void signOut2(Context c) {
        try {
            SamaniumApplication.init();

            Global.customerNew = new CustomerNew();
            SamaniumAccounts account = new SamaniumAccounts(c);


            Intent intent = new Intent(c, SplashScreenActivity.class);
            Bundle b = new Bundle();
            if (account.hasUserAccount())
                b.putString("ACCOUNT_NAME", account.getUserAccount().name);
            intent.putExtras(b);
            ((Activity) c).finish();
            c.startActivity(intent);

        } catch (Exception ex) {

        }
    }
}
