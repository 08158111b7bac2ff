/*
 * Checks, element by element, that a flow emission happens in the coroutine context the collector
 * started in. invoke takes a running count and one context element, and looks up the element with
 * the same key in the collector's collectContext. It returns a new count, or Integer.MIN_VALUE
 * when a non-job element differs.
 */
package app.callbacks;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class FlowInvariantChecker implements Function2 {
    public final SafeCollector collector;

    public FlowInvariantChecker(SafeCollector safeCollector) {
        this.collector = safeCollector;
    }

    @Override
    public final Object invoke(Object num, Object obj) {
        int intValue = (Integer) num;
        CoroutineContext.Element element = (CoroutineContext.Element) obj;
        CoroutineContext.Key<?> key = element.getKey();
        CoroutineContext.Element collectElement = this.collector.collectContext.get(key);
        // In this branch both elements are treated as jobs, and the emitter's job must reach the
        // collector's job through ScopeCoroutine parents.
        if (key == Job.Key.b) {
            Job job = (Job) collectElement;
            Job parent = (Job) element;
            // Walk up through scope coroutines until the collector's job or a non-scope job is reached
            while (parent != null && parent != job && parent instanceof ScopeCoroutine) {
                // A missing handle ends the walk with null, which then passes only when the
                // collector's job is also null.
                ChildHandle handle = (ChildHandle) JobSupport.c.get((ScopeCoroutine) parent);
                if (handle != null) {
                    parent = handle.getParent();
                } else {
                    parent = null;
                }
            }
            // Any other outcome means the emission came from a different coroutine, which is
            // rejected with IllegalStateException.
            if (parent != job) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + parent + ", expected child of " + job + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            }
            // Counts the job only when the collector has one: a count of 2 becomes 3, or stays 2
            // when there is no job.
            if (job != null) {
                return Integer.valueOf(intValue + 1);
            }
            return Integer.valueOf(intValue);
        } else if (element != collectElement) {
            return Integer.MIN_VALUE;
        } else {
            return Integer.valueOf(intValue + 1);
        }
    }
}
