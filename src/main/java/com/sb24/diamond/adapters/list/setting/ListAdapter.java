/*
 * Shows a list of setting rows in a RecyclerView and sends each tap to a screen chosen by the
 * row's id string. The adapter keeps the item list, an inflater, the context and a
 * FragmentManager, and gives each new ViewHolder the context, RecyclerView and list type.
 * onBindViewHolder passes the row's item to ViewHolder.fill, which sets the icon, title, count
 * badge and flag, then adds a click listener. After a 5 ms post, that listener compares the item's
 * id and isKasb strings against fixed paths. Depending on the match it swaps in a nested
 * ListFragment, starts an activity, shows a bottom sheet or calls a Navigate helper.
 */
package com.sb24.diamond.adapters.list.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.astuetz.IcomoonTextView;
import com.oblario.samanium.R;
import com.oblario.samanium.classes.account.CircleMenuActivity;
import com.oblario.samanium.classes.model.setting.SettingItem;
import com.oblario.samanium.classes.navigate.Navigate;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sb24.diamond.activities.AboutThisVersionActivity;
import com.sb24.diamond.activities.ContainerActivity;
import com.sb24.diamond.activities.accounting.EditProfileActivity;
import com.sb24.diamond.activities.accounting.PasswordChangeActivity;
import com.sb24.diamond.activities.accounting2.ChangePhoneNumberActivity;
import com.sb24.diamond.activities.main.MainActivity;
import com.sb24.diamond.activities.setting.SettingActivity;
import com.sb24.diamond.activities.setting.SettingRoleActivity;
import com.sb24.diamond.activities.setting.UpdateActivity;
import com.sb24.diamond.classes.databaseLayout.SharedPreferencesDbHelper;
import com.sb24.diamond.fragments.list.ListFragment;

