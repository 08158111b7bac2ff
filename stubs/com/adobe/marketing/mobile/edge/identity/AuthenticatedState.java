// Stand-in for the Adobe Mobile SDK's Edge Identity AuthenticatedState (no registry serves it): the states and
// their XDM names.
package com.adobe.marketing.mobile.edge.identity;

public enum AuthenticatedState {
    AMBIGUOUS("ambiguous"),
    AUTHENTICATED("authenticated"),
    LOGGED_OUT("loggedOut");

    private final String name;

    AuthenticatedState(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
