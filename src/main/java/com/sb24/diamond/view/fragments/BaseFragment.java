package com.sb24.diamond.view.fragments;

import androidx.fragment.app.Fragment;

/**
 * Common parent of the app's list and home fragments. Each subclass keeps its own views, paging
 * and first-sight handling, so this adds nothing to the support library's Fragment.
 */
public class BaseFragment extends Fragment {
}
