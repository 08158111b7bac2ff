/*
 * Wraps a native call-lobby object held through a numeric handle, letting callers list waiting
 * participants, admit some or all of them, reject one, and listen for participant updates. Each
 * constructor registers the instance in ProjectedObjectCache under its handle, and the getInstance
 * methods look projections up there so a handle maps back to one Java object. Admit and reject run
 * their native calls on a shared cached thread pool and report through futures. getParticipants
 * and listener changes call native code on the caller's thread. Listeners are kept both in a
 * per-instance list and in ProjectedObjectEventHandlerCache, from which restoreEventHandlers
 * re-subscribes them.
 */
package com.azure.android.communication.calling;

import com.azure.android.communication.common.CommunicationIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import java9.util.concurrent.CompletableFuture;
import java9.util.function.Supplier;

/**
* Call lobby
 */
public final class CallLobby {
    /**
     * Shared by every CallLobby; a cached pool starts a new thread when none is idle, so
     * concurrent admit calls are not queued behind one another.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Copy-on-write so the event handler can iterate it while listeners are added or removed on
     * other threads, without a ConcurrentModificationException.
     */
    private List<ParticipantsUpdatedListener> OnLobbyParticipantsUpdatedListeners = new CopyOnWriteArrayList<ParticipantsUpdatedListener>();
    /**
    * internal use only
     */
    public CallLobby(long handle, boolean addRef) {
        this.handle = handle;
        // A false addRef makes the constructor take its own native reference; with true, the
        // reference that came with the handle is used as is.
        if(!addRef)
        {
            NativeLibrary.sam_call_lobby_addref(handle);
        }
        // This registration is what lets getInstance and the static event handler map the handle
        // back to this object.
        ProjectedObjectCache.add(this, this.handle);
    }
    /**
    * internal use only
     */
    public static CallLobby getInstance(long handle, boolean addRef) {
        if(addRef)
        {
            // With addRef true, the listener releases one native reference on the handle when the
            // cache already holds a projection for it.
            return (CallLobby)ProjectedObjectCache.getOrCreate(handle, ModelClass.CallLobby, CallLobby.class, true, new ProjectedObjectCacheListener() {
                        @Override
                        public void onCacheHit()
                        {
                            NativeLibrary.sam_call_lobby_release(handle);
                        }
                    });
        }
        else
        {
            return (CallLobby)ProjectedObjectCache.getOrCreate(handle, ModelClass.CallLobby, CallLobby.class, false);
        }
    }
    /**
    * internal use only
     */
    private static CallLobby getInstance(long handle) {
        return (CallLobby)ProjectedObjectCache.getOrCreate(handle, ModelClass.CallLobby, CallLobby.class, false);
    }
    /**
    * internal use only
     */
    public CallLobby(long handle, boolean addRef, boolean subscribeToEvents) {
         this(handle, addRef);
         if (subscribeToEvents)
         {
            // Subscriptions are restored only after the two-argument constructor has stored the
            // handle and cached the object, because re-adding a listener passes getHandle() to
            // native code.
            restoreEventHandlers();
         }
    }
    /**
    * internal use only
     */
    private static void OnLobbyParticipantsUpdatedStaticHandler(long handle, long args) {
        // Looks the projection up by native handle; if none is found the event is dropped and no
        // listener runs.
        CallLobby outerProjectedObject = CallLobby.getInstance(handle);
        if(outerProjectedObject != null)
        {
            // An args handle of 0 reaches listeners as a null event instead of being wrapped.
            ParticipantsUpdatedEvent argsProjection = args != 0? ParticipantsUpdatedEvent.getInstance(args, false) : null;
            for(ParticipantsUpdatedListener eh : outerProjectedObject.OnLobbyParticipantsUpdatedListeners)
            {
                eh.onParticipantsUpdated(argsProjection);
            }
        }
    }
    long handle;
    /**
     * Copies the handle and array into finals so the pool task uses the values at call time; the
     * native call gets the array and its length, and the result handle is wrapped with addRef
     * true. If checkStatus throws inside the task, the future completes exceptionally instead of
     * throwing to the caller.
     */
    private CompletableFuture<AdmitParticipantsResult> admitInternal(String[] participants)
    {
        final long _handle = handle;
        final String[] _participants = participants;

        Supplier<AdmitParticipantsResult> supplier = new Supplier<AdmitParticipantsResult>() {
            @Override
            public AdmitParticipantsResult get() {
                Out<Long> _result = new Out<Long>();
                NativeLibraryHelpers.checkStatus(_handle, NativeLibrary.sam_call_lobby_admit_internal(_handle, _participants, _participants.length, _result));
                return AdmitParticipantsResult.getInstance(_result.value, true);
            }
        };

        return CompletableFuture.supplyAsync(supplier, executor);
    }

