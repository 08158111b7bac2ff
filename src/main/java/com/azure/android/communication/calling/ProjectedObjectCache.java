/*
 * Maps native handles (cookies) to weakly held Java wrappers so that each handle yields one
 * wrapper while it is reachable. getOrCreate returns a live cached wrapper or builds a new one
 * through a factory and records it. A cache-hit listener lets callers undo reference counting they
 * did in advance. Cleanup, triggered from native code, drops both this entry and the handle's
 * event handlers. All map changes are made under a lock on the map itself.
 */
package com.azure.android.communication.calling;

import java.lang.ref.WeakReference;
import java.util.HashMap;

class ProjectedObjectCache {
    /**
     * Weak values let unused wrappers be collected; a cleared reference is treated the same as a
     * missing entry.
     */
    private static HashMap<Long, WeakReference<Object>> tracked = new HashMap<Long, WeakReference<Object>>();

    public static <T> T getOrCreate(long cookie, ModelClass modelClass, Class<T> clazz, boolean addRef) {
        return getOrCreate(cookie, modelClass, clazz, addRef, null);
    }

    /**
     * Cookie 0 is rejected. The lookup and the insert happen under one lock, so two threads asking
     * for the same cookie get the same wrapper.
     */
    public static <T> T getOrCreate(long cookie, ModelClass modelClass, Class<T> clazz, boolean addRef, ProjectedObjectCacheListener cacheListener) {
        if (cookie == 0) {
            throw new IllegalArgumentException(String.format("The cookie is not valid: {%d}.", cookie));
        }

        Object instance;
        synchronized (tracked) {
            WeakReference<Object> reference = tracked.get(cookie);
            // Recreates the wrapper when the entry is missing or its referent has been collected.
            if (reference == null || ((instance = reference.get()) == null)) {
                instance = ProjectedObjectFactory.create(cookie, modelClass, addRef);
                tracked.put(cookie, new WeakReference<Object>(instance));
            }
            else {
                if (cacheListener != null) {
                    // Runs only on a hit, still under the lock.
                    cacheListener.onCacheHit();
                }
            }
        }

        // Throws ClassCastException if the cached object for this cookie is of another type.
        return clazz.cast(instance);
    }

    public static <T> T getOrCreate(long cookie, Class<T> clazz, boolean addRef) {
        return getOrCreate(cookie, clazz, addRef, null);
    }

    public static <T> T getOrCreate(long cookie, Class<T> clazz, boolean addRef, ProjectedObjectCacheListener cacheListener) {
        if (cookie == 0) {
            throw new IllegalArgumentException(String.format("The cookie is not valid: {%d}.", cookie));
        }

        Object instance;
        synchronized (tracked) {
            WeakReference<Object> reference = tracked.get(cookie);
            if (reference == null || ((instance = reference.get()) == null)) {
                // Same flow as the ModelClass overload but builds through Factories keyed by the
                // requested class.
                instance = Factories.GetFactoryForClass(cookie, addRef, clazz);
                tracked.put(cookie, new WeakReference<Object>(instance));
            }
            else {
                if (cacheListener != null) {
                    cacheListener.onCacheHit();
                }
            }
        }

        return clazz.cast(instance);
    }

    public ProjectedObjectCache() {}

    /**
     * Called from native code when a handle is torn down; both caches forget the cookie.
     */
    private static void ProjectedObjectCleanupStaticHandler(long cookie) {
        ProjectedObjectCache.remove(cookie);
        ProjectedObjectEventHandlerCache.remove(cookie);
    }

    /**
     * Used by wrapper constructors; an existing live entry is kept and the new instance is not
     * recorded.
     */
    public static void add(Object instance, long cookie) {
        if (instance == null) {
            throw new IllegalArgumentException("Invalid instance");
        }
        if (cookie == 0) {
            throw new IllegalArgumentException(String.format("The value of %s is not valid.", instance.toString()));
        }

        synchronized (tracked) {
            WeakReference<Object> reference = tracked.get(cookie);

            if (reference == null) {
                tracked.put(cookie, new WeakReference<Object>(instance));
            } else if (reference.get() == null) {
                tracked.put(cookie, new WeakReference<Object>(instance));
            }
        }
    }

    public static boolean isEmpty() {
        return tracked.size() == 0;
    }

    /**
     * Cookie 0 is rejected; removing an unknown cookie does nothing.
     */
    public static void remove(long cookie) {
        if (cookie == 0) {
            throw new IllegalArgumentException(String.format("The cookie is not valid: {%d}.", cookie));
        }

        synchronized (tracked) {
            tracked.remove(cookie);
        }
    }


}
