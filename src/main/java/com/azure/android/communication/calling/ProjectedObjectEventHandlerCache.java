/*
 * Records event listeners per native handle and event name so they outlive any single wrapper
 * object. Adds and removes go through one guarded path that reports whether the event's handler
 * set is now empty, which callers use to decide when to detach native callbacks. Reads hand back
 * copies, and removing a cookie drops every event recorded for it. All changes to the map are made
 * under a lock on the map.
 */
package com.azure.android.communication.calling;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

class ProjectedObjectEventHandlerCache {

    /**
     * Selects whether addOrRemoveEventHandler inserts or deletes the handler.
     */
    public enum HandlerType {
        Add,
        Remove
    }

    /**
     * Cookie to event name to handler set; sets are created on first add and never pruned when
     * they become empty.
     */
    private static HashMap<Long, HashMap<String, Set<Object>>> tracked =
            new HashMap<Long, HashMap<String, Set<Object>>>();

    public ProjectedObjectEventHandlerCache() {}

    public static void addEventHandler(Object instance, long cookie, String methodName, Object handler) {
        addOrRemoveEventHandler(HandlerType.Add, instance, cookie, methodName, handler);
    }

    /**
     * Validates every argument first: a null instance, cookie 0, a blank event name or a null
     * handler throws IllegalArgumentException before any state changes.
     */
    private static boolean addOrRemoveEventHandler(HandlerType handlerType, Object instance, long cookie, String methodName, Object handler) {
        if (instance == null) {
            throw new IllegalArgumentException("Invalid instance");
        }
        if (cookie == 0) {
            throw new IllegalArgumentException(String.format("The value of %s is not valid.", instance.toString()));
        }
        if (methodName == null || methodName.trim().isEmpty()) {
            throw new IllegalArgumentException(String.format("The argument is either null, empty, or whitespace.", instance.toString()));
        }
        if (handler == null) {
            throw new IllegalArgumentException("The event handler cannot be null");
        }

        synchronized (tracked) {
            Set<Object> handlers = getOrInitializeEventHandlers(instance, cookie, methodName);
            if (handlerType == HandlerType.Add) {
                // Set semantics: adding the same handler twice keeps one entry.
                handlers.add(handler);
            }
            else {
                handlers.remove(handler);
            }

            // True means no handlers remain, for example after removing the only listener, or
            // after a remove on an event that never had any.
            if (handlers.isEmpty()) {
                return true;
            }

            return false;
        }
    }

    /**
     * An unknown cookie or event name yields an empty immutable set rather than null.
     */
    public static <T> Set<T> getEventHandlers(Object instance, long cookie, String methodName) {
        if (instance == null) {
            throw new IllegalArgumentException("Invalid instance");
        }
        if (cookie == 0) {
            throw new IllegalArgumentException(String.format("The value of %s is not valid.", instance.toString()));
        }
        if (methodName == null || methodName.trim().isEmpty()) {
            throw new IllegalArgumentException(String.format("The argument is either null, empty, or whitespace."));
        }
        synchronized (tracked) {
            HashMap<String, Set<Object>> eventInfo = tracked.get(cookie);
            if (eventInfo == null) {
                return Collections.emptySet();
            }

            Set<Object> eventHandlers = eventInfo.get(methodName);
            if (eventHandlers == null) {
                return Collections.emptySet();
            }

            // Returns a copy, not the live set. Later adds and removes do not change it.
            return new HashSet<T>((Set<T>) eventHandlers);
        }
    }

    /**
     * Creates and stores an empty set on first use; callers hold the lock on the map.
     */
    private static Set<Object> getOrInitializeEventHandlers(Object instance, long cookie, String methodName) {
        HashMap<String, Set<Object>> events = getOrInitializeEvents(instance, cookie);
        Set<Object> handlers = events.get(methodName);
        if (handlers == null) {
            handlers = new HashSet<Object>();
            events.put(methodName, handlers);
        }
        return handlers;
    }

    /**
     * Inserts an empty event map for a new cookie; runs only under the lock taken by
     * addOrRemoveEventHandler.
     */
    private static HashMap<String, Set<Object>> getOrInitializeEvents(Object instance, long cookie) {
        HashMap<String, Set<Object>> events = tracked.get(cookie);
        if (events == null) {
            events = new HashMap<String, Set<Object>>();
            tracked.put(cookie, events);
        }
        return events;
    }

    public static boolean isEmpty() {
        return tracked.size() == 0;
    }

    /**
     * Drops every event and handler for the cookie; cookie 0 is rejected.
     */
    public static void remove(long cookie) {
        if (cookie == 0) {
            throw new IllegalArgumentException(String.format("The cookie is not valid: %d.", cookie));
        }

        synchronized (tracked) {
            tracked.remove(cookie);
        }
    }

    /**
     * The return value is true when the event has no handlers left after this removal.
     */
    public static boolean removeEventHandler(Object instance, long cookie, String methodName, Object handler) {
        return addOrRemoveEventHandler(HandlerType.Remove, instance, cookie, methodName, handler);
    }
}
