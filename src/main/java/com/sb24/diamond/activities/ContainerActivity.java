/*
 * Picks one list fragment from the "type" string extra and shows it in content_frame, or for
 * "ProductDetails" opens ProductDetailsActivity and closes itself. The chosen fragment goes on the
 * back stack under its class name; if that name is already on the stack, the stack is popped to it
 * and nothing new is added. The screen shares static search state with CompanyFilter. onCreate
 * raises searchLevel once it has started. onBackPressed lowers the level, drops the newest search
 * tag, then finishes, so each screen that opens and closes leaves the level where it found it.
 */
package com.sb24.diamond.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.oblario.samanium.fragments.DepositScoreListFragment;
import com.oblario.samanium.fragments.DepositsListFragment;
import com.oblario.samanium.fragments.NotificationsListFragment;
import com.oblario.samanium.fragments.SamaniScoreListFragment;
import com.sb24.diamond.classes.model.httpResponse.config.slideShow.SlideShowResponse;
import com.sb24.diamond.fragments.list.CardsListFragment;
import com.sb24.diamond.fragments.list.ChashBack;
import com.sb24.diamond.fragments.list.ListFragment;
import com.sb24.diamond.fragments.list.News;
import com.sb24.diamond.fragments.list.store.CompanyFilter;
import com.sb24.diamond.fragments.list.store.CompanyVocher;
import com.sb24.diamond.fragments.list.wallet.ListFragmentSpendWallet;
import com.sb24.diamond.fragments.list.wallet.WalletHistory;
import com.sb24.diamond.view.fragments.consumeScore.ProductDetailsActivity;
import com.sb24.diamond.view.fragments.list.store.LotteryListFragment;
import com.sb24.diamond.view.fragments.list.store.MyPurchaseListFragment;

public class ContainerActivity extends SamaniumActivityWithTimer {


