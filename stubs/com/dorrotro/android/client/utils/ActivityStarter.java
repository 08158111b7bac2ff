// Stand-in for the FIDO UAF client SDK's ActivityStarter (com.dorrotro.android.client.utils), which no registry
// serves and the tree lacks: only the members the SDK's activities and their callers use. startActivityForResult
// starts an activity from a worker thread and waits until the activity reports a result; an activity idle for the
// timeout (seconds, 0 = none) is marked Inactive and finished, and reports its own timeout result.
package com.dorrotro.android.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class ActivityStarter {
    public enum State {
        New, Started, Inactive, Completed
    }

    private static final String KEY_ID = "ActivityStarter.id";
    private static final AtomicLong lastId = new AtomicLong();
    private static final Map<Long, Start> starts = new ConcurrentHashMap<>();

    private static final class Start {
        State state = State.New;
        Object incomingData;
        Object result;
        Activity activity;
        long timeout;
        long deadline;
    }

    private ActivityStarter() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T startActivityForResult(Context context, Intent intent, Object incomingData, int timeout) {
        final long id = lastId.incrementAndGet();
        final Start start = new Start();
        start.incomingData = incomingData;
        start.timeout = timeout * 1000L;
        start.deadline = System.currentTimeMillis() + start.timeout;
        starts.put(id, start);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
        try {
            synchronized (start) {
                while (start.state != State.Completed) {
                    long left = start.deadline - System.currentTimeMillis();
                    if (start.timeout > 0 && left <= 0 && start.state == State.Started) {
                        start.state = State.Inactive;
                        final Activity activity = start.activity;
                        activity.runOnUiThread(activity::finish);
                    }
                    start.wait(start.timeout == 0 || start.state == State.Inactive ? 0 : Math.max(left, 100));
                }
            }
            return (T) start.result;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } finally {
            starts.remove(id);
        }
    }

    private static Start startOf(Intent intent) {
        return starts.get(intent.getLongExtra(KEY_ID, 0));
    }

    public static State getState(Intent intent) {
        Start start = startOf(intent);
        return start == null ? State.Completed : start.state;
    }

    public static void setActivity(Activity activity, Intent intent) {
        Start start = startOf(intent);
        if (start != null) {
            synchronized (start) {
                start.activity = activity;
                if (start.state == State.New) {
                    start.state = State.Started;
                }
            }
        }
    }

    public static Object getIncomingData(Intent intent) {
        Start start = startOf(intent);
        return start == null ? null : start.incomingData;
    }

    public static void setResult(Intent intent, Object result) {
        Start start = startOf(intent);
        if (start != null) {
            synchronized (start) {
                if (start.state == State.Started || start.state == State.Inactive) {
                    start.result = result;
                    start.state = State.Completed;
                    start.notifyAll();
                }
            }
        }
    }

    public static void resetTimeout(Intent intent) {
        Start start = startOf(intent);
        if (start != null) {
            synchronized (start) {
                start.deadline = System.currentTimeMillis() + start.timeout;
            }
        }
    }
}
