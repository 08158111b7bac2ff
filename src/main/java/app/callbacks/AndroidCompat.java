/*
 * Gathers static helpers that read typed extras from Intents and saved-state Bundles, build
 * BoringLayout objects, and register or remove window callbacks. Each helper is a thin call into a
 * platform API that takes an explicit class or extra key, so callers don't repeat those details.
 * The class is abstract and has only static members, so it is used without an instance.
 */
package app.callbacks;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Messenger;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.window.OnBackInvokedDispatcher;

import com.evdedex.infra.auth.LPAuthenticationParams;
import com.meldalio.tworld.routersdkinterface.domain.model.master.RCMState;
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter;
import com.urbanairship.android.layout.display.DisplayArgsLoader;

import java.io.Serializable;

public abstract class AndroidCompat {
    /**
     * Uses the class-typed getParcelableExtra overload. The result is null when the extra is
     * absent, and callers must cast the Object it returns.
     */
    public static Object getDisplayArgsLoader(Intent intent) {
        return intent.getParcelableExtra("com.urbanairship.android.layout.ui.EXTRA_DISPLAY_ARGS_LOADER", DisplayArgsLoader.class);
    }

    /**
     * The bundle must be non-null. A null savedInstanceState, as on a first launch with no saved
     * state, throws NullPointerException here.
     */
    public static Object getCurrentUserRouter(Bundle savedInstanceState) {
        return savedInstanceState.getParcelable("current_user_router_save_instance_key", UserRouter.class);
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static Object getCurrentRcmState(Bundle savedInstanceState) {
        return savedInstanceState.getParcelable("current_rcm_state_save_instance_key", RCMState.class);
    }

    /**
     * Wraps the value 0, so no extra package-info flags are requested.
     */
    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    /**
     * Passing null for the metrics lets isBoring allocate a new Metrics object. The result is null
     * when the text cannot use a single-line boring layout. The true argument turns on fallback
     * line spacing.
     */
    public static BoringLayout.Metrics createBoringMetrics(CharSequence text, TextPaint paint, TextDirectionHeuristic textDir) {
        return BoringLayout.isBoring(text, paint, textDir, true, null);
    }

    public static BoringLayout createBoringLayout(CharSequence text, TextPaint paint, int width, Layout.Alignment align, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, boolean useFallbackLineSpacing) {
        return new BoringLayout(text, paint, width, align, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }

    /**
     * Returns null when the intent carries no welcome_state extra.
     */
    public static Serializable getWelcomeState(Intent intent) {
        return intent.getSerializableExtra("welcome_state", Serializable.class);
    }

    public static Object getDeleteIntent(Intent intent) {
        return intent.getParcelableExtra("com.urbanairship.push.EXTRA_NOTIFICATION_DELETE_INTENT", PendingIntent.class);
    }

    public static Object getCachedAuthParams(Bundle savedInstanceState) {
        return savedInstanceState.getParcelable("bundle_cached_auth_params", LPAuthenticationParams.class);
    }

    public static void removeAccessibilityListener(AccessibilityManager manager, AccessibilityManager.AccessibilityServicesStateChangeListener listener) {
        manager.removeAccessibilityServicesStateChangeListener(listener);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, android.window.OnBackInvokedCallback backCallback) {
        // Priority 1000000 is above the default priority of 0, so this callback is offered back
        // events before callbacks registered at default priority.
        dispatcher.registerOnBackInvokedCallback(1000000, backCallback);
    }
}
