package com.azure.android.communication.calling;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import java9.util.concurrent.CompletableFuture;

/**
 * CommonIncomingCall represents an Incoming Call
 */
public abstract class CommonIncomingCall {

    /* thread pool to run completable futures */
    private final static ExecutorService executor = Executors.newCachedThreadPool();

    /** MODEL FIELDS */

    /* handle of the Android incoming call */
    long handle;

    /**
     * Copy-on-write lets the native callback loop over listeners while other threads add or remove
     * them, with no ConcurrentModificationException.
     */
    private List<PropertyChangedListener> OnCallEndedListeners = new CopyOnWriteArrayList<PropertyChangedListener>();

    private TelecomConnection _telecomConnection;

    /** PROJECTED OBJECT CONSTRUCTORS */

    /**
     * Creates a new instance of the instance of the projected object.
     *
     * @param handle Handle of the Android incoming call
     * @param skipRefCountIncrement True if we should not increment the ref count, else false
     */
    public CommonIncomingCall(long handle, boolean skipRefCountIncrement) {
        // The handle must be set before the addref and cache registration, since both act on it.
        this.handle = handle;
        if (!skipRefCountIncrement) {
            /* adds ref count on the object */
            NativeLibrary.sam_common_incoming_call_addref(this.handle);
        }
        ProjectedObjectCache.add(this, this.handle);
    }

    /** PROJECTED OBJECT CONSTRUCTORS */

    /**
     * Creates a new instance of the instance of the projected object.
     *
     * @param handle Handle of the Android call incoming call
     * @param skipRefCountIncrement True if we should not increment the ref count, else false
     * @param cacheMiss True to restore the cached event handlers
     */
    public CommonIncomingCall(long handle, boolean skipRefCountIncrement, boolean cacheMiss) {
        // Handlers are restored only after the base constructor has set the handle and cached this
        // projection, because restoring reads getHandle().
        this(handle, skipRefCountIncrement);
        if (cacheMiss) {
            this.restoreEventHandlers();
        }
    }

    /** FINALIZERS */

    @Override
    public void finalize() {
        /* decreases ref count on the object */
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_incoming_call_release(handle));
        handle = 0;
    }

    /**
     * Adds a listener to the OnCallEnded event.
     *
     * OnCallEnded event is fired when the call ends.
     *
     * @param listener listener to be invoked for an OnCallEnded event
     */
    public void addOnCallEndedListener(PropertyChangedListener listener) {

        // The order is local list, then handler cache keyed by handle and event name, then native
        // registration. The cache entry lets a later projection of the same handle restore this
        // listener. The native callback is registered again on every add, passing the handle as
        // the event token and this as the target.
        OnCallEndedListeners.add(listener);
        ProjectedObjectEventHandlerCache.addEventHandler(this, getHandle(), "OnCallEnded", listener);
        long eventHandler = getHandle();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_incoming_call_set_on_call_ended(handle, eventHandler, this));
    }

    public CallEndReason getCallEndReason() {
        Out<Long> callEndReason_out = new Out<Long>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_incoming_call_get_call_end_reason(handle, callEndReason_out));
        // A zero output means no end reason is available, and the method returns null.
        return callEndReason_out.value != 0 ? CallEndReason.getInstance(callEndReason_out.value, true) : null;
    }

    public CallerInfo getCallerInfo() {
        Out<Long> callerInfo_out = new Out<Long>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_incoming_call_get_caller_info(handle, callerInfo_out));
        // A zero caller info handle also yields null. The true flag asks getInstance to add a
        // reference.
        return callerInfo_out.value != 0 ? CallerInfo.getInstance(callerInfo_out.value, true) : null;
    }

    /**
     * Get handle of the Android incoming call
     *
     * @return Handle of the incoming call
     */
    public long getHandle() {
        return handle;
    }

    /**
     * Get the ACS incoming call ID.
     *
     * @return a string of the unique ACS incoming call ID
     */
    public String getId() {
        Out<String> id_out = new Out<String>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_incoming_call_get_id(handle, id_out));
        return id_out.value;
    }

    public TelecomConnection getTelecomConnection() { return _telecomConnection;}

    /**
     * Get the type of the ACS call
     *
     * @return Gets the CommunicationCallType
     */
    public CommunicationCallType getType() {
        Out<CommunicationCallType> type_out = new Out<CommunicationCallType>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_incoming_call_get_type(handle, type_out));
        return type_out.value;
    }

    /**
     * Gets if the call is accepted with video enabled.
     */
    public boolean isVideoEnabled() {
        Out<Boolean> isVideoEnabled_out = new Out<Boolean>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_incoming_call_get_is_video_enabled(handle, isVideoEnabled_out));
        return isVideoEnabled_out.value;
    }

    /**
     * Reject an incoming call.
     *
     * @return CompletableFuture with the result of the operation.
     */
    public CompletableFuture<Void> reject() {
        // The task captures the handle at call time, so it does not see a later zero from
        // finalize.
        final long handle = this.handle;
        return CompletableFuture.runAsync(new Runnable() {
            @Override
            public void run() {
                // Any telecom connection is rejected and cleared before the native reject.
                // Clearing it means a repeated reject skips the connection step.
                TelecomConnection connection = getTelecomConnection();
                if (connection != null) {
                    connection.reject();
                    setTelecomConnection(null);
                }
                NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_incoming_call_reject(handle));
            }
        }, executor);
    }

    /**
     * Removes a listener to the OnCallEnded event.
     *
     * OnCallEnded event is fired when the call ends.
     *
     * @param listener listener to be removed from a OnCallEnded event.
     */
    public void removeOnCallEndedListener(PropertyChangedListener listener) {

        // The listener leaves the local list whatever the cache returns. The native callback is
        // cleared only when the cache removal returns true.
        OnCallEndedListeners.remove(listener);
        if (ProjectedObjectEventHandlerCache.removeEventHandler(this, getHandle(), "OnCallEnded", listener)) {
            long eventHandler = 0;
            NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_incoming_call_set_on_call_ended(handle, eventHandler, null));
        }        
    }

    /** EVENT HANDLERS */

    private static void OnCallEndedStaticHandler(long handle, long eventHandler) {
        // This is called with the native handle. If no projection is found, the event is dropped.
        CommonIncomingCall instance =
            CommonIncomingCall.getInstance(handle);
        if (instance != null) {

            // A zero event handle reaches every listener as a null event. The false flag means no
            // reference is added.
            PropertyChangedEvent event = eventHandler != 0 ?
                PropertyChangedEvent.getInstance(eventHandler, false) : null;
            for(PropertyChangedListener listener : instance.OnCallEndedListeners)
            {
                listener.onPropertyChanged(event);
            }
        }
    }

    /** INSTANCE GETTER */

    /**
     * Get instance for given handle of projected object.
     *
     * @return instance of projected object.
     */
    private static CommonIncomingCall getInstance(long handle)
    {
        CommonIncomingCall projectedObj =
            ProjectedObjectCache.getOrCreate(
                handle, CommonIncomingCall.class, false);

        return projectedObj;
    }

    public void setTelecomConnection(TelecomConnection connection) {_telecomConnection = connection;}

    public void restoreEventHandlers() {
        // Each cached listener is re-added through the public add path, which also registers the
        // native callback again.
        for (Iterator iterator = ProjectedObjectEventHandlerCache.getEventHandlers(this, getHandle(), "OnCallEnded").iterator(); iterator.hasNext();) {
            PropertyChangedListener handler = (PropertyChangedListener) iterator.next();
            addOnCallEndedListener(handler);
        }
    }
}
