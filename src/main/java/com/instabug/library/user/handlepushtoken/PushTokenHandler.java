/*
 * Holds an empty nested config class; neither class declares any members.
 */
package com.instabug.library.user.handlepushtoken;

public final class PushTokenHandler {

    public static final class PushTokenConfig {

    }
}
