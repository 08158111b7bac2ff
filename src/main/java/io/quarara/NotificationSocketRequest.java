/*
 * Acts both as a node predicate and as a socket request factory, and the meaning of value depends
 * on which is used. For matching, value is a String and each kind first requires a clickable node.
 * create instead treats value as a Device and builds the notification socket request with its
 * bearer token.
 */
package io.quarara;

import android.app.Application;
import android.view.accessibility.AccessibilityNodeInfo;

import okhttp3.HttpUrl;
import okhttp3.Request;

public final class NotificationSocketRequest implements Predicate, CBORSocket.URLRequest {
    public final Object value;
    public final int kind;

    public NotificationSocketRequest(Object obj, int i) {
        kind = i;
        value = obj;
    }
    
    @Override
    public final boolean test(Object t) {
        switch (kind) {
            case 0:
                final String className = (String) value;
                final AccessibilityNodeInfo info = (AccessibilityNodeInfo) t;

                if (!info.isClickable()) {
                    return false;
                }
                // Exactly one child is required before getChild(0) is read, so a node with zero or
                // several children never matches.
                if (info.getChildCount() != 1) {
                    return false;
                }
                if (info.getChild(0).getText() == null) {
                    return false;
                }
                if (!info.getChild(0).getText().equals(className)) {
                    return false;
                }
                return true;

            case 1:
                final String contentDesc = (String) value;
                final AccessibilityNodeInfo cdInfo = (AccessibilityNodeInfo) t;

                if (cdInfo.isClickable()) {
                    final CharSequence text = cdInfo.getText();

                    if (text != null && text.toString().equalsIgnoreCase(contentDesc)) {
                        return true;
                    }
                }
                return false;

            default:
                final String identifier = (String) value;
                final AccessibilityNodeInfo idInfo = (AccessibilityNodeInfo) t;

                if (idInfo.isClickable()) {
                    final CharSequence text = idInfo.getText();

                    // With a non-null value the whole text is compared ignoring case. Only a null
                    // value falls back to matching any text that contains "start" once
                    // lower-cased, e.g. "Start Recording".
                    if (text != null && identifier != null) {
                        return text.toString().equalsIgnoreCase(identifier);

                    } else if (text != null && text.toString().toLowerCase().contains("start")) {
                        return true;
                    }
                }
                return false;
        }
    }

    @Override
    public final Request create() {
        final Device device = (Device) value;
        final Application application2 = device.application;
        final Request.Builder builder = QuararaIO.requestBuilder();
        final String notificationUrl = (String) device.get(String.class, "notification_url");
        // Standard URL resolution applies: notification_url resolves against apiUrl, then
        // "sockets/1/ws" replaces the last path segment unless the resolved URL ends in a slash.
        final HttpUrl url2 = QuararaIO.instance.apiUrl.resolve(notificationUrl).resolve("sockets/1/ws");

        return builder
            .url(url2)
            .header("Authorization", "Bearer " + (String) device.get(String.class, "notification_token")).build();
    }
}
