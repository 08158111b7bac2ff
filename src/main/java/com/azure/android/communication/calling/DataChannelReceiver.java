/*
 * Wraps a native data-channel receiver handle in a Java object that is reference-counted through
 * NativeLibrary addref and release calls and registered in ProjectedObjectCache, so a handle maps
 * back to its wrapper. Listeners for message-received and closed events are kept in per-event
 * lists, recorded in ProjectedObjectEventHandlerCache under an event name, and registered with the
 * native object. The static handlers find the wrapper by cookie and pass each event to the
 * matching list. restoreEventHandlers rebuilds registrations from the cache, and finalize releases
 * the native reference.
 */
package com.azure.android.communication.calling;

import com.azure.android.communication.common.CommunicationIdentifier;

import app.callbacks.StatisticsIntSupplier;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final  class DataChannelReceiver {
    /**
     * Copy-on-write, so the static handlers can iterate while listeners are added or removed; each
     * loop sees a snapshot and no ConcurrentModificationException is thrown.
     */
    private List<PropertyChangedListener> OnMessageReceivedListeners
            = new CopyOnWriteArrayList<PropertyChangedListener>();
    private List<PropertyChangedListener> OnClosedListeners
            = new CopyOnWriteArrayList<PropertyChangedListener>();

    /**
     * Passed to every native call in this class; finalize sets it to 0 after releasing it.
     */
    long handle;

    /**
     * When addRef is false the constructor takes its own native reference, which finalize later
     * releases; with true it adopts the existing reference as is. Either way the wrapper is added
     * to ProjectedObjectCache under the handle.
     */
    public DataChannelReceiver(long handle, boolean addRef) {
        this.handle = handle;
        if (!addRef) {
            NativeLibrary.sam_data_channel_receiver_addref(this.handle);
        }

        ProjectedObjectCache.add(this, this.handle);
    }

    /**
     * With isOwnedByCaller true, the cache call gets a listener whose onCacheHit releases one
     * native reference for the cookie; with false no listener is passed.
     */
    public static DataChannelReceiver getInstance(long cookie, boolean isOwnedByCaller) {
        if (isOwnedByCaller) {
            final long cookie1 = cookie;
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.DataChannelReceiver,
                    DataChannelReceiver.class, true, new ProjectedObjectCacheListener() {
                        @Override
                        public void onCacheHit() {
                            NativeLibrary.sam_data_channel_receiver_release(cookie1);
                        }
                    });
        } else {
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.DataChannelReceiver,
                    DataChannelReceiver.class, false);
        }
    }

    private static DataChannelReceiver getInstance(long cookie) {
        return ProjectedObjectCache.getOrCreate(cookie, ModelClass.DataChannelReceiver,
                DataChannelReceiver.class, false);
    }

    /**
     * Delegates first so the handle is set and cached before restoreEventHandlers reads
     * getHandle().
     */
    public DataChannelReceiver(long handle, boolean addRef, boolean restoreEventHandlers) {
        this(handle, addRef);
        if (restoreEventHandlers) {
            this.restoreEventHandlers();
        }
    }

    /**
     * Returns without dispatching if no wrapper is found for objCookie. A rawEvent of 0 reaches
     * listeners as null; otherwise the event is wrapped with ownership flag false.
     */
    private static void OnClosedStaticHandler(long objCookie, long rawEvent) {
        DataChannelReceiver targetObject = getInstance(objCookie);
        if (targetObject == null) {
            return;
        }

        PropertyChangedEvent eventRef = null;
        if (rawEvent != 0) {
            eventRef = PropertyChangedEvent.getInstance(rawEvent, false);
        }

        for (PropertyChangedListener listener: targetObject.OnClosedListeners) {
            listener.onPropertyChanged(eventRef);
        }
    }

    /**
     * Same flow as OnClosedStaticHandler, dispatching to the message-received listeners.
     */
    private static void OnMessageReceivedStaticHandler(long objCookie, long rawEvent) {
        DataChannelReceiver targetObject = getInstance(objCookie);
        if (targetObject == null) {
            return;
        }

        PropertyChangedEvent eventRef = null;
        if (rawEvent != 0) {
            eventRef = PropertyChangedEvent.getInstance(rawEvent, false);
        }

        for (PropertyChangedListener listener: targetObject.OnMessageReceivedListeners) {
            listener.onPropertyChanged(eventRef);
        }
    }

    public static int channelIdOf(DataChannelReceiver value) {
        return value.readChannelId();
    }

    private int getChannelIdInternal() {
        Out<Integer> out0 = new Out();
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_receiver_get_channel_id_internal(this.handle, out0));

        return out0.value;
    }

    private String getSenderIdentifierInternal() {
        Out<String> out0 = new Out();
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_receiver_get_sender_identifier_internal(this.handle, out0));

        return out0.value;
    }

    private int readChannelId() {
        return getChannelIdInternal();
    }

    /**
     * Each call adds the listener locally and to the handler cache, then registers this wrapper
     * again with the native setter. Adding the same listener twice puts it in the list twice, so
     * it is notified twice per event.
     */
    public void addOnClosedListener(PropertyChangedListener listener) {
        OnClosedListeners.add(listener);
        ProjectedObjectEventHandlerCache.addEventHandler(this, getHandle(), "OnClosed", listener);
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_receiver_set_on_closed(this.handle, getHandle(), this));
    }

    public void addOnMessageReceivedListener(PropertyChangedListener listener) {
        OnMessageReceivedListeners.add(listener);
        ProjectedObjectEventHandlerCache.addEventHandler(this, getHandle(), "OnMessageReceived", listener);
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_receiver_set_on_message_received(this.handle, getHandle(), this));
    }

    /**
     * Releases the native reference through checkStatus, then zeroes the handle.
     */
    @Override
    public void finalize() {
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_receiver_release(this.handle));
        this.handle = 0;
    }

    public Integer getChannelId() {
        return InternalObjectHelpers.extractIntegerObject(
                new StatisticsIntSupplier(this, 0));
    }

    public long getHandle() {
        return this.handle;
    }

    /**
     * The sender arrives from native code as a string and is converted to an identifier by
     * IdentifierHelpers.from.
     */
    public CommunicationIdentifier getSenderIdentifier() {
        return IdentifierHelpers.from(getSenderIdentifierInternal());
    }

    /**
     * The native call yields a pointer: 0 returns null, and any other value is wrapped as owned by
     * the caller (true).
     */
    public DataChannelMessage receiveMessage() {
        Out<Long> out0 = new Out();
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_receiver_receive_message(this.handle, out0));

        return out0.value != 0L
                ? DataChannelMessage.getInstance(out0.value, true)
                : null;
    }

    /**
     * List.remove drops only the first matching entry. The native registration is cleared with a
     * zero handle and a null target only when removeEventHandler returns true.
     */
    public void removeOnClosedListener(PropertyChangedListener listener) {
        OnClosedListeners.remove(listener);
        if (ProjectedObjectEventHandlerCache.removeEventHandler(this, getHandle(), "OnClosed", listener)) {
            NativeLibraryHelpers.checkStatus(this.handle,
                    NativeLibrary.sam_data_channel_receiver_set_on_closed(this.handle, 0, null));
        }
    }

    public void removeOnMessageReceivedListener(PropertyChangedListener listener) {
        OnMessageReceivedListeners.remove(listener);
        if (ProjectedObjectEventHandlerCache.removeEventHandler(this, getHandle(), "OnMessageReceived", listener)) {
            NativeLibraryHelpers.checkStatus(this.handle,
                    NativeLibrary.sam_data_channel_receiver_set_on_message_received(this.handle, 0, null));
        }
    }

    /**
     * Re-adds every cached handler for this handle, message-received first and then closed,
     * through the add methods, so each one goes back into the local list and the native
     * registration.
     */
    public void restoreEventHandlers() {
        for (Object listener : ProjectedObjectEventHandlerCache.getEventHandlers(this, getHandle(), "OnMessageReceived")) {
            addOnMessageReceivedListener((PropertyChangedListener) listener);
        }
        for (Object listener : ProjectedObjectEventHandlerCache.getEventHandlers(this, getHandle(), "OnClosed")) {
            addOnClosedListener((PropertyChangedListener) listener);
        }
    }
}
