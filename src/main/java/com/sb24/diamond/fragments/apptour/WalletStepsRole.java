/*
 * Shows the wallet-tour rules page: a fixed title and image, plus HTML rules text read from the
 * hosting AppTourWalletActivity's roleText. Unlike the other tour pages, the position does not
 * change the content; it is only forwarded to the host when the page becomes visible. A wallet
 * host is also passed this page's scroll view. The finger image is published through a static
 * field. It is made visible and then faded out over one millisecond as soon as the view is built.
 */
package com.sb24.diamond.fragments.apptour;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.appolica.flubber.Flubber;
import com.oblario.samanium.R;
import com.google.gson.Gson;
import com.sb24.diamond.activities.apptour.AppTourActivity;
import com.sb24.diamond.activities.apptour.AppTourWalletActivity;
import com.sb24.diamond.view.widget.textView.SamanTextView;

public class WalletStepsRole extends Fragment {
    private int position;
    public Context context;

    public final static String POSITION = "POSITION";
    /**
     * The field is static, so it is shared by all instances and holds the finger image of
     * whichever instance last ran onCreateView.
     */
    public static ImageView ivf;


    /**
     * The context argument is not kept; onCreate takes the host from getActivity().
     */
    public static final WalletStepsRole newInstance(Context context, int position) {
        WalletStepsRole fragment = new WalletStepsRole();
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
        position = getArguments().getInt(POSITION);

    }

    /**
     * Only the wallet host receives the scroll view, through its two-argument callFromFragment;
     * AppTourActivity gets just the position.
     */
    private void isShowForUser() {
        if (context instanceof AppTourActivity)
            ((AppTourActivity) context).callFromFragment(position);
        else

            ((AppTourWalletActivity) context).callFromFragment(position, scrollView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This fires only once the fragment is resumed, so context and position are already set.
        if (isVisibleToUser && isResumed()) {

            isShowForUser();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // This runs before the view below is inflated and scrollView is assigned from it.
        if (getUserVisibleHint()) {

            isShowForUser();
        }

        View view = inflater.inflate(R.layout.fragment_app_tour_steps, container, false);

        TextView txtStep = view.findViewById(R.id.textViewAppTourText);
        // The scroll view id comes from the ir.dorrora.sdk724 R class. That id must exist in
        // fragment_app_tour_steps, or findViewById returns null.
        scrollView = view.findViewById(ir.dorrora.sdk724.R.id.scrollView);
        SamanTextView txt_step_title = view.findViewById(R.id.textViewAppTourTitle);
        ImageView img = view.findViewById(R.id.imageViewAppTour);

        // This overwrites the static reference for every instance that builds its view.
        ivf = view.findViewById(R.id.imageViewFinger);


        // The title and image are the same for every position.
        txt_step_title.setText(context.getString(R.string.walletapp_tour_step_3_title));
        img.setImageResource(R.drawable.png_app_tour_img4);


        // The view is set visible and then run through FADE_OUT with no delay and a
        // one-millisecond duration, so it ends up faded out almost at once.
        ivf.setVisibility(View.VISIBLE);
        Flubber.with()
                .animation(Flubber.AnimationPreset.FADE_OUT)
                .delay(0)
                .repeatCount(0)
                .duration(1)
                .createFor(ivf)                                // The View to be animated
                .start();
        // API 24 (N) and above use the flagged fromHtml; older versions use the one-argument form.
        // Any exception leaves the text empty, including the ClassCastException raised when the
        // host is AppTourActivity.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtStep.setText(Html.fromHtml(((AppTourWalletActivity) context).roleText, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST));
            } else {
                txtStep.setText(Html.fromHtml(((AppTourWalletActivity) context).roleText));
            }
        } catch (Exception e) {
            txtStep.setText("");
        }

        return view;
    }

    /**
     * This is assigned in onCreateView and holds null until then.
     */
    ScrollView scrollView;

    /**
     * All four animations are started together, and their delays put them in sequence. The
     * timeline is fade in 55 to 605 ms, fade out 700 to 1400, fade in 1500 to 2050, and fade out
     * 2150 to 2900. No two windows overlap.
     */
    private void Animation(ImageView img) {

        img.setVisibility(View.VISIBLE);
        Flubber.with()
                .animation(Flubber.AnimationPreset.FADE_IN)
                .delay(55)
                .repeatCount(0)
                .duration(550)
                .createFor(img)                                // The View to be animated
                .start();

        Flubber.with()
                .animation(Flubber.AnimationPreset.FADE_OUT)
                .delay(700)
                .repeatCount(0)
                .duration(700)
                .createFor(img)                                // The View to be animated
                .start();

        Flubber.with()
                .animation(Flubber.AnimationPreset.FADE_IN)
                .delay(1500)
                .repeatCount(0)
                .duration(550)
                .createFor(img)                                // The View to be animated
                .start();
        Flubber.with()
                .animation(Flubber.AnimationPreset.FADE_OUT)
                .delay(2150)
                .repeatCount(0)
                .duration(750)
                .createFor(img)                                // The View to be animated
                .start();
    }

}
