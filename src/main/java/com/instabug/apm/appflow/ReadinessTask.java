/*
 * Runs on the controller's executor. It passes the session ids in the readiness map to the app
 * flow handler and marks each session that comes back as not ready. Any non-empty answer also sets
 * the controller's dataReady flag.
 */
package com.instabug.apm.appflow;

import com.instabug.apm.appflow.handler.AppFlowHandler;
import com.instabug.apm.v3_session_data_readiness.SessionReadinessState;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ReadinessTask implements Callable {
    public final DataReadinessController parent;
    public final Map entries;

    public ReadinessTask(DataReadinessController dataReadinessController, LinkedHashMap map) {
        this.parent = dataReadinessController;
        this.entries = map;
    }

    @Override
    public final Object call() {
        AppFlowHandler flowHandler = parent.flowHandler;
        Map entries = this.entries;
        // The map's keys go through CollectionsKt.D0 before filtering; since the map is a
        // LinkedHashMap, the keys keep their insertion order.
        List filteredSessionIds = flowHandler.filterSessions(CollectionsKt.D0(entries.keySet()));
        Unit unit = null;
        // A null result leaves every entry and the flag untouched and makes call return null
        // instead of Unit.
        if (filteredSessionIds != null) {
            if (!filteredSessionIds.isEmpty()) {
                parent.dataReady = true;
            }
            // Entries of the returned sessions are marked as not ready
            Iterator it = filteredSessionIds.iterator();
            while (it.hasNext()) {
                SessionReadinessState readinessEntry = (SessionReadinessState) entries.get(it.next());
                // Returned ids that are not keys in the map are skipped.
                if (readinessEntry != null) {
                    readinessEntry.ready = false;
                }
            }
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
