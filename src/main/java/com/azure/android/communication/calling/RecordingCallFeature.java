/*
 * Exposes the recording state of a call and relays two native events to Java listeners:
 * recording-active changes and recording updates. Each add method stores the listener in an
 * instance list, records it in ProjectedObjectEventHandlerCache and registers this object with
 * native code. Native callbacks arrive in the static handlers, which look up the wrapper by cookie
 * and walk the list. Remove methods undo the first two steps and clear the native registration
 * when the cache reports so, and restoreEventHandlers replays the cached listeners through the add
 * methods.
 */
package com.azure.android.communication.calling;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RecordingCallFeature extends CallFeature {

    /**
     * Copy-on-write lists let a listener add or remove listeners during dispatch without a
     * ConcurrentModificationException, because iteration walks a snapshot.
     */
    private List<PropertyChangedListener> OnIsRecordingActiveChangedListeners = new CopyOnWriteArrayList<PropertyChangedListener>();
    private List<RecordingUpdatedListener> OnRecordingUpdatedListeners = new CopyOnWriteArrayList<RecordingUpdatedListener>();

    public RecordingCallFeature(long handle, boolean keepAlive) {
        super(handle, keepAlive);
    }

    public static RecordingCallFeature getInstance(final long cookie, boolean keepAlive) {
        if (keepAlive) {
            // With keepAlive the wrapper adopts the passed reference, so if a wrapper already
            // exists for this cookie the surplus reference is released.
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.RecordingCallFeature, RecordingCallFeature.class, true, new ProjectedObjectCacheListener() {
                @Override
                public void onCacheHit() {
                    NativeLibrary.sam_call_feature_release(cookie);
                }
            });
        }
        else {
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.RecordingCallFeature, RecordingCallFeature.class, false);
        }
    }

    /**
     * Used by the native callbacks to find the wrapper for a cookie without the keepAlive release
     * path.
     */
    private static RecordingCallFeature getInstance(long cookie) {
        return ProjectedObjectCache.getOrCreate(cookie, ModelClass.RecordingCallFeature, RecordingCallFeature.class, false);
    }

    /**
     * Runs the normal constructor first, so the handle is set before handlers are replayed against
     * it.
     */
    public RecordingCallFeature(long handle, boolean keepAlive, boolean restoreEventHandlers) {
        this(handle, keepAlive);
        if (restoreEventHandlers) {
            restoreEventHandlers();
        }
    }

    private static void OnIsRecordingActiveChangedStaticHandler(long cookie, long native_args_handle) {
        // A null result means no wrapper is available for the cookie, and the event is dropped.
        RecordingCallFeature instance = getInstance(cookie);
        if (instance != null) {
            // The args wrapper is created with keepAlive false, so it takes its own native
            // reference; a zero handle gives listeners null.
            PropertyChangedEvent args = (native_args_handle != 0) ? PropertyChangedEvent.getInstance(native_args_handle, false) : null;
            for (PropertyChangedListener listener : instance.OnIsRecordingActiveChangedListeners) {
                listener.onPropertyChanged(args);
            }
        }
    }

    private static void OnRecordingUpdatedStaticHandler(long cookie, long native_args_handle) {
        RecordingCallFeature instance = getInstance(cookie);
        if (instance != null) {
            RecordingUpdatedEvent args = (native_args_handle != 0) ? RecordingUpdatedEvent.getInstance(native_args_handle, false) : null;
            for (RecordingUpdatedListener listener : instance.OnRecordingUpdatedListeners) {
                listener.onRecordingUpdated(args);
            }
        }
    }

    public void addOnIsRecordingActiveChangedListener(PropertyChangedListener listener) {
        OnIsRecordingActiveChangedListeners.add(listener);
        // The cache copy lets restoreEventHandlers rebuild the listeners later; getHandle() is
        // passed as the cookie that native code hands back to the static handler.
        ProjectedObjectEventHandlerCache.addEventHandler(this, getHandle(), "OnIsRecordingActiveChanged", listener);
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_recording_call_feature_set_on_is_recording_active_changed(
            this.handle,
            getHandle(),
            this));
    }

    public void addOnRecordingUpdatedListener(RecordingUpdatedListener listener) {
        OnRecordingUpdatedListeners.add(listener);
        ProjectedObjectEventHandlerCache.addEventHandler(this, getHandle(), "OnRecordingUpdated", listener);
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_recording_call_feature_set_on_recording_updated(
            this.handle,
            getHandle(),
            this));
    }

    @Override
    public long getHandle() {
        return this.handle;
    }

    /**
     * Native code fills an array of recording handles. Each handle is wrapped with keepAlive true,
     * so the wrapper adopts its reference, and an empty array gives an empty list. Callers receive
     * an unmodifiable list.
     */
    public List<RecordingInfo> getRecordings() {
        Out<long[]> output_native_0 = new Out<long[]>();
        Out<Integer> output_pHandleCount_native = new Out<Integer>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_recording_call_feature_get_recordings(
            this.handle,
            output_native_0,
            output_pHandleCount_native));
        List<RecordingInfo> output_0 = new ArrayList<RecordingInfo>();
        long[] array1 = (long[])output_native_0.value;
        for (int i1 = 0; i1 < array1.length; i1++) {
            RecordingInfo element1 = RecordingInfo.getInstance((long)array1[i1], true);
            output_0.add(element1);
        }
        return Collections.unmodifiableList(output_0);
    }

    public boolean isRecordingActive() {
        Out<Boolean> output_native_0 = new Out<Boolean>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_recording_call_feature_get_is_recording_active(
            this.handle,
            output_native_0));
        return (boolean)output_native_0.value;
    }

    public void removeOnIsRecordingActiveChangedListener(PropertyChangedListener listener) {
        OnIsRecordingActiveChangedListeners.remove(listener);
        // The native registration is cleared with cookie 0 and a null target only when the cache
        // removal returns true.
        if (ProjectedObjectEventHandlerCache.removeEventHandler(this, getHandle(), "OnIsRecordingActiveChanged", listener))
        {
            NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_recording_call_feature_set_on_is_recording_active_changed(
                this.handle,
                0,
                null));
        }
    }

    public void removeOnRecordingUpdatedListener(RecordingUpdatedListener listener) {
        OnRecordingUpdatedListeners.remove(listener);
        if (ProjectedObjectEventHandlerCache.removeEventHandler(this, getHandle(), "OnRecordingUpdated", listener))
        {
            NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_recording_call_feature_set_on_recording_updated(
                this.handle,
                0,
                null));
        }
    }

    /**
     * Each cached listener goes back through its add method, which rebuilds the instance list and
     * re-registers with native code.
     */
    public void restoreEventHandlers() {
        for (Iterator iterator = ProjectedObjectEventHandlerCache.getEventHandlers(this, getHandle(), "OnIsRecordingActiveChanged").iterator(); iterator.hasNext();) {
            PropertyChangedListener listener = (PropertyChangedListener) iterator.next();
            addOnIsRecordingActiveChangedListener(listener);
        }
        for (Iterator iterator = ProjectedObjectEventHandlerCache.getEventHandlers(this, getHandle(), "OnRecordingUpdated").iterator(); iterator.hasNext();) {
            RecordingUpdatedListener listener = (RecordingUpdatedListener) iterator.next();
            addOnRecordingUpdatedListener(listener);
        }
    }


}
