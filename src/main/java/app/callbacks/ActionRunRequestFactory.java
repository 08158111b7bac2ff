/*
 * Turns an action name into an ActionRunRequest whose metadata Bundle carries the
 * PermissionResultReceiver given at construction, so every request built by apply shares that one
 * receiver.
 */
package app.callbacks;

import android.os.Bundle;

import androidx.arch.core.util.Function;

import com.urbanairship.actions.ActionRunRequest;
import com.urbanairship.actions.PermissionResultReceiver;

/**
 * Creates an {@link ActionRunRequest} for an action name, with the permission result receiver in its metadata.
 */
public final class ActionRunRequestFactory implements Function {
    public final PermissionResultReceiver receiver;

    public ActionRunRequestFactory(PermissionResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final Object apply(Object o) {
        // The input must be a String; any other type throws ClassCastException here.
        String actionName = (String) o;
        Bundle metadata = new Bundle();
        metadata.putParcelable("com.urbanairship.actions.PromptPermissionActionReceiver", receiver);
        ActionRunRequest request = new ActionRunRequest(actionName);
        request.d = metadata;
        return request;
    }
}