import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

    /**
     * Request code used only when the change-language SettingActivity is started for a result, so
     * that result reaches the hosting Activity tagged 5015.
     */
    public static int CHECK_FOR_FINISH = 5015;
    LayoutInflater inflater = null;
    /**
     * Backing rows, kept by reference from the constructor; may be null, in which case
     * getItemCount reports zero. fill also scans the whole list to see whether any row still has a
     * positive flag count.
     */
    List<SettingItem> settingItems = null;
    private final String listType;
    private final RecyclerView mRecyclerView;
    /**
     * Several click branches cast this to Activity, and the exit branch casts it to MainActivity,
     * so the adapter must be created with an Activity context.
     */
    Context mContext = null;
    /**
     * Used by the group-row branch to replace R.id.main_container with a nested ListFragment and
     * push that onto the back stack.
     */
    private final FragmentManager fragmentManager;

    /**
     * The inflater is built once here so onCreateViewHolder can reuse it for every row. The list
     * is stored, not copied, so the caller's later changes show up after a notify call.
     */
    public ListAdapter(FragmentManager fragment, Context mContext, RecyclerView mRecyclerView, String listType, List<SettingItem> payGuide) {
        inflater = LayoutInflater.from(mContext);
        this.settingItems = payGuide;
        this.listType = listType;
        this.mRecyclerView = mRecyclerView;
        this.mContext = mContext;
        this.fragmentManager = fragment;
    }

    /**
     * Inner, non-static class, so fill reads the adapter's settingItems and fragmentManager
     * directly while keeping its own context, RecyclerView and list type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private int[] mAnimationItems;
        private int mSelectedItem;
        private IcomoonTextView textViewIcomon = null;
        private TextView textViewTitle = null;
        private TextView textViewCount = null;
        private TextView textViewFlag = null;
        private LinearLayout linearLayout = null;

        String listType;
        private final RecyclerView mRecyclerView;
        private Context mContext;

        /**
         * Views are looked up once per holder and reused on every rebind. The row root must be a
         * LinearLayout, because it is cast and used as the click target.
         */
        public ViewHolder(View itemView, Context mContext, RecyclerView mRecyclerView, String listType) {
            super(itemView);
            this.mContext = mContext;
            this.listType = listType;
            this.mRecyclerView = mRecyclerView;
            textViewIcomon = itemView.findViewById(R.id.imageViewTitle);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewCount = itemView.findViewById(R.id.textViewCount);
            textViewFlag = itemView.findViewById(R.id.textViewFlag);
            linearLayout = (LinearLayout) itemView;
        }

        /**
         * Fills every view from one item and replaces the click listener, so the listener always
         * captures the item most recently bound to this holder.
         */
        public void fill(SettingItem settingItem, ListAdapter listAdapter) {
            textViewTitle.setText(settingItem.getTitle());
            // Only rows whose isKasb marker is one of these three earn paths get the dark blue
            // icon color.
            if (settingItem.isKasb.equals("profile > managment_my_points > samani > kasbe emtiaz") || settingItem.isKasb.equals("profile > managment_my_points > vafadari > kasbe emtiaz")|| settingItem.isKasb.equals("profile > managment_my_points > samani > kasbe emtiaz > level 2")) {
                textViewIcomon.setTextColor(ContextCompat.getColor(mContext,R.color.samaniumDarkBlue));
            }
            if (settingItem.getIcomoon() != null) {
                // Builds a hex HTML character entity from the icon code; for example "e900"
                // becomes "&#xe900;", which Html.fromHtml turns into that single glyph for the
                // icon font view.
                String val = "&#x" + settingItem.getIcomoon() + ";";
                textViewIcomon.setVisibility(View.VISIBLE);
                textViewIcomon.setText(val);
                // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists from API 24 (N);
                // older devices use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textViewIcomon.setText(Html.fromHtml(val, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    textViewIcomon.setText(Html.fromHtml(val));
                }
            } else {
                textViewIcomon.setVisibility(View.GONE);
            }
            // A count of zero or below hides the badge and clears its text. The loop then checks
            // whether any row in the whole list still has a positive count.
            if (settingItem.getFlagCount() < 1) {
                textViewCount.setVisibility(View.GONE);
                textViewCount.setText("");
                boolean getFlag = false;
                // Stops at the first positive count. With no positive count anywhere, getFlag
                // stays false.
                for (SettingItem si : settingItems){
                    if (si.getFlagCount() > 0){
                        getFlag = true;
                        break;
                    }
                }
                // MainActivity's other badge is cleared only when no row has a count and the host
                // is a MainActivity. The Activity cast runs before instanceof, so a non-Activity
                // context would throw here.
                if (!getFlag && ((Activity) mContext) instanceof MainActivity){
                    MainActivity.clearOtherBatch();
                }
            } else {
                // Counts of 100 or more are capped for display; 150 shows "+99" and 42 shows "42".
                if (settingItem.getFlagCount() >= 100) {
                    textViewCount.setText("+99");
                } else {
                    textViewCount.setText(""+settingItem.getFlagCount());
                }
                textViewCount.setVisibility(View.VISIBLE);
            }
            // The flag marker is separate from the count badge and depends only on isFlag.
            if (settingItem.isFlag()) {
                textViewFlag.setVisibility(View.VISIBLE);
            } else {
                textViewFlag.setVisibility(View.GONE);
            }

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The no-argument Handler binds to the current thread's Looper, which is the
                    // main thread inside a click callback, and runs the action 5 ms later. Every
                    // check below is a plain if, so one tap can run several branches when both the
                    // id and isKasb match.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // These group ids open another level of the same list screen instead
                            // of a separate activity.
                            if (settingItem.getIdString().equals("profile > Banking info") || settingItem.getIdString().equals("profile > managment_information") ||
                                    settingItem.getIdString().equals("profile > managment_my_points") || settingItem.getIdString().equals("profile > managment_my_points > samani") ||
                                    settingItem.getIdString().equals("profile > managment_my_points > vafadari") || settingItem.getIdString().equals("others > etela Resani") ||
                                    settingItem.getIdString().equals("others > application setting")) {
                                Fragment f = ListFragment.newInstance(settingItem.getIdString(), settingItem.getTitle());
                                // Every ListFragment shares one back stack name, its class name.
                                // If an earlier ListFragment entry sits below the top,
                                // popBackStackImmediate with flags 0 pops the states above it and
                                // returns true, so f is not added. When nothing is popped, f
                                // replaces the container.
                                String backStateName =  f.getClass().getName();
                                boolean fragmentPopped = fragmentManager.popBackStackImmediate (backStateName, 0);
                                if (!fragmentPopped){ //fragment not in back stack, create it.
                                    FragmentTransaction ft = fragmentManager.beginTransaction();
                                    ft.replace(R.id.main_container, f);
                                    // Add this transaction to the back stack
                                    ft.addToBackStack(f.getClass().getName());
                                    // commitAllowingStateLoss lets the delayed commit go through
                                    // even if the Activity has already saved its state; the change
                                    // may then be lost on restore.
                                    ft.commitAllowingStateLoss();
                                }
                            }
                            // Earn-points rows open ContainerActivity with the id as "type" and
                            // the row title as "title"; listType is overwritten with the id first.
                            if (settingItem.getIdString().equals("profile > managment_my_points > samani > kasbe emtiaz") || settingItem.getIdString().equals("profile > managment_my_points > vafadari > kasbe emtiaz") ) {

                                listType = settingItem.getIdString();
                                Intent intent = new Intent(mContext.getApplicationContext(), ContainerActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "" + listType);
                                bundle.putString("title", settingItem.getTitle());
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                            // Spend-points rows follow the same ContainerActivity pattern as the
                            // earn rows above, passing their own id as the type.
                            if (settingItem.getIdString().equals("profile > managment_my_points > samani > kasre emtiaz") || settingItem.getIdString().equals("profile > managment_my_points > vafadari > kasre emtiaz") ) {

                                listType = settingItem.getIdString();
                                Intent intent = new Intent(mContext.getApplicationContext(), ContainerActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "" + listType);
                                bundle.putString("title", settingItem.getTitle());
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                            // This block goes by the item's isKasb marker, not its id, so it can
                            // fire in addition to the id branches above for the same tap.
                            if ( settingItem.isKasb.equals("profile > managment_my_points > samani > kasbe emtiaz") ||
                                    settingItem.isKasb.equals("profile > managment_my_points > samani > kasbe emtiaz > level 2") ||
                                    settingItem.isKasb.equals("profile > managment_my_points > vafadari > kasbe emtiaz") ||
                                    settingItem.isKasb.equals("profile > managment_my_points > vafadari > kasre emtiaz") ||
                                    settingItem.isKasb.equals("profile > managment_my_points > samani > kasre emtiaz")) {

                                // The top-level earn marker opens the fixed level-2 type and
                                // passes this row's id under "Header ID", so the next screen knows
                                // which header it came from.
                                if (settingItem.isKasb.equals("profile > managment_my_points > samani > kasbe emtiaz")) {
                                    listType = "level dovom";
                                    Intent intent = new Intent(mContext.getApplicationContext(), ContainerActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", "profile > managment_my_points > samani > kasbe emtiaz > level 2");
                                    bundle.putString("Header ID", settingItem.getIdString());
                                    bundle.putString("title", settingItem.getTitle());
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                } else if (settingItem.isKasb.equals("profile > managment_my_points > vafadari > kasbe emtiaz") || settingItem.isKasb.equals("profile > managment_my_points > vafadari > kasre emtiaz")
                                        || settingItem.isKasb.equals("profile > managment_my_points > samani > kasre emtiaz") ||
                                        settingItem.isKasb.equals("profile > managment_my_points > samani > kasbe emtiaz > level 2")) {
                                    // The other four markers show a modal with the row title and
                                    // its modal text. Inflation goes through the Activity's
                                    // inflater with a null parent, because setContentView attaches
                                    // the view.
                                    final BottomSheetDialog modalBottomSheet = new BottomSheetDialog(mContext);
                                    View modalView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_modal, null);

                                    modalBottomSheet.setContentView(modalView);
                                    TextView textView = modalView.findViewById(R.id.textViewTitle);
                                    TextView textView2 = modalView.findViewById(R.id.textViewText);
                                    textView.setText(settingItem.getTitle());
                                    textView2.setText(settingItem.getModal());
                                    modalBottomSheet.show();
                                }
                            }
                            // Each remaining id maps to exactly one destination; ids that match no
                            // branch leave the tap with no effect.
                            if (settingItem.getIdString().equals("others > update") ) {

                                Intent intent = new Intent(mContext, UpdateActivity.class);
                                mContext.startActivity(intent);
                            }
                            if (settingItem.getIdString().equals("others > contact us") ) {

                                Intent intent = new Intent(mContext, AboutThisVersionActivity.class);
                                mContext.startActivity(intent);
                            }
                            if (settingItem.getIdString().equals("others > change mobile") ) {

                                // The first viewing of the change-mobile screen is saved to shared
                                // preferences before the screen starts.
                                SharedPreferencesDbHelper.saveFirstSeenChangeMobileNumber(mContext);
                                Intent intent = new Intent(mContext, ChangePhoneNumberActivity.class);
                                mContext.startActivity(intent);
                            }
                            if (settingItem.getIdString().equals("others > change password") ) {

                                Intent intent = new Intent(mContext, PasswordChangeActivity.class);
                                mContext.startActivity(intent);
                            }
                            if (settingItem.getIdString().equals("others > etela Resani > ghavanin") ) {

                                Intent intent = new Intent(mContext, SettingRoleActivity.class);
                                mContext.startActivity(intent);
                            }
                            if (settingItem.getIdString().equals("profile > managment_information > my profile") ) {

                                Intent intent = new Intent(mContext, EditProfileActivity.class);
                                mContext.startActivity(intent);
                            }
                            // The card and deposit lists use fixed titles from string resources
                            // instead of the row's own title.
                            if (settingItem.getIdString().equals("profile > Banking info > card") ) {
                                Intent intent = new Intent(mContext.getApplicationContext(), ContainerActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "profile > Banking info > card");
                                bundle.putString("title", mContext.getString(R.string.card_list));
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }

                            if (settingItem.getIdString().equals("profile > Banking info > seporde") ) {
                                Intent intent = new Intent(mContext.getApplicationContext(), ContainerActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "profile > Banking info > seporde");
                                bundle.putString("title", mContext.getString(R.string.deposit_list));
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                            // Score report rows go through Navigate helpers; only the one for the
                            // id ending in "samani > reports" is given an extra type string.
                            if (settingItem.getIdString().equals("profile > managment_my_points > vafadari > reports") ) {
                                Navigate.redirectToDepositScoreDetails(mContext);
                            }
                            if (settingItem.getIdString().equals("profile > managment_my_points > samani > reports") ) {
                                Navigate.redirectToSamaniScoreDetails(mContext, "profile > managment_my_points > samani > reports");
                            }
                            if (settingItem.getIdString().equals("profile > managment_my_points > circle menu") ) {
                                Intent intent = new Intent(mContext, CircleMenuActivity.class);
                                mContext.startActivity(intent);
                            }
                            // SettingActivity reads its screen from the "setting Type" key and its
                            // heading from "setting Title"; the four entries below differ only in
                            // the type value.
                            if (settingItem.getIdString().equals("others > application setting > finger print") ) {
                                Intent intent = new Intent(mContext.getApplicationContext(), SettingActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("setting Title", settingItem.getTitle());
                                bundle.putString("setting Type", "others > application setting > finger print");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                            if (settingItem.getIdString().equals("others > application setting > nazarsanji") ) {
                                Intent intent = new Intent(mContext.getApplicationContext(), SettingActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("setting Title", settingItem.getTitle());
                                bundle.putString("setting Type", "others > application setting > nazarsanji");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                            if (settingItem.getIdString().equals("others > application setting > sms") ) {
                                Intent intent = new Intent(mContext.getApplicationContext(), SettingActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("setting Title", settingItem.getTitle());
                                bundle.putString("setting Type", "others > application setting > sms");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                            if (settingItem.getIdString().equals("others > application setting > auto exit") ) {
                                Intent intent = new Intent(mContext.getApplicationContext(), SettingActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("setting Title", settingItem.getTitle());
                                bundle.putString("setting Type", "others > application setting > auto exit");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                            // The language entry alone is started for a result with
                            // CHECK_FOR_FINISH, so the host Activity gets a callback when
                            // SettingActivity returns.
                            if (settingItem.getIdString().equals("others > application setting > change lang") ) {
                                Intent intent = new Intent(mContext.getApplicationContext(), SettingActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("setting Title", settingItem.getTitle());
                                bundle.putString("setting Title", settingItem.getTitle());
                                bundle.putString("setting Type", "others > application setting > change lang");
                                intent.putExtras(bundle);
                                ((Activity)mContext).startActivityForResult(intent,CHECK_FOR_FINISH);
                            }
                            // Notifications and news reuse ContainerActivity, each with a fixed
                            // type and a title taken from a string resource.
                            if (settingItem.getIdString().equals("others > etela Resani > notifications") ) {
                                Intent intent = new Intent(mContext.getApplicationContext(), ContainerActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "others > etela Resani > notifications");
                                bundle.putString("title", mContext.getString(R.string.notifications));
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                            if (settingItem.getIdString().equals("others > etela Resani > news") ) {
                                Intent intent = new Intent(mContext.getApplicationContext(), ContainerActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "others > etela Resani > news");
                                bundle.putString("title", mContext.getString(R.string.samanium_news));
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                            // The purchases row is handled entirely by the Navigate helper.
                            if (settingItem.getIdString().equals("profile > My_Buy") ) {
                                Navigate.redirectToMyBught(mContext);
                            }
                            // Sign-out is delegated to MainActivity; the cast throws
                            // ClassCastException if this list is hosted by any other Activity.
                            if (settingItem.getIdString().equals("others > exit") ) {
                                ((MainActivity) mContext).signOut();
                            }
                        }
                    }, 5L);
                }
            });
        }

        /**
         * Loads the layout animation, sets it on the RecyclerView and calls notifyDataSetChanged
         * so every child is laid out again. scheduleLayoutAnimation then plays the animation on
         * that next layout pass.
         */
        private void runLayoutAnimation(final RecyclerView recyclerView, int layoutAnimationResId) {
            final Context context = recyclerView.getContext();
            final LayoutAnimationController controller =
                    AnimationUtils.loadLayoutAnimation(context, layoutAnimationResId);
            recyclerView.setLayoutAnimation(controller);
            recyclerView.getAdapter().notifyDataSetChanged();
            recyclerView.scheduleLayoutAnimation();
        }
    }

    /**
     * Stops the slide-in started in onBindViewHolder, so a detached view that is later recycled
     * does not carry a running animation into its next position.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    @NonNull
    @Override
    public ListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent supplies layout params; attachToRoot is false because the RecyclerView
        // attaches the row itself.
        View v = inflater.inflate(R.layout.a_d_row_setting, parent, false);
        return new ListAdapter.ViewHolder(v,mContext,mRecyclerView,listType);
    }
    @Override
    public void onBindViewHolder(@NonNull ListAdapter.ViewHolder holder, final int position) {
        holder.fill(settingItems.get(position), this);
        // The slide-in plays on every bind, so rows scrolled back into view animate again.
        Animation animation = AnimationUtils.loadAnimation(mContext,
                android.R.anim.slide_in_left);
        holder.itemView.startAnimation(animation);
    }
    @Override
    public int getItemCount() {
        if (settingItems != null) {
            return settingItems.size();
        }
        return 0;
    }


    /**
     * Returns the three layout animation resources that runLayoutAnimation accepts.
     */
    protected int[] getAnimationItems() {
        int[] arr = {R.anim.layout_animation_fall_down,
                R.anim.layout_animation_from_right,
                R.anim.layout_animation_from_bottom};
        return arr;
    }
    /**
     * Every position returns 100, so the list has a single view type and any holder can be reused
     * for any row.
     */
    @CallSuper
    @Override
    public int getItemViewType(int position) {
        return 100;
    }
}
