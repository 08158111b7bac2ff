package com.azure.android.communication.calling;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A call feature that exposes data channel activity, sender creation and receiver creation events.
 * Its listeners are kept per projection and restored on a cache miss.
 */
public final class DataChannelCallFeature extends CallFeature {

    /**
     * Copy-on-write lists let the static handlers iterate while listeners are added or removed
     * concurrently.
     */
    private List<PropertyChangedListener> OnActiveChangedListeners = new CopyOnWriteArrayList<PropertyChangedListener>();

    private List<DataChannelReceiverCreatedListener> OnReceiverCreatedListeners = new CopyOnWriteArrayList<DataChannelReceiverCreatedListener>();

    /** PROJECTED OBJECT CONSTRUCTORS */

    /**
     * Creates a new instance of the instance of the projected object.
     * @param handle Handle of the call feature object.
     * @param skipRefCountIncrement True if we should not increment the ref count, else false.
     */
    public DataChannelCallFeature(long handle, boolean skipRefCountIncrement) {
        super(handle, skipRefCountIncrement);
    }

    /**
     * Get instance for given handle of projected object.
     * @param handle Handle of the projected COM object.
     * @param addRef True to add a reference on the object, else false.
     * @return The instance of the projected object.
     */
    public static DataChannelCallFeature getInstance(long handle, boolean addRef) {
        /* if we're adding the ref, we must be creating the first projection */
        if (addRef) {
            /* use the ModelClass version of getOrCreate to discard the ref
               count if the projected object already exists */
            DataChannelCallFeature projectedObject =
                ProjectedObjectCache.getOrCreate(
                    handle,
                    ModelClass.DataChannelCallFeature,
                    DataChannelCallFeature.class,
                    true,
                    new ProjectedObjectCacheListener() {
                        @Override
                        public void onCacheHit() {
                            // On a cache hit, the existing projection already owns a reference.
                            // The extra one taken for this lookup is released to keep the native
                            // count balanced.
                            NativeLibrary.sam_call_feature_release(handle);
                        }
                    });
            return projectedObject;
        }

        // Without addRef, no reference was taken, so nothing is released here.
        return DataChannelCallFeature.getInstance(handle);
    }

    /**
     * Get instance for given handle of projected object.
     * @param handle Handle of the projected COM object.
     * @return The instance of the projected object.
     */
    private static DataChannelCallFeature getInstance(long handle) {
        return ProjectedObjectCache.getOrCreate(handle, ModelClass.DataChannelCallFeature, DataChannelCallFeature.class, false);
    }

    /**
     * Creates a new instance of the instance of the projected object.
     *
     * @param handle Handle of the call feature object
     * @param skipRefCountIncrement True if we should not increment the ref count, else false
     * @param cacheMiss True to restore the cached event handlers
     */
    public DataChannelCallFeature(long handle, boolean skipRefCountIncrement, boolean cacheMiss) {
        // Handlers are restored only after the handle is stored and the projection is cached.
        this(handle, skipRefCountIncrement);
        if (cacheMiss) {
            this.restoreEventHandlers();
        }
    }

    /** EVENT HANDLERS */

    private static void OnActiveChangedStaticHandler(long handle, long eventHandler) {
        // If no projection is found for the handle, the event is dropped.
        DataChannelCallFeature instance = DataChannelCallFeature.getInstance(handle);
        if (instance != null) {

            PropertyChangedEvent event = eventHandler != 0 ?
                PropertyChangedEvent.getInstance(eventHandler, false) : null;
            for(PropertyChangedListener listener : instance.OnActiveChangedListeners)
            {
                listener.onPropertyChanged(event);
            }
        }
    }

    private static void OnReceiverCreatedStaticHandler(long handle, long eventHandler) {
        DataChannelCallFeature instance = DataChannelCallFeature.getInstance(handle);
        if (instance != null) {

            // A zero event handle reaches listeners as null. The false flag means no reference is
            // added.
            DataChannelReceiverCreatedEvent event = eventHandler != 0 ?
                DataChannelReceiverCreatedEvent.getInstance(eventHandler, false) : null;
            for(DataChannelReceiverCreatedListener listener : instance.OnReceiverCreatedListeners)
            {
                listener.onDataChannelReceiverCreated(event);
            }
        }
    }

    /** WRAPPERS - PUBLIC */

