/*
 * Stand-in for the maker's SDK base fragment (real replacement of its base, written from this
 * app's calls): inflates the layout, then calls initBaseView. The app's BaseFragment binds the
 * views with ButterKnife itself and keeps the Unbinder.
 */
package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Base of the app's fragments. */
public abstract class BFYBaseFragment extends Fragment {

    /** The layout resource of this fragment. */
    protected abstract int getBaseLayoutId();

    /** Runs once the view is created. */
    protected abstract void initBaseView(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getBaseLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBaseView(savedInstanceState);
    }
}
