package com.azure.android.communication.calling;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A call feature that exposes content sharing state, type and info, plus two change events whose
 * listeners are kept per projection and restored on a cache miss.
 */
public final class ContentSharingCallFeature extends CallFeature {

    /**
     * Both lists are copy-on-write so that static handlers can loop over them while listeners
     * change on other threads.
     */
    private List<PropertyChangedListener> OnContentSharingInfoChangedListeners = new CopyOnWriteArrayList<PropertyChangedListener>();

    private List<PropertyChangedListener> OnStateChangedListeners = new CopyOnWriteArrayList<PropertyChangedListener>();

    /** PROJECTED OBJECT CONSTRUCTORS */

    public ContentSharingCallFeature(long handle, boolean skipRefCountIncrement) {
        super(handle, skipRefCountIncrement);
    }

    /**
     * Get instance for given handle of projected object.
     * @param handle Handle of the projected COM object.
     * @param addRef True to add a reference on the object, else false.
     * @return The instance of the projected object.
     */
    public static ContentSharingCallFeature getInstance(long handle, boolean addRef) {
        /* if we're adding the ref, we must be creating the first projection */
        if (addRef) {
            /* use the ModelClass version of getOrCreate to discard the ref
               count if the projected object already exists */
            ContentSharingCallFeature projectedObject =
                ProjectedObjectCache.getOrCreate(
                    handle,
                    ModelClass.ContentSharingCallFeature,
                    ContentSharingCallFeature.class,
                    true,
                    new ProjectedObjectCacheListener() {
                        @Override
                        public void onCacheHit() {
                            // On a cache hit, the existing projection already owns a reference.
                            // The one taken for this lookup is released, so repeated lookups keep
                            // the native count balanced.
                            NativeLibrary.sam_call_feature_release(handle);
                        }
                    });
            return projectedObject;
        }

        // Without addRef, no reference was taken, so the lookup needs no release on a cache hit.
        return ContentSharingCallFeature.getInstance(handle);
    }

    /**
     * Get instance for given handle of projected object.
     * @param handle Handle of the projected COM object.
     * @return The instance of the projected object.
     */
    private static ContentSharingCallFeature getInstance(long handle) {
        return ProjectedObjectCache.getOrCreate(handle, ModelClass.ContentSharingCallFeature, ContentSharingCallFeature.class, false);
    }

    /**
     * Creates a new instance of the instance of the projected object.
     *
     * @param handle Handle of the call feature object
     * @param skipRefCountIncrement True if we should not increment the ref count, else false
     * @param cacheMiss True to restore the cached event handlers
     */
    public ContentSharingCallFeature(long handle, boolean skipRefCountIncrement, boolean cacheMiss) {
        // Restoring comes after the base constructor so that getHandle() returns the stored handle
        // and the object is already cached.
        this(handle, skipRefCountIncrement);
        if (cacheMiss) {
            this.restoreEventHandlers();
        }
    }

    /** EVENT HANDLERS */

    private static void OnContentSharingInfoChangedStaticHandler(long handle, long eventHandler) {
        // If no projection exists for the handle, the event is dropped.
        ContentSharingCallFeature instance = ContentSharingCallFeature.getInstance(handle);
        if (instance != null) {

            // A zero event handle is passed to listeners as null.
            PropertyChangedEvent event = eventHandler != 0 ?
                PropertyChangedEvent.getInstance(eventHandler, false) : null;
            for(PropertyChangedListener listener : instance.OnContentSharingInfoChangedListeners)
            {
                listener.onPropertyChanged(event);
            }
        }
    }

    private static void OnStateChangedStaticHandler(long handle, long eventHandler) {
        ContentSharingCallFeature instance = ContentSharingCallFeature.getInstance(handle);
        if (instance != null) {

            PropertyChangedEvent event = eventHandler != 0 ?
                PropertyChangedEvent.getInstance(eventHandler, false) : null;
            for(PropertyChangedListener listener : instance.OnStateChangedListeners)
            {
                listener.onPropertyChanged(event);
            }
        }
    }

    /** WRAPPERS - PUBLIC */

