package com.sb24.diamond.view.fragments.list.store;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sb24.diamond.view.fragments.BaseFragment;

/**
 * The lottery list of the samanium menu (ContainerActivity "samanium > ghore keshi"). Only the
 * factory ContainerActivity calls is here so far; the list is the store issue's part.
 */
public class LotteryListFragment extends BaseFragment {

    public static Fragment newInstance(String headerId) {
        Fragment fragment = new LotteryListFragment();
        Bundle args = new Bundle();
        args.putString("Header ID", headerId);
        fragment.setArguments(args);
        return fragment;
    }
}
