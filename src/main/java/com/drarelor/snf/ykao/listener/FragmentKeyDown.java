/*
 * Forwards a key code and its KeyEvent to a fragment, which answers with a boolean.
 */
package com.drarelor.snf.ykao.listener;

import android.view.KeyEvent;

public interface FragmentKeyDown {

    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
