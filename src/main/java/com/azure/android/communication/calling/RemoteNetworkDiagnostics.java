/*
 * Wraps a native remote network diagnostics handle and relays changes to its network-unavailable
 * flag to Java listeners. Adding a listener stores it in an instance list, records it in
 * ProjectedObjectEventHandlerCache and registers this object with native code. Native callbacks
 * reach the static handler, which finds the wrapper by cookie and notifies every listener in the
 * list. Removing a listener clears the native registration when the cache removal returns true,
 * and restoreEventHandlers replays the cached listeners.
 */
package com.azure.android.communication.calling;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RemoteNetworkDiagnostics {

    long handle;
    /**
     * Copy-on-write lets listeners change the list during dispatch; each notification iterates a
     * snapshot.
     */
    private List<RemoteDiagnosticFlagChangedListener> OnIsNetworkUnavailableChangedListeners = new CopyOnWriteArrayList<RemoteDiagnosticFlagChangedListener>();

    public RemoteNetworkDiagnostics(long handle, boolean keepAlive) {
        this.handle = handle;
        // With keepAlive false the wrapper takes a new native reference; with true it adopts the
        // caller's.
        if (!keepAlive) {
            NativeLibrary.sam_remote_network_diagnostics_addref(this.handle);
        }
        ProjectedObjectCache.add(this, this.handle);
    }

    public static RemoteNetworkDiagnostics getInstance(final long cookie, boolean keepAlive) {
        if (keepAlive) {
            // On a cache hit the surplus passed reference is released.
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.RemoteNetworkDiagnostics, RemoteNetworkDiagnostics.class, true, new ProjectedObjectCacheListener() {
                @Override
                public void onCacheHit() {
                    NativeLibrary.sam_remote_network_diagnostics_release(cookie);
                }
            });
        }
        else {
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.RemoteNetworkDiagnostics, RemoteNetworkDiagnostics.class, false);
        }
    }

    /**
     * Looks up the wrapper by cookie for callbacks, without the keepAlive release path.
     */
    private static RemoteNetworkDiagnostics getInstance(long cookie) {
        return ProjectedObjectCache.getOrCreate(cookie, ModelClass.RemoteNetworkDiagnostics, RemoteNetworkDiagnostics.class, false);
    }

    public RemoteNetworkDiagnostics(long handle, boolean keepAlive, boolean restoreEventHandlers) {
        // The handle must be set before cached handlers are replayed.
        this(handle, keepAlive);
        if (restoreEventHandlers) {
            restoreEventHandlers();
        }
    }

    private static void OnIsNetworkUnavailableChangedStaticHandler(long cookie, long native_args_handle) {
        RemoteNetworkDiagnostics instance = getInstance(cookie);
        // If no wrapper exists for the cookie, the callback is ignored.
        if (instance != null) {
            // Args are wrapped with keepAlive false, so they hold their own reference; a zero
            // handle becomes null.
            RemoteDiagnosticFlagChangedEvent args = (native_args_handle != 0) ? RemoteDiagnosticFlagChangedEvent.getInstance(native_args_handle, false) : null;
            for (RemoteDiagnosticFlagChangedListener listener : instance.OnIsNetworkUnavailableChangedListeners) {
                listener.onRemoteDiagnosticFlagChanged(args);
            }
        }
    }

    public void addOnIsNetworkUnavailableChangedListener(RemoteDiagnosticFlagChangedListener listener) {
        OnIsNetworkUnavailableChangedListeners.add(listener);
        // The handle doubles as the cookie that native code passes back to the static handler.
        ProjectedObjectEventHandlerCache.addEventHandler(this, getHandle(), "OnIsNetworkUnavailableChanged", listener);
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_remote_network_diagnostics_set_on_is_network_unavailable_changed(
            this.handle,
            getHandle(),
            this));
    }

    @Override
    public void finalize() {
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_remote_network_diagnostics_release(
            this.handle));
        this.handle = 0;
    }

    public long getHandle() {
        return this.handle;
    }

    public void removeOnIsNetworkUnavailableChangedListener(RemoteDiagnosticFlagChangedListener listener) {
        OnIsNetworkUnavailableChangedListeners.remove(listener);
        // Cookie 0 and a null target unregister the native callback.
        if (ProjectedObjectEventHandlerCache.removeEventHandler(this, getHandle(), "OnIsNetworkUnavailableChanged", listener))
        {
            NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_remote_network_diagnostics_set_on_is_network_unavailable_changed(
                this.handle,
                0,
                null));
        }
    }

    public void restoreEventHandlers() {
        // Each cached listener goes back through the add method, so both the list and the native
        // registration are rebuilt.
        for (Iterator iterator = ProjectedObjectEventHandlerCache.getEventHandlers(this, getHandle(), "OnIsNetworkUnavailableChanged").iterator(); iterator.hasNext();) {
            RemoteDiagnosticFlagChangedListener listener = (RemoteDiagnosticFlagChangedListener) iterator.next();
            addOnIsNetworkUnavailableChangedListener(listener);
        }
    }


}
