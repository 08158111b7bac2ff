/*
 * Converts a list of AppFlowSnapshot objects into a JSONArray with one JSONObject per flow, or
 * returns null for a null or empty list. Each object gets the fixed keys bg, n, st, if and fsid.
 * It then gets either a duration in microseconds under dmus or, when no valid duration exists, an
 * end reason under er. A non-empty attributes map is nested under att. Any exception, including
 * the checked JSONException, leaves through rethrow unchanged.
 */
package com.instabug.apm.appflow.map;

import com.instabug.apm.appflow.model.AppFlowSnapshot;
import com.instabug.library.map.Mapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SessionJsonMapper implements Mapper {
    @Override
    public final Object map(Object o) {
        try {
            // The cast checks only that the input is a List; a non-snapshot element fails with
            // ClassCastException inside the loop.
            List<AppFlowSnapshot> snapshots = (List<AppFlowSnapshot>) o;
            JSONArray jSONArray = null;
            if (snapshots != null) {
                // An empty list maps to null rather than an empty JSONArray.
                List<AppFlowSnapshot> list = snapshots.isEmpty() ? null : snapshots;
                if (list != null) {
                    ArrayList arrayList = new ArrayList(CollectionsKt.r(10, list));
                    for (AppFlowSnapshot snapshot : list) {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("bg", snapshot.background);
                        jSONObject.put("n", snapshot.name);
                        jSONObject.put("st", snapshot.startTime);
                        // if is always written as true, whatever the snapshot holds.
                        jSONObject.put("if", true);
                        jSONObject.put("fsid", snapshot.sessionId);
                        Long l = snapshot.endTimeMicros;
                        Long l2 = null;
                        if (l != null) {
                            long longValue = l.longValue();
                            // An end time earlier than startTimeMicros is discarded, so no
                            // duration is written. Example: start 5000, end 4000 sets l to null
                            // and the snapshot falls through to the end-reason branch.
                            if (!(longValue >= snapshot.startTimeMicros)) {
                                l = null;
                            }
                            if (l != null) {
                                // Duration is end minus start in microseconds; start 1000 and end
                                // 4500 give dmus 3500.
                                l2 = Long.valueOf(l.longValue() - snapshot.startTimeMicros);
                            }
                        }
                        // Flows without a valid duration are reported with their end reason instead
                        if (l2 == null) {
                            int i = snapshot.endReason;
                            // endReason 1 maps to abandonment and 2 to force_abandonment; any
                            // other value adds no er key, so such a flow carries neither dmus nor
                            // er.
                            String str = i != 1 ? i != 2 ? null : "force_abandonment" : "abandonment";
                            if (str != null) {
                                jSONObject.put("er", str);
                            }
                        } else {
                            jSONObject.put("dmus", l2.longValue());
                        }
                        Map map = snapshot.attributes;
                        // attributes must be non-null, since isEmpty is called on it directly; an
                        // empty map adds no att key.
                        if (!map.isEmpty()) {
                            jSONObject.put("att", new JSONObject(map));
                        }
                        arrayList.add(jSONObject);
                    }
                    jSONArray = new JSONArray(arrayList);
                }
            }
            return jSONArray;
        } catch (Throwable undeclared) {
            // The catch rethrows through rethrow, so callers get the original throwable rather
            // than a wrapped one.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable passes through as is; the declared
        // RuntimeException return is never produced and only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

    public static final class Companion {
    }
}
