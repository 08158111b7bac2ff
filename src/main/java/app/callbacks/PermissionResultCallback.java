/*
 * Applies activity results from permission requests and a content picker to the fragment that
 * registered them, with type choosing the handling. Types 0 and 2 take a single Boolean for camera
 * or record audio. Type 1 takes a permission map that gates a pending action, type 3 a picked Uri
 * that starts an import on the database executor, and the default a permission map turned into
 * WebView capture resources. In types 0 and 2 and the default, a denied camera or audio permission
 * goes to PermissionUtilsKt.a with the brand id and the stored dialog status for that permission.
 */
package app.callbacks;

import android.net.Uri;
import android.webkit.PermissionRequest;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evdedex.api.sdk.PermissionType;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.messaging_ui.fragment.QuararaFragment;
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment;
import com.evdedex.infra.messaging_ui.utils.PermissionUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Types 0 to 3 require a ConversationFragment and any other type a QuararaFragment, otherwise the
 * cast throws.
 */
public final class PermissionResultCallback implements ActivityResultCallback {
    public final int type;
    public final Fragment fragment;

    public PermissionResultCallback(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            case 0: {
                // Camera permission result
                ConversationFragment conversationFragment = (ConversationFragment) this.fragment;
                Boolean granted = (Boolean) obj;
                // Types 0 to 2 all clear S first, before branching on the result.
                conversationFragment.S = false;
                if (granted) {
                    conversationFragment.Y1();
                } else {
                    conversationFragment.Q = false;
                    PreferenceManager preferenceManager = PreferenceManager.c();
                    String brandId = conversationFragment.w;
                    preferenceManager.getClass();
                    boolean dialogStatus = PreferenceManager.b("pref_camera_permission_dialog_status", brandId, false);
                    // The dialog helper runs only while the fragment is attached to an activity;
                    // when it is detached, a denial only clears Q.
                    if (conversationFragment.getActivity() != null) {
                        PermissionUtilsKt.a(conversationFragment.w, 2, "android.permission.CAMERA", PermissionType.PHOTO_SHARING, dialogStatus, conversationFragment.getActivity());
                    }
                }
                return;
            }
            case 1: {
                // Runs the pending action only when every requested permission was granted
                ConversationFragment conversationFragment = (ConversationFragment) this.fragment;
                Map map = (Map) obj;
                conversationFragment.S = false;
                boolean allGranted = true;
                for (Boolean bool : (Collection<Boolean>) map.values()) {
                    // Example: {CAMERA=true, RECORD_AUDIO=false} makes allGranted false, while an
                    // empty map leaves it true, so the pending action still runs.
                    allGranted &= bool;
                }
                if (allGranted) {
                    PendingAction pendingAction = conversationFragment.v0;
                    if (pendingAction != null) {
                        pendingAction.run();
                    }
                }
                // v0 is cleared whatever the outcome, so a pending action runs at most once and a
                // denied one is dropped rather than retried.
                conversationFragment.v0 = null;
                return;
            }
            case 2: {
                // Record audio permission result
                ConversationFragment conversationFragment = (ConversationFragment) this.fragment;
                Boolean allowed = (Boolean) obj;
                conversationFragment.S = false;
                // A grant needs nothing beyond clearing S; only a denial reaches the dialog
                // helper.
                if (!allowed) {
                    PreferenceManager preferenceManager = PreferenceManager.c();
                    String brandId = conversationFragment.w;
                    preferenceManager.getClass();
                    boolean dialogStatus = PreferenceManager.b("pref_record_permission_dialog_status", brandId, false);
                    if (conversationFragment.getActivity() != null) {
                        PermissionUtilsKt.a(conversationFragment.w, 3, "android.permission.RECORD_AUDIO", PermissionType.VOICE_RECORDING, dialogStatus, conversationFragment.getActivity());
                    }
                }
                return;
            }
            case 3: {
                Fragment conversationFragment = (ConversationFragment) this.fragment;
                Uri uri = (Uri) obj;
                int i = ConversationFragment.K0;
                FragmentActivity activity = conversationFragment.getActivity();
                // A null Uri, or a fragment detached from its activity, ends the callback with no
                // import.
                if (uri != null && activity != null) {
                    UriResultCallback uriResultCallback = new UriResultCallback(0, conversationFragment, activity);
                    // The import is queued on DataBaseExecutor with a UriResultCallback built from
                    // this fragment and its activity.
                    DataBaseExecutor.a(new UriImportTask(activity, 13, uri, uriResultCallback));
                }
                return;
            }
            default: {
                // Maps granted Android permissions to WebView resources for the pending request
                QuararaFragment quararaFragment = (QuararaFragment) this.fragment;
                Map permissionItem = (Map) obj;
                int n = QuararaFragment.n;
                quararaFragment.getClass();
                ArrayList arrayList = new ArrayList();
                // Each entry is handled on its own, so one denial still lets the other entries add
                // their resources before the final count decides.
                for (Map.Entry entry : (Set<Map.Entry>) permissionItem.entrySet()) {
                    String key = (String) entry.getKey();
                    boolean granted = (Boolean) entry.getValue();
                    // Keys other than CAMERA and RECORD_AUDIO are logged and add nothing. A
                    // granted camera adds video capture and a granted record audio adds audio
                    // capture, while a denied one goes to the dialog helper.
                    if (!key.equals("android.permission.CAMERA")) {
                        if (!key.equals("android.permission.RECORD_AUDIO")) {
                            LoggingQueue loggingQueue = LPLog.a;
                            LPLog.b("QuararaFragment", "Unsupported permission: ".concat(key));
                            continue;
                        }
                        if (granted) {
                            arrayList.add(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
                            continue;
                        }
                        PreferenceManager preferenceManager = PreferenceManager.c();
                        String brandId = quararaFragment.d;
                        preferenceManager.getClass();
                        boolean dialogStatus = PreferenceManager.b("pref_record_permission_dialog_status", brandId, false);
                        if (quararaFragment.getActivity() != null) {
                            PermissionUtilsKt.a(quararaFragment.d, 3, "android.permission.RECORD_AUDIO", PermissionType.VOICE_RECORDING, dialogStatus, quararaFragment.getActivity());
                        }
                        continue;
                    }
                    if (granted) {
                        arrayList.add(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
                        continue;
                    }
                    PreferenceManager preferenceManager = PreferenceManager.c();
                    String brandId = quararaFragment.d;
                    preferenceManager.getClass();
                    boolean dialogStatus = PreferenceManager.b("pref_camera_permission_dialog_status", brandId, false);
                    if (quararaFragment.getActivity() != null) {
                        PermissionUtilsKt.a(quararaFragment.d, 2, "android.permission.CAMERA", PermissionType.PHOTO_SHARING, dialogStatus, quararaFragment.getActivity());
                    }
                }
                // While k is null the collected resources are discarded and nothing is answered.
                if (quararaFragment.k != null) {
                    // Only counts are compared. If k.getResources() has length 2 and only the
                    // camera was granted, 1 < 2, so the whole request is denied; granting both
                    // gives 2, so grant runs.
                    if (arrayList.size() < quararaFragment.k.getResources().length) {
                        quararaFragment.k.deny();
                    } else {
                        // Here the list holds at least as many entries as k.getResources(), and
                        // grant receives exactly the collected strings.
                        quararaFragment.k.grant((String[]) arrayList.toArray(new String[0]));
                    }
                }
                return;
            }
        }
    }
}
