/*
 * Starts periodic session profiling. A lazily created singleton subscribes to session state events
 * when it is constructed. When the SESSION_PROFILER feature is enabled, startSampling throws away
 * any running timer and builds a new tick stream. The ticks pass through ProfilerTickFunction and
 * on to a ProfilerTickConsumer bound to this profiler, and errors go to ProfilerErrorConsumer.
 * Each instance holds its own timeline store and timer handle.
 */
package com.instabug.library.sessionprofiler;

import com.instabug.library.Feature;
import com.instabug.library.FeatureRegistry;
import com.instabug.library.core.eventbus.SessionStateEventBus;
import com.instabug.library.sessionprofiler.model.timeline.TimelineStore;

import io.reactivexport.Scheduler;
import io.reactivexport.disposables.Disposable;
import io.reactivexport.internal.operators.observable.o1;
import io.reactivexport.internal.operators.observable.v1;
import io.reactivexport.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SessionProfiler {

    public Boolean profilingStarted = false;
    public Disposable timerDisposable;
    public static SessionProfiler instance = null;

    public final TimelineStore timeline = new TimelineStore();

    /**
     * Synchronized so that concurrent first calls create one instance, which means one event-bus
     * subscription.
     */
    public static synchronized SessionProfiler getInstance() {
        if (instance == null) {
            instance = new SessionProfiler();
        }
        return instance;
    }

    public SessionProfiler() {
        // Every constructor call registers another subscriber bound to the instance being built.
        SessionStateEventBus.getInstance().subscribe(new SessionStateSubscriber(this));
    }

    public final void startSampling() {

        // Any state other than ENABLED leaves everything as it is, including a timer that is
        // already running.
        if (FeatureRegistry.getInstance().getFeatureState("SESSION_PROFILER") == Feature.State.ENABLED) {

            // Disposing the previous handle first means that repeated calls do not leave earlier
            // timers ticking alongside the new one.
            if (timerDisposable != null) {
                timerDisposable.dispose();
            }

            TimeUnit unit = TimeUnit.MILLISECONDS;
            Scheduler scheduler = Schedulers.b;
            if (unit == null) {
                throw new NullPointerException("unit is null");
            }
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            // 500 ms initial delay and 500 ms period
            o1 ticks = new o1(Math.max(0L, 500L), Math.max(0L, 500L), unit, scheduler);
            // The returned Disposable is stored so that the next startSampling call can cancel
            // this timer.
            this.timerDisposable = new v1(ticks, new ProfilerTickFunction())
                    .f(
                            new ProfilerTickConsumer(this),
                            new ProfilerErrorConsumer()
                    );
        }
    }

}
