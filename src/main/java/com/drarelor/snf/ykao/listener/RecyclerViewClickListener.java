/*
 * List callbacks: one receives a clicked item position, the other an announcement string from a
 * close click.
 */
package com.drarelor.snf.ykao.listener;

public interface RecyclerViewClickListener {

    void onRecyclerViewClickListener(int pos);

    void onCloseClick(String announcement);
}
