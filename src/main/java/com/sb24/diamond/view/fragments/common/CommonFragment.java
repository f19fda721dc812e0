package com.sb24.diamond.view.fragments.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sb24.diamond.view.fragments.BaseFragment;

/**
 * The detail pane of a two-pane list screen before anything is shown in it: an empty area.
 */
public class CommonFragment extends BaseFragment {

    public static CommonFragment newInstance() {
        return new CommonFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
