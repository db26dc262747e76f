package com.drarelor.snf.ykao.http;

import com.just.agentweb.MiddlewareWebClientBase;

/**
 * The app's WebViewClient middleware: adds nothing, every call passes on to the next client.
 */
public class MiddlewareWebViewClient extends MiddlewareWebClientBase {
}
