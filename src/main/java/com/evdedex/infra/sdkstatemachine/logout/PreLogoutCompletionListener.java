/*
 * Receives the result of the asynchronous pre-logout step: completion, or failure with its
 * exception.
 */
package com.evdedex.infra.sdkstatemachine.logout;

public interface PreLogoutCompletionListener {
    void preLogoutCompleted();

    void preLogoutFailed(Exception e);
}
