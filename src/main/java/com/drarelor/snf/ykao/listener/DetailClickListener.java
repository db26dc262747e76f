/*
 * Callback through which a clicked detail hands over its title, content and announcement text.
 */
package com.drarelor.snf.ykao.listener;

public interface DetailClickListener {

    void onDetailClickListener(String title, String content,String announcement);
}
