/*
 * Hands calls to Android's TelecomManager as self-managed connections. The outgoing and incoming
 * paths both build a phone account handle from the display name, re-register it, and check that
 * telecom is usable. They then ask telecom to place or accept the call, with native call handles
 * packed into Bundle extras. A separately stored application context sits in a static field for
 * other code to read.
 */
package com.azure.android.communication.calling;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

@RequiresApi
class TelecomConnectionManager {
    private static final String TAG = "TelecomConnectionManager";

    /**
     * Keys for values put into the call Bundles, so whatever reads the connection request has to
     * use the same strings. EXTRA_CALL_KIND is a key, and its value is EXTRA_CALL_KIND_GROUP or
     * EXTRA_CALL_KIND_TEAMS.
     */
    static String EXTRA_CALL_KIND = "callKind";
    static String EXTRA_CALL_KIND_GROUP = "callKind_group";
    static String EXTRA_CALL_KIND_TEAMS = "callKind_teams";
    static String EXTRA_INCOMING_CALL_HANDLE = "incomingCallHandle";
    static String EXTRA_CALL_HANDLE = "callHandle";
    static String EXTRA_CALL_AGENT_HANDLE = "callAgentHandle";
    static String EXTRA_VIDEO_CALL = "videoCall";

    /**
     * Only setContext and getContext touch this field; the start methods use the context they are
     * passed and never read it.
     */
    private static Context context;

    public TelecomConnectionManager() { }

    public static void setContext(Context applicationContext) {
        context = applicationContext;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Places an outgoing self-managed call. The call handle goes inside
     * EXTRA_OUTGOING_CALL_EXTRAS, the nested Bundle that telecom passes back with the outgoing
     * connection request. The account handle tells telecom which registered account owns the call.
     * Failures are logged and swallowed, so the caller gets no signal that nothing was placed.
     */
    public static void startOutgoingConnection(
        @NonNull final Context context,
        final long callHandle,
        final String displayName) {

        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        ComponentName componentName = new ComponentName(context, TelecomConnectionService.class.getName());
        PhoneAccountHandle phoneAccountHandle = new PhoneAccountHandle(componentName, displayName);
        // Registration runs before the availability check. A null TelecomManager makes the
        // registration calls throw inside their own try blocks, which only log, and the check
        // below then stops the call.
        registerPhoneAccount(telecomManager, phoneAccountHandle, displayName);
        if (!isTelecomManagerAvailable(context, telecomManager, phoneAccountHandle)) {
            Log.debug1(TAG, "startOutgoingCall: Permission not granted");
            return;
        }

        Log.debug1(TAG, "startOutgoingConnection");
        try {
            Bundle outGoingCallExtras = new Bundle();
            outGoingCallExtras.putLong(EXTRA_CALL_HANDLE, callHandle);
            Bundle extras = new Bundle();
            extras.putParcelable(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS, outGoingCallExtras);
            extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle);
            extras.putBoolean(TelecomManager.EXTRA_START_CALL_WITH_SPEAKERPHONE, true);

            Uri uri = Uri.fromParts("TEL", "", "");

            telecomManager.placeCall(uri, extras);
        } catch (Exception e) {
            Log.error(TAG, "startOutgoingCall: " + e.getMessage());
        }
    }

    /**
     * Start a teams interop incoming call.
     */
    public static void startTeamsIncomingConnection(
        @NonNull final Context context,
        final long incomingCallHandle,
        final long callAgentHandle,
        final String displayName) {
        startIncomingConnection(context, incomingCallHandle, callAgentHandle, EXTRA_CALL_KIND_TEAMS, displayName);
    }

    /**
     * Start an incoming connection for a call instance.
     */
    public static void startIncomingConnection(
        @NonNull final Context context,
        final long incomingCallHandle,
        final long callAgentHandle,
        final String displayName) {
        startIncomingConnection(context, incomingCallHandle, callAgentHandle, EXTRA_CALL_KIND_GROUP, displayName);
    }

