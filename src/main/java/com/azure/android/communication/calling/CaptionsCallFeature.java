/*
 * Exposes the captions feature of a call through a native handle held by the CallFeature base
 * class. Callers fetch the captions object asynchronously and can subscribe to changes of the
 * active captions type. Instances are cached by handle in ProjectedObjectCache, and the private
 * getInstance lets the static event handler map a native handle back to its projection, then pass
 * the event to each listener in a copy-on-write list. Adding a listener updates that list, then
 * the ProjectedObjectEventHandlerCache used by restoreEventHandlers, then the native subscription,
 * in that order.
 */
package com.azure.android.communication.calling;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import java9.util.concurrent.CompletableFuture;
import java9.util.function.Supplier;

/**
* Call Captions support API.
 */
public final class CaptionsCallFeature extends CallFeature {
    /**
     * Per-class pool, used only by getCaptions.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private List<PropertyChangedListener> OnActiveCaptionsTypeChangedListeners = new CopyOnWriteArrayList<PropertyChangedListener>();
    /**
    * internal use only
     */
    public CaptionsCallFeature(long handle, boolean addRef) {
        // Storing the handle and handling addRef are left to CallFeature.
        super(handle, addRef);
    }
    /**
    * internal use only
     */
    public static CaptionsCallFeature getInstance(long handle, boolean addRef) {
        if(addRef)
        {
            // On a cache hit the listener releases one reference through the generic call-feature
            // release function.
            return (CaptionsCallFeature)ProjectedObjectCache.getOrCreate(handle, ModelClass.CaptionsCallFeature, CaptionsCallFeature.class, true, new ProjectedObjectCacheListener() {
                        @Override
                        public void onCacheHit()
                        {
                            NativeLibrary.sam_call_feature_release(handle);
                        }
                    });
        }
        else
        {
            return (CaptionsCallFeature)ProjectedObjectCache.getOrCreate(handle, ModelClass.CaptionsCallFeature, CaptionsCallFeature.class, false);
        }
    }
    /**
    * internal use only
     */
    public CaptionsCallFeature(long handle, boolean addRef, boolean subscribeToEvents) {
         this(handle, addRef);
         if (subscribeToEvents)
         {
            // Restored only after the handle is stored and the object cached, since re-adding
            // passes getHandle() to native code.
            restoreEventHandlers();
         }
    }
    /**
    * internal use only
     */
    private static CaptionsCallFeature getInstance(long handle) {
        return (CaptionsCallFeature)ProjectedObjectCache.getOrCreate(handle, ModelClass.CaptionsCallFeature, CaptionsCallFeature.class, false);
    }
    /**
    * internal use only
     */
    private static void OnActiveCaptionsTypeChangedStaticHandler(long handle, long args) {
        // If no projection is cached for the handle, the event is dropped.
        CaptionsCallFeature outerProjectedObject = CaptionsCallFeature.getInstance(handle);
        if(outerProjectedObject != null)
        {
            // An args handle of 0 reaches listeners as a null event.
            PropertyChangedEvent argsProjection = args != 0? PropertyChangedEvent.getInstance(args, false) : null;
            for(PropertyChangedListener eh : outerProjectedObject.OnActiveCaptionsTypeChangedListeners)
            {
                eh.onPropertyChanged(argsProjection);
            }
        }
    }
    /**
    * Add a listener to the OnActiveCaptionsTypeChanged event.
    * @param eh The listener implementation to be invoked when OnActiveCaptionsTypeChanged fires.
     */
    public void addOnActiveCaptionsTypeChangedListener(PropertyChangedListener eh) {
        OnActiveCaptionsTypeChangedListeners.add(eh);
        ProjectedObjectEventHandlerCache.addEventHandler(this, getHandle(), "OnActiveCaptionsTypeChanged", eh);
        // The native subscription is set again on each add, after the local list and the handler
        // cache are updated.
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_captions_call_feature_set_on_active_captions_type_changed(handle, getHandle(), this));
    }

    /**
    * Gets the Captions object.
     */
    public CompletableFuture<CallCaptions> getCaptions() {
        // Captures the handle at call time; the task wraps the result handle with
        // Factories.CallCaptionsFactory and addRef true, and an exception from checkStatus
        // completes the future exceptionally.
        final long _handle = handle;

        Supplier<CallCaptions> supplier = new Supplier<CallCaptions>() {
            @Override
            public CallCaptions get() {
                Out<Long> _result = new Out<Long>();
                NativeLibraryHelpers.checkStatus(_handle, NativeLibrary.sam_captions_call_feature_get_captions(_handle, _result));
                return Factories.CallCaptionsFactory(_result.value, true);
            }
        };

        return CompletableFuture.supplyAsync(supplier, executor);
    }

    /**
    * internal use only
     */
    @Override
    public long getHandle() {
        return handle;
    }
    /**
    * Remove a listener from OnActiveCaptionsTypeChanged event.
    * @param eh The listener implementation to unsubscribe.
     */
    public void removeOnActiveCaptionsTypeChangedListener(PropertyChangedListener eh) {
        OnActiveCaptionsTypeChangedListeners.remove(eh);
        // The native subscription is cleared with handle 0 and a null target only when the cache
        // call returns true.
        if (ProjectedObjectEventHandlerCache.removeEventHandler(this, getHandle(), "OnActiveCaptionsTypeChanged", eh)) {
                        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_captions_call_feature_set_on_active_captions_type_changed(handle, 0, null));
        }
    }

    /**
    * internal use only
     */
    public void restoreEventHandlers() {
        // Each cached listener goes through the full add path again, which also appends it to the
        // local list and sets the native subscription.
        for (Iterator<?> iterator = ProjectedObjectEventHandlerCache.getEventHandlers(this, getHandle(), "OnActiveCaptionsTypeChanged").iterator(); iterator.hasNext();) {
            PropertyChangedListener eh = (PropertyChangedListener) iterator.next();
            addOnActiveCaptionsTypeChangedListener(eh);
        }
    }
}
