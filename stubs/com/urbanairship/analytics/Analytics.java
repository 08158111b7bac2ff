// Stand-in for the Airship SDK's Analytics (com.urbanairship.analytics), which no registry serves: only the
// members the app calls. Events are kept in memory, up to the last 100, and sent nowhere.
package com.urbanairship.analytics;

import java.util.ArrayDeque;
import java.util.Deque;

public class Analytics {
    private static final int MAX_EVENTS = 100;
    private final Deque<CustomEvent> events = new ArrayDeque<>();

    public synchronized void addEvent(CustomEvent event) {
        if (events.size() == MAX_EVENTS) {
            events.removeFirst();
        }
        events.addLast(event);
    }
}
