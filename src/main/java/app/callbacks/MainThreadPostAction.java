/*
 * Kotlin no-argument function that, on each invoke, posts a kind-3 DelayedTask for the fetch
 * manager's events proxy to the main thread and returns null.
 */
package app.callbacks;

import com.evdedex.infra.Infra;
import com.evdedex.messaging.EvdeDexEventsProxy;
import com.evdedex.messaging.commands.tasks.FetchConversationManager;

import kotlin.jvm.functions.Function0;

/**
 * Posts a task for the manager's events proxy on the main thread.
 */
public final class MainThreadPostAction implements Function0 {
    public final FetchConversationManager fetcher;
    
    public MainThreadPostAction(final FetchConversationManager fetcher) {
        this.fetcher = fetcher;
    }
    
    @Override
    public final Object invoke() {
        // The proxy is read at invoke time, so it reflects whatever the manager holds then, not at
        // construction.
        final EvdeDexEventsProxy eventsProxy = fetcher.a.m;
        Infra.instance.postOnMainThread(new DelayedTask(eventsProxy, 3));
        return null;
    }
}
