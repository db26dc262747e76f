/*
 * Stand-in for the callbacks of the maker's SDK (plain): the interface the app implements.
 */
package com.bafenyi.zh.bafenyilib;

/** Callbacks of BFYMethod. */
public class BFYMethodListener {

    /** Result of BFYMethod.getTenseCity. */
    public interface ITenseCityCallback {
        void onShowResult(boolean isTenseCity, boolean certification, String tenseCityResponse,
                          String certParamsResponse);
    }
}
