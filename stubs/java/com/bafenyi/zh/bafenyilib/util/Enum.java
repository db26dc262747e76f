/*
 * Stand-in for the maker's SDK enums (plain): the page types of BFYMethod.openUrl.
 */
package com.bafenyi.zh.bafenyilib.util;

/** Enums of the SDK. */
public class Enum {

    /** Pages BFYMethod.openUrl opens. */
    public enum UrlType {
        UrlTypeUserAgreement,
        UrlTypePrivacy
    }
}