    public SlideShowResponse slideShow3 = null;
    /**
     * Holds the fragment chosen in onCreate; it stays null when "type" is missing or equals
     * "ProductDetails", and then no transaction is made.
     */
    private Fragment fragment;
    private FragmentManager fragmentManager;



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Passing the result to super lets FragmentActivity deliver results for requests that
        // hosted fragments started.
        super.onActivityResult(requestCode, resultCode, data);

    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_activity_container);
        // The level only rises once a search has begun (level at least 1); a level of 0 stays 0.
        // For example, 1 becomes 2 here and goes back to 1 in onBackPressed.
        if (CompanyFilter.searchLevel>=1){
            CompanyFilter.searchLevel=CompanyFilter.searchLevel+1;
        }


        fragmentManager = getSupportFragmentManager();

        // With no "type" extra, fragment stays null; the ProductDetails check below then fails
        // too, leaving the layout empty.
        if( getIntent().hasExtra("type")){

            // Types are matched by exact string equality, and the first matching branch wins.
            if (getIntent().getStringExtra("type").equals("others > etela Resani > notifications")){
                fragment = NotificationsListFragment.newInstance(getContext().getResources().getString(R.string.notifications));
            }else if (getIntent().getStringExtra("type").equals("others > etela Resani > news")){
                fragment = News.newInstance(getContext().getResources().getString(R.string.samanium_news));
            }else if (getIntent().getStringExtra("type").equals("profile > Banking info > card")){
                // "Header ID" is forwarded as is and is null when the caller did not set it.
                fragment = CardsListFragment.newInstance(getIntent().getStringExtra("Header ID"));
            }else if (getIntent().getStringExtra("type").equals("samanium > spend wallet")){
                fragment = ListFragmentSpendWallet.newInstance("samanium > spend wallet", getContext().getResources().getString(R.string.spend_wallet));
            }else if (getIntent().getStringExtra("type").equals("profile > Banking info > seporde")){
                fragment = DepositsListFragment.newInstance(getIntent().getStringExtra("Header ID"));
            }else if (getIntent().getStringExtra("type").equals("samanium > ghore keshi")){
                fragment = LotteryListFragment.newInstance(getIntent().getStringExtra("Header ID"));
            }else if (getIntent().getStringExtra("type").equals("samanium > chash back")){
                fragment = ChashBack.newInstance(getIntent().getStringExtra("Header ID"));
            }else if (getIntent().getStringExtra("type").equals("profile > My_Buy")){
                fragment = MyPurchaseListFragment.newInstance(getIntent().getStringExtra("Header ID"));
            }else if (getIntent().getStringExtra("type").equals("profile > managment_my_points > vafadari > reports")){
                fragment = DepositScoreListFragment.newInstance(getIntent().getStringExtra("Header ID"));
            }else if (getIntent().getStringExtra("type").equals("profile > managment_my_points > samani > reports")){
                // The reports type passes "Header ID"; the filter types below pass the "title"
                // extra instead.
                fragment = SamaniScoreListFragment.newInstance("profile > managment_my_points > samani > reports",getIntent().getStringExtra("Header ID"));
            }else if (getIntent().getStringExtra("type").equals("profile > managment_my_points > samani > reports > club > filter")){
                fragment = SamaniScoreListFragment.newInstance("profile > managment_my_points > samani > reports > club > filter",getIntent().getStringExtra("title"));
            }else if (getIntent().getStringExtra("type").equals("profile > managment_my_points > samani > reports > Card > filter")){
                // These filter types all hand SamaniScoreListFragment the club-filter key; only
                // the tanbih type below passes its own key.
                fragment = SamaniScoreListFragment.newInstance("profile > managment_my_points > samani > reports > club > filter",getIntent().getStringExtra("title"));
            }else if (getIntent().getStringExtra("type").equals("profile > managment_my_points > samani > reports > transfetPoint > filter")){
                fragment = SamaniScoreListFragment.newInstance("profile > managment_my_points > samani > reports > club > filter",getIntent().getStringExtra("title"));
            }else if (getIntent().getStringExtra("type").equals("profile > managment_my_points > samani > reports > bonTakhfif > filter")){
                fragment = SamaniScoreListFragment.newInstance("profile > managment_my_points > samani > reports > club > filter",getIntent().getStringExtra("title"));
            }else if (getIntent().getStringExtra("type").equals("profile > managment_my_points > samani > reports > sorSamani > filter")){
                fragment = SamaniScoreListFragment.newInstance("profile > managment_my_points > samani > reports > club > filter",getIntent().getStringExtra("title"));
            }else if (getIntent().getStringExtra("type").equals("profile > managment_my_points > samani > reports > tabdilEmtiaz > filter")){
                fragment = SamaniScoreListFragment.newInstance("profile > managment_my_points > samani > reports > club > filter",getIntent().getStringExtra("title"));
            }else if (getIntent().getStringExtra("type").equals("profile > managment_my_points > samani > reports > cartTakhfif > filter")){
                fragment = SamaniScoreListFragment.newInstance("profile > managment_my_points > samani > reports > club > filter",getIntent().getStringExtra("title"));
            }else if (getIntent().getStringExtra("type").equals("profile > managment_my_points > samani > reports > tanbih > filter")){
                fragment = SamaniScoreListFragment.newInstance("profile > managment_my_points > samani > reports > tanbih > filter",getIntent().getStringExtra("title"));
            }else if (getIntent().getStringExtra("type").equals("store > company")){
                fragment = CompanyVocher.newInstance(getIntent().getStringExtra("Header ID"),getIntent().getStringExtra("title"));
            }else if (getIntent().getStringExtra("type").equals("store > filter")){
                fragment = CompanyFilter.newInstance(getIntent().getStringExtra("Header ID"),getIntent().getStringExtra("title"));
            }else if (getIntent().getStringExtra("type").equals("WalletHistoy")){
                fragment = WalletHistory.newInstance(getContext().getResources().getString(R.string.WalletHistoyTitle));
            }else if (getIntent().getStringExtra("type").equals("ProductDetails")){
                // Product details are opened in their own activity below.
            }else {
                // Any type not listed above falls back to the generic ListFragment, with the
                // header id only when the extra is present.
                if (getIntent().hasExtra("Header ID")) {
                    fragment = ListFragment.newInstance(getIntent().getStringExtra("type"), getIntent().getStringExtra("Header ID"), null);
                } else {
                    fragment = ListFragment.newInstance(getIntent().getStringExtra("type"), null);
                }
            }

        }

        // Putting the literal first keeps this check from throwing when "type" is absent.
        if( "ProductDetails".equals(getIntent().getStringExtra("type"))){

            // Header ID and title are forwarded. finish() removes this empty container, so Back
            // from the details screen returns to the caller.
            Intent intent = ProductDetailsActivity.newInstance(getIntent().getStringExtra("Header ID"),getIntent().getStringExtra("title"));
            startActivity(intent);
            finish();
        }else if (fragment != null){


            // The class name becomes the back-stack entry name, so two fragments of the same class
            // share one name.
            String backStateName = (fragment.getClass().getName());
            fragmentManager = getSupportFragmentManager();// For AppCompat use getSupportFragmentManager

            // With flags 0, popping stops at the named entry and leaves it on top. It returns true
            // only if such an entry exists, and then the new instance above is dropped.
            boolean fragmentPopped = fragmentManager.popBackStackImmediate (backStateName, 0);

            if (!fragmentPopped){ //fragment not in back stack, create it.
                FragmentTransaction ft = fragmentManager.beginTransaction();

                ft.replace(R.id.content_frame, fragment);
                ft.addToBackStack(backStateName);
                // Commits even if the activity state has already been saved; the cost is that this
                // transaction can be lost on restore.
                ft.commitAllowingStateLoss();
            }


        }




    }
    @Override
    public void onBackPressed() {
        // super pops the fragment entry added in onCreate; finish() below then closes the activity
        // anyway.
        super.onBackPressed();
        // This mirrors the increment in onCreate but never takes the level below 1.
        if (CompanyFilter.searchLevel>1){
            CompanyFilter.searchLevel =CompanyFilter.searchLevel-1;
        }
        // Removes the newest tag; the size check avoids remove(-1) on an empty list.
        if (CompanyFilter.searchTags != null && CompanyFilter.searchTags.size()>=1){
            CompanyFilter.searchTags.remove(CompanyFilter.searchTags.size()-1);
        }
        if (getActivity().getIntent().hasExtra("type")) {

            getActivity().getIntent().getStringExtra("type");
        }

        finish();




    }


}
