/*
 * Shows one app-tour page whose title, text and image are chosen from the position stored in its
 * arguments. Positions 1 to 3 have their own content; 0 and any other value fall to the default
 * page. When the page becomes visible, it reports its position to the hosting tour activity. That
 * report comes either from setUserVisibleHint once the fragment is resumed, or from onCreateView
 * when the hint is already true.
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
import com.sb24.diamond.view.widget.textView.SamanTextView;

public class Steps extends Fragment {
    private int position;
    public Context context;

    public final static String POSITION = "POSITION";


    /**
     * The position is kept in the arguments bundle, so it survives when the fragment is recreated;
     * onCreate reads it back.
     */
    public static final Steps newInstance(Context context, int position) {
        Steps fragment = new Steps();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        // The host activity is cached here because onCreateView and isShowForUser use it for
        // strings and callbacks. Before onCreate it is null.
        context = getActivity();
        position = getArguments().getInt(POSITION);

    }

    /**
     * Any host that is not AppTourActivity is cast to AppTourWalletActivity, so any other host
     * type throws ClassCastException.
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
        // The isResumed check keeps this from running before onCreate has set context and
        // position. The pager can set the hint before the fragment is attached.
        if (isVisibleToUser && isResumed()) {

            isShowForUser();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // This covers a page whose hint was already true before its view existed, which the
        // setUserVisibleHint path misses because the fragment was not yet resumed.
        if (getUserVisibleHint()) {

            isShowForUser();
        }

        View view = inflater.inflate(R.layout.fragment_app_tour_steps, container, false);
        TextView txtStep = view.findViewById(R.id.textViewAppTourText);
        SamanTextView txt_step_title = view.findViewById(R.id.textViewAppTourTitle);
        ImageView img = view.findViewById(R.id.imageViewAppTour);
        // Texts and titles are offset by one. For example, position 1 shows the app_tour_step_2
        // text under the app_tour_step_1_title title, and the default page pairs step_1 with
        // step_0_title.
        switch (position) {

            case 1:

                txtStep.setText(context.getString(R.string.app_tour_step_2));
                txt_step_title.setText(context.getString(R.string.app_tour_step_1_title));
                img.setImageResource(R.drawable.png_app_tour_img2);

                break;
            case 2:

                txtStep.setText(context.getString(R.string.app_tour_step_3));
                txt_step_title.setText(context.getString(R.string.app_tour_step_2_title));
                img.setImageResource(R.drawable.png_app_tour_img3);
                break;
            case 3:

                txtStep.setText(context.getString(R.string.app_tour_step_4));
                txt_step_title.setText(context.getString(R.string.app_tour_step_3_title));
                img.setImageResource(R.drawable.png_app_tour_img4);
                break;
            default:
                txtStep.setText(context.getString(R.string.app_tour_step_1));
                txt_step_title.setText(context.getString(R.string.app_tour_step_0_title));
                img.setImageResource(R.drawable.png_app_tour_img1);
                break;
        }

        return view;
    }

}
