package com.drarelor.snf.ykao.util;

/**
 * The app's settings: the same store and static calls (put, getInt, getString, getBoolean) as
 * the SDK's PreferenceUtil, so values written through either are read by both.
 */
public class PreferenceUtil extends com.bafenyi.zh.bafenyilib.util.PreferenceUtil {
}