    /**
     * Shared body of both public incoming entry points; callKind is the only value that differs
     * between them. Unlike the outgoing path, a failed availability check returns here without
     * logging. The incoming address is fixed, so every incoming call shows the same tel-scheme
     * address, and the two native handles ride along as longs.
     */
    private static void startIncomingConnection(
        @NonNull final Context context,
        final long incomingCallHandle,
        final long callAgentHandle,
        final String callKind,
        final String displayName) {

        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        ComponentName componentName = new ComponentName(context, TelecomConnectionService.class.getName());
        PhoneAccountHandle phoneAccountHandle = new PhoneAccountHandle(componentName, displayName);
        registerPhoneAccount(telecomManager, phoneAccountHandle, displayName);
        if (!isTelecomManagerAvailable(context, telecomManager, phoneAccountHandle)) {
            return;
        }

        Log.debug1(TAG, "startIncomingConnection");
        try
        {
            Bundle extras = new Bundle();
            extras.putParcelable(TelecomManager.EXTRA_INCOMING_CALL_ADDRESS, Uri.fromParts(PhoneAccount.SCHEME_TEL, "ACS Call", null));
            extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle);
            extras.putLong(EXTRA_INCOMING_CALL_HANDLE, incomingCallHandle);
            extras.putLong(EXTRA_CALL_AGENT_HANDLE, callAgentHandle);
            extras.putString(EXTRA_CALL_KIND, callKind);

            // Telecom responds by asking the connection service behind the account to create an
            // incoming connection, and it delivers these extras with that request.
            telecomManager.addNewIncomingCall(phoneAccountHandle, extras);
            Log.debug1(TAG, "startIncomingConnection completed");
        }
        catch (Exception e) {
            Log.debug1(TAG, "startIncomingConnection failed: " + e.getMessage());
        }
    }

    private static boolean isPermissionGranted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when the TelecomManager and the account handle are non-null and MANAGE_OWN_CALLS,
     * the permission self-managed accounts need, is granted. All three inputs are logged first, so
     * a refusal can be traced to its cause.
     */
    private static boolean isTelecomManagerAvailable(
        Context context,
        final TelecomManager telecomManager,
        final PhoneAccountHandle phoneAccountHandle) {
        boolean isManageOwnCallsPermitted = isPermissionGranted(context, Manifest.permission.MANAGE_OWN_CALLS);
        Log.debug1(TAG, "isTelecomManagerAvailable:  is ManageOwnCalls permissions granted: %b, telecom manager exists: %b, phone account handle exists: %b",
            isManageOwnCallsPermitted,
            telecomManager != null,
            phoneAccountHandle != null
        );
        return telecomManager != null && phoneAccountHandle != null && isManageOwnCallsPermitted;
    }

    /**
     * Tries to clear earlier registrations before registering, so each start call re-registers the
     * account keyed by the current display name. CAPABILITY_SELF_MANAGED means the app supplies
     * its own call UI. A registration failure is logged and ignored, and the caller carries on to
     * the availability check.
     */
    private static void registerPhoneAccount(final TelecomManager telecomManager, final PhoneAccountHandle phoneAccountHandle, final String displayName) {
        clearExistingAccounts(telecomManager);

        PhoneAccount.Builder builder = PhoneAccount.builder(phoneAccountHandle, displayName)
                .setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED);
        PhoneAccount account = builder.build();
        try {
            telecomManager.registerPhoneAccount(account);
            Log.error(TAG, "registerPhoneAccount successfully");
        } catch (Exception e) {
            Log.debug1(TAG, "registerPhoneAccount failed: " + e.getMessage());
        }
    }

    /**
     * Any failure is caught and logged, and registration continues. This covers a missing method
     * on the running platform, a security exception from invoke, or a null manager.
     */
    private static void clearExistingAccounts(final TelecomManager telecomManager) {
        // clearPhoneAccounts is called through reflection
        Method method = null;
        try {
            method = TelecomManager.class.getMethod("clearPhoneAccounts");
            method.invoke(telecomManager);
            Log.debug1(TAG, "Called clearPhoneAccounts successfully");
        } catch (Exception e) {
            Log.debug1(TAG, "clearExistingAccounts failed: " + e.getMessage());
        }
    }
}
