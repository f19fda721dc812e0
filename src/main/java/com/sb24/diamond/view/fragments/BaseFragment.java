package com.sb24.diamond.view.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

/**
 * Common parent of the app's list and home fragments: the busy indicator each one finds in its
 * layout, the JSON reader of server replies, and the padded parent layout of the list screens.
 */
public class BaseFragment extends Fragment {

    protected ProgressBar progressBar;
    protected final Gson gson = new Gson();
    protected View parentView;
}