    /**
     * Same pattern as admitInternal for a single MRI string, with no result value to wrap.
     */
    private CompletableFuture<Void> rejectInternal(String participant)
    {
        final long _handle = handle;
        final String _participant = participant;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                NativeLibraryHelpers.checkStatus(_handle, NativeLibrary.sam_call_lobby_reject_internal(_handle, _participant));
            }
        };

        return CompletableFuture.B(runnable, executor);
    }

    /**
    * Add a listener to the OnLobbyParticipantsUpdated event.
    * @param eh The listener implementation to be invoked when OnLobbyParticipantsUpdated fires.
     */
    public void addOnLobbyParticipantsUpdatedListener(ParticipantsUpdatedListener eh) {
        // Order: the local list first so dispatch can reach the listener, then the handler cache
        // that restoreEventHandlers reads, then the native subscription, which is set again on
        // every add.
        OnLobbyParticipantsUpdatedListeners.add(eh);
        ProjectedObjectEventHandlerCache.addEventHandler(this, getHandle(), "OnLobbyParticipantsUpdated", eh);
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_call_lobby_set_on_lobby_participants_updated(handle, getHandle(), this));
    }

    /**
    * Admit participants from call lobby
     */
    public CompletableFuture<AdmitParticipantsResult> admit(Iterable<CommunicationIdentifier> identifiers) {
        return admitInternal(IdentifierHelpers.convertIdentifiersToMris(identifiers));
    }

    /**
    * Admit all waiting participants from call lobby
     */
    public CompletableFuture<AdmitAllParticipantsResult> admitAll() {
        // Captures the handle before queuing so the task uses the value at call time, even if
        // finalize later zeroes the field.
        final long _handle = handle;

        Supplier<AdmitAllParticipantsResult> supplier = new Supplier<AdmitAllParticipantsResult>() {
            @Override
            public AdmitAllParticipantsResult get() {
                Out<Long> _result = new Out<Long>();
                NativeLibraryHelpers.checkStatus(_handle, NativeLibrary.sam_call_lobby_admit_all(_handle, _result));
                return AdmitAllParticipantsResult.getInstance(_result.value, true);
            }
        };

        return CompletableFuture.supplyAsync(supplier, executor);
    }

    /**
    * internal use only
     */
    @Override
    public void finalize() {
        // Drops this object's native reference; after zeroing, getHandle returns 0.
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_call_lobby_release(handle));
        this.handle = 0;
    }

    /**
    * internal use only
     */
    public long getHandle() {
        return handle;
    }

    /**
    * Returns list of remote participants in the lobby.
     */
    public List<RemoteParticipant> getParticipants() {
        Out<long[]> hRawResult = new Out<long[]>();
        Out<Integer> hRawResultLen = new Out<Integer>();
        // Native code fills an array of participant handles, and the loop takes its size from that
        // array rather than from the separate length output.
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_call_lobby_get_participants(handle, hRawResult, hRawResultLen));
        List<RemoteParticipant> outputList = new ArrayList<RemoteParticipant>();
        for(int i=0, len=hRawResult.value.length; i<len; ++i) {
            RemoteParticipant inputElement = RemoteParticipant.getInstance(hRawResult.value[i], true);
            outputList.add(inputElement);
        }
        // An empty handle array yields an empty list; callers get a read-only view and cannot add
        // or remove entries.
        return Collections.unmodifiableList(outputList);
    }

    /**
    * Reject a participant from call lobby
     */
    public CompletableFuture<Void> reject(CommunicationIdentifier identifier) {
        return rejectInternal(IdentifierHelpers.toMRI(identifier));
    }

    /**
    * Remove a listener from OnLobbyParticipantsUpdated event.
    * @param eh The listener implementation to unsubscribe.
     */
    public void removeOnLobbyParticipantsUpdatedListener(ParticipantsUpdatedListener eh) {
        OnLobbyParticipantsUpdatedListeners.remove(eh);
        // The native subscription is cleared, with handle 0 and a null target, only when the cache
        // call returns true; otherwise it is left in place.
        if (ProjectedObjectEventHandlerCache.removeEventHandler(this, getHandle(), "OnLobbyParticipantsUpdated", eh)) {
                        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_call_lobby_set_on_lobby_participants_updated(handle, 0, null));
        }
    }

    /**
    * internal use only
     */
    public void restoreEventHandlers() {
        // Each cached listener goes through the full add path again, which also appends it to the
        // local list and sets the native subscription once more.
        for (Iterator<?> iterator = ProjectedObjectEventHandlerCache.getEventHandlers(this, getHandle(), "OnLobbyParticipantsUpdated").iterator(); iterator.hasNext();) {
            ParticipantsUpdatedListener eh = (ParticipantsUpdatedListener) iterator.next();
            addOnLobbyParticipantsUpdatedListener(eh);
        }
    }
}