    /**
     * Add a listener to the OnContentSharingInfoChanged event.
     *
     * @param listener Listener to be invoked when the OnContentSharingInfoChanged event occurs.
     */
    public void addOnContentSharingInfoChangedListener(PropertyChangedListener listener) {
        // The listener is stored locally and in the handler cache before native registration, so a
        // recreated projection can restore it. Native registration repeats on every add.
        OnContentSharingInfoChangedListeners.add(listener);
        ProjectedObjectEventHandlerCache.addEventHandler(this, getHandle(), "OnContentSharingInfoChanged", listener);
        long eventHandler = getHandle();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_content_sharing_call_feature_set_on_content_sharing_info_changed(handle, eventHandler, this));
    }

    /**
     * Add a listener to the OnStateChanged event.
     *
     * @param listener Listener to be invoked when a OnStateChanged event occurs.
     */
    public void addOnStateChangedListener(PropertyChangedListener listener) {
        OnStateChangedListeners.add(listener);
        ProjectedObjectEventHandlerCache.addEventHandler(this, getHandle(), "OnStateChanged", listener);
        long eventHandler = getHandle();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_content_sharing_call_feature_set_on_state_changed(handle, eventHandler, this));
    }

    /**
     * Gets the current content sharing info
     *
     * @return Content sharing info
     */
    public ContentSharingInfo getContentSharingInfo() {
        Out<Long> contentSharingInfo_out = new Out<Long>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_content_sharing_call_feature_get_content_sharing_info(this.handle, contentSharingInfo_out));
        // A zero native result maps to a null ContentSharingInfo.
        ContentSharingInfo contentSharingInfoLocal = contentSharingInfo_out.value != 0 ? Factories.ContentSharingInfoFactory(contentSharingInfo_out.value, true) : null;
        return contentSharingInfoLocal;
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
     * Gets the content sharing state
     *
     * @return Content sharing state
     */
    public ContentSharingState getState() {
        Out<ContentSharingState> state_out = new Out<ContentSharingState>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_content_sharing_call_feature_get_state(handle, state_out));
        return state_out.value;
    }

    /**
     * Gets the content sharing type
     *
     * @return Content sharing type
     */
    public ContentSharingType getType() {
        Out<ContentSharingType> type_out = new Out<ContentSharingType>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_content_sharing_call_feature_get_type(handle, type_out));
        return type_out.value;
    }

    /**
     * Remove a listener to the OnContentSharingInfoChanged event.
     *
     * @param listener Listener to be removed from the OnContentSharingInfoChanged event.
     */
    public void removeOnContentSharingInfoChangedListener(PropertyChangedListener listener) {
        // The local removal always happens. The native callback is cleared only when the cache
        // removal returns true.
        OnContentSharingInfoChangedListeners.remove(listener);
        if (ProjectedObjectEventHandlerCache.removeEventHandler(this, getHandle(), "OnContentSharingInfoChanged", listener)) {
            long eventHandler = 0;
            NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_content_sharing_call_feature_set_on_content_sharing_info_changed(handle, eventHandler, null));
        }
        
    }

    /**
     * Remove a listener to the OnStateChanged event.
     *
     * @param listener Listener to be removed from the OnStateChanged event.
     */
    public void removeOnStateChangedListener(PropertyChangedListener listener) {
        // This follows the same rule as the info listener: the native state-change callback is
        // cleared only when the cache removal returns true.
        OnStateChangedListeners.remove(listener);
        if (ProjectedObjectEventHandlerCache.removeEventHandler(this, getHandle(), "OnStateChanged", listener)) {
            long eventHandler = 0;
            NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_content_sharing_call_feature_set_on_state_changed(handle, eventHandler, null));
        }        
    }

    public void restoreEventHandlers() {
        // Cached listeners for both events are replayed through the add methods, which also
        // register their native callbacks again.
        for (Iterator iterator = ProjectedObjectEventHandlerCache.getEventHandlers(this, getHandle(), "OnContentSharingInfoChanged").iterator(); iterator.hasNext();) {
            PropertyChangedListener handler = (PropertyChangedListener) iterator.next();
            addOnContentSharingInfoChangedListener(handler);
        }
        for (Iterator iterator = ProjectedObjectEventHandlerCache.getEventHandlers(this, getHandle(), "OnStateChanged").iterator(); iterator.hasNext();) {
            PropertyChangedListener handler = (PropertyChangedListener) iterator.next();
            addOnStateChangedListener(handler);
        }
    }
}
