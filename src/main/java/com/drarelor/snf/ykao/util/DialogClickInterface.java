package com.drarelor.snf.ykao.util;

/**
 * The three answers to the disclaimer dialog.
 */
public interface DialogClickInterface {
    /** Agreed. */
    void onKnow();

    /** Refused. */
    void onRefused();

    /** Chose to browse only. */
    void onOnlyWatch();
}
