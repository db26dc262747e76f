/*
 * Stand-in for the maker's SDK base fragment (real replacement of its base, written from this
 * app's calls): inflates the layout, binds the views with ButterKnife, then calls initBaseView.
 */
package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/** Base of the app's fragments. */
public abstract class BFYBaseFragment extends Fragment {

    /** The layout resource of this fragment. */
    protected abstract int getBaseLayoutId();

    /** Runs once the view is created and bound. */
    protected abstract void initBaseView(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getBaseLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initBaseView(savedInstanceState);
    }
}
