/*
 * Singleton that holds the preference-backed flag for controlling sessions manually. Its static
 * block creates that preference with a default of Boolean.FALSE under the key
 * "ibg_control_session_manually", and the properties array carries Kotlin reflection metadata for
 * the flag's accessor.
 */
package com.instabug.library.sessioncontroller;

import com.instabug.library.sessionV3.di.PreferencesPropertyFactory;
import com.instabug.library.sessionV3.di.SessionPreferences;

import app.callbacks.ComposeHelpers;

import kotlin.reflect.KProperty;

public final class SessionController implements SessionControllerContract {
    /**
     * Metadata for the single mutable property at index 0; the Z in its getter signature is the
     * JVM descriptor for a boolean return.
     */
    public static final KProperty[] properties = {
            ComposeHelpers.mutableProperty(
                    SessionController.class,
                    "controlSessionManuallyEnabled",
                    "getControlSessionManuallyEnabled()Z",
                    0)};
    public static final SessionController INSTANCE = new SessionController();

    public static final SessionPreferences controlSessionManuallyPreference;

    static {
        PreferencesPropertyFactory factory = PreferencesPropertyFactory.INSTANCE;
        controlSessionManuallyPreference = PreferencesPropertyFactory.createProperty(Boolean.FALSE, "ibg_control_session_manually");
    }
}
