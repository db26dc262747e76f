package com.drarelor.snf.ykao.http;

import com.just.agentweb.MiddlewareWebChromeBase;

/**
 * The app's WebChromeClient middleware: adds nothing, every call passes on to the next client.
 */
public class MiddlewareChromeClient extends MiddlewareWebChromeBase {
}
