/*
 * An immutable pair of a response string and an int action code that compares by value: two
 * instances are equal when both fields match, and the hash uses the same two fields.
 */
package com.valsaro.nalactivitysdk.models;

import java.util.Objects;

public class WebViewAction {

    public final String response;
    public final int action;

    public WebViewAction(String response, int action) {
        this.response = response;
        this.action = action;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a subclass instance never equals a WebViewAction; a null
        // response is allowed.
        if (o == null || getClass() != o.getClass()) return false;
        WebViewAction that = (WebViewAction) o;
        return action == that.action &&
                Objects.equals(response, that.response);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(response, action);
    }

    @Override
    public final String toString() {
        return "WebViewAction{" +
                "response='" + response + '\'' +
                ", action=" + action +
                '}';
    }
}
