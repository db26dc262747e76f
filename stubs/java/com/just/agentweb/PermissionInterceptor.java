/*
 * Stand-in for AgentWeb's PermissionInterceptor (real replacement): the hook the app hands to
 * AgentWeb; AgentWeb keeps it and gives it back through getPermissionInterceptor().
 */
package com.just.agentweb;

/** Asked before permissions are requested for a page; true means the request is intercepted. */
public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
