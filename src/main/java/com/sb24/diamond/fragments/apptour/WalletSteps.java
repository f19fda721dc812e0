/*
 * Shows one page of the wallet app tour, choosing its title, text and image from the position in
 * its arguments. Position 3 inserts the wallet registration payment from the loaded app
 * configuration into its text. Position 300 has its own page, and 0 and any other unmatched value
 * fall to the default. Visibility is reported to the host activity the same way in both
 * setUserVisibleHint and onCreateView.
 */
package com.sb24.diamond.fragments.apptour;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oblario.samanium.R;
import com.google.gson.Gson;
import com.sb24.diamond.activities.apptour.AppTourActivity;
import com.sb24.diamond.activities.apptour.AppTourWalletActivity;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.utility.SamanString;
import com.sb24.diamond.view.widget.textView.SamanTextView;

public class WalletSteps extends Fragment {
    private int position;
    public Context context;

    public final static String POSITION = "POSITION";


    /**
     * The context argument is not stored; the host is taken from getActivity() in onCreate
     * instead.
     */
    public static final WalletSteps newInstance(Context context, int position) {
        WalletSteps fragment = new WalletSteps();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        context = getActivity();
        // onCreate must run before onCreateView or isShowForUser use the position; the fragment
        // lifecycle guarantees this order.
        position = getArguments().getInt(POSITION);

    }

    /**
     * A host other than AppTourActivity is assumed to be AppTourWalletActivity; any other host
     * type fails the cast.
     */
    private void isShowForUser() {
        if (context instanceof AppTourActivity)
            ((AppTourActivity) context).callFromFragment(position);
        else
            ((AppTourWalletActivity) context).callFromFragment(position);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This only reports when resumed, because the hint can arrive before onCreate has set
        // context.
        if (isVisibleToUser && isResumed()) {

            isShowForUser();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Handles a page that is already marked visible when its view is first created.
        if (getUserVisibleHint()) {

            isShowForUser();
        }

        View view = inflater.inflate(R.layout.fragment_app_tour_steps, container, false);
        TextView txtStep = view.findViewById(R.id.textViewAppTourText);
        SamanTextView txt_step_title = view.findViewById(R.id.textViewAppTourTitle);
        ImageView img = view.findViewById(R.id.imageViewAppTour);
        switch (position) {

            case 1:

                txtStep.setText(context.getString(R.string.walletapp_tour_step_2));
                txt_step_title.setText(context.getString(R.string.wallet_app_tour_step_1_title));
                img.setImageResource(R.drawable.png_app_tour_img2);

                break;
            case 2:

                txtStep.setText(context.getString(R.string.wallet_app_tour_step_3));
                txt_step_title.setText(context.getString(R.string.wallet_app_tour_step_2_title));
                img.setImageResource(R.drawable.png_app_tour_img3);
                break;
            // SamanString.addSeparatorX formats the payment before it fills the format
            // placeholder. SamaniumApplication.config and its response must already be loaded, or
            // this chain throws NullPointerException.
            case 3:
                // the registration fee comes from the server-side settings
                txtStep.setText(String.format(context.getString(R.string.wallet_app_tour_step_5),
                        SamanString.addSeparatorX(SamaniumApplication.config.getResponse().getSamaniumSetting().getRegisterWalletPayment())));
                txt_step_title.setText(context.getString(R.string.walletapp_tour_step_5_title));
                img.setImageResource(R.drawable.png_app_tour_img1);
                break;
            // This page is reached only when the caller passes exactly 300. It reuses image 4 and
            // the step-3 title.
            case 300:
                txtStep.setText(context.getString(R.string.wallet_app_tour_step_4));
                txt_step_title.setText(context.getString(R.string.walletapp_tour_step_3_title));
                img.setImageResource(R.drawable.png_app_tour_img4);
                break;
            default:
                // Position 0, and anything that matches no case, shows the first wallet step under
                // the samanium_wallet title.
                txtStep.setText(context.getString(R.string.wallet_app_tour_step_1));
                txt_step_title.setText(context.getString(R.string.samanium_wallet));
                img.setImageResource(R.drawable.png_app_tour_img1);
                break;
        }

        return view;
    }

}