    /**
     * Add a listener to the OnActiveChanged event.
     *
     * @param listener Listener to be invoked when the OnActiveChanged event occurs.
     */
    public void addOnActiveChangedListener(PropertyChangedListener listener) {
        OnActiveChangedListeners.add(listener);
        ProjectedObjectEventHandlerCache.addEventHandler(this, getHandle(), "OnActiveChanged", listener);
        long eventHandler = getHandle();
        // The native callback is registered again on every add, with the handle as the event
        // token.
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_data_channel_call_feature_set_on_active_changed(handle, eventHandler, this));
    }

    /**
     * Add a listener to the OnReceiverCreated event.
     *
     * @param listener Listener to be invoked when the OnReceiverCreated event occurs.
     */
    public void addOnReceiverCreatedListener(DataChannelReceiverCreatedListener listener) {
        OnReceiverCreatedListeners.add(listener);
        ProjectedObjectEventHandlerCache.addEventHandler(this, getHandle(), "OnReceiverCreated", listener);
        long eventHandler = getHandle();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_data_channel_call_feature_set_on_receiver_created(handle, eventHandler, this));
    }

    /**
     * Gets a sender instance
     *
     * @param senderOptions options to pass to a sender
     * @return The sender.
     */
    public DataChannelSender getDataChannelSender(DataChannelSenderOptions senderOptions) {
        // Null options are passed to the native call as handle zero.
        long senderOptionsHandle = senderOptions != null ? senderOptions.getHandle() : 0;
        Out<Long> sender_out = new Out<Long>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_data_channel_call_feature_get_data_channel_sender(this.handle, senderOptionsHandle, sender_out));
        // A zero sender handle yields null. The true flag asks getInstance to add a reference.
        DataChannelSender senderLocal = sender_out.value != 0 ? DataChannelSender.getInstance(sender_out.value, true) : null;
        return senderLocal;
    }

    /**
     * Get handle of the call feature object
     *
     * @return Gets the handle of the call feature object
     */
    @Override
    public long getHandle() {
        return handle;
    }

    /**
     * Gets a value indicating whether call data channel is active.
     *
     * @return True if active, false otherwise
     */
    public boolean isActive() {
        Out<Boolean> isActive_out = new Out<Boolean>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_data_channel_call_feature_get_is_active(handle, isActive_out));
        return isActive_out.value;
    }

    /**
     * Remove a listener to the OnActiveChanged event.
     *
     * @param listener Listener to be removed from the OnActiveChanged event.
     */
    public void removeOnActiveChangedListener(PropertyChangedListener listener) {
        // The local removal always happens. The native callback is cleared only when the cache
        // removal returns true.
        OnActiveChangedListeners.remove(listener);
        if (ProjectedObjectEventHandlerCache.removeEventHandler(this, getHandle(), "OnActiveChanged", listener)) {
            long eventHandler = 0;
            NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_data_channel_call_feature_set_on_active_changed(handle, eventHandler, null));
        }
    }

    /**
     * Remove a listener to the OnReceiverCreated event.
     *
     * @param listener Listener to be removed from the OnReceiverCreated event.
     */
    public void removeOnReceiverCreatedListener(DataChannelReceiverCreatedListener listener) {
        OnReceiverCreatedListeners.remove(listener);
        // The receiver-created callback follows the same rule: it is cleared only when the cache
        // removal returns true.
        if (ProjectedObjectEventHandlerCache.removeEventHandler(this, getHandle(), "OnReceiverCreated", listener)) {
            long eventHandler = 0;
            NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_data_channel_call_feature_set_on_receiver_created(handle, eventHandler, null));
        }
    }

    public void restoreEventHandlers() {
        // Cached listeners for both events are replayed through the add methods, which register
        // their native callbacks again.
        for (Iterator iterator = ProjectedObjectEventHandlerCache.getEventHandlers(this, getHandle(), "OnActiveChanged").iterator(); iterator.hasNext();) {
            PropertyChangedListener handler = (PropertyChangedListener) iterator.next();
            addOnActiveChangedListener(handler);
        }
        for (Iterator iterator = ProjectedObjectEventHandlerCache.getEventHandlers(this, getHandle(), "OnReceiverCreated").iterator(); iterator.hasNext();) {
            DataChannelReceiverCreatedListener handler = (DataChannelReceiverCreatedListener) iterator.next();
            addOnReceiverCreatedListener(handler);
        }
    }
}
