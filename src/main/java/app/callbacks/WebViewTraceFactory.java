/*
 * For a Long id, returns a handler.d object, or null when a dependency is missing. It first builds
 * traceRepository from f.p and f.q. It then makes sure the static WeakReference f.O holds a
 * traceUtil built from a context-backed DatStorageFunctions and f.p. Finally it passes both, with
 * the id and further helpers, to the handler.d constructor.
 */
package app.callbacks;

import android.content.Context;

import com.instabug.library.factory.ParameterizedFactory;
import com.instabug.library.util.threading.PoolProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class WebViewTraceFactory implements ParameterizedFactory {
    @Override // com.instabug.library.factory.ParameterizedFactory
    public final Object a(Object obj) {
        com.instabug.apm.webview.webview_trace.handler.i traceRepository;
        // The argument must be a Long. It is unboxed only at the end, so a null id fails after the
        // shared util is already set up.
        Long id = (Long) obj;
        com.instabug.apm.webview.webview_trace.configuration.b configuration = com.instabug.apm.di.f.p();
        com.instabug.apm.webview.webview_trace.handler.e webViewTraceSink = com.instabug.apm.di.f.q();
        // If either dependency is null, no repository is built, yet the shared util below is still
        // initialized before null is returned.
        if (configuration == null || webViewTraceSink == null) {
            traceRepository = null;
        } else {
            traceRepository = new com.instabug.apm.webview.webview_trace.handler.i(configuration, webViewTraceSink, new DispatchCallback(15),
                    new com.instabug.apm.webview.webview_trace.model.d(new com.instabug.apm.webview.webview_trace.model.f()),
                    new HashMap<>());
        }
        // Lazily creates the shared instance with double-checked locking
        if (com.instabug.apm.di.f.t(com.instabug.apm.di.f.O) == null) {
            synchronized (com.instabug.apm.di.f.class) {
                // Re-checked under the class lock so that only one of several threads seeing it
                // missing builds the util.
                if (com.instabug.apm.di.f.t(com.instabug.apm.di.f.O) == null) {
                    DatStorageFunctions datStorageFunctions = null;
                    Context context = com.instabug.apm.di.f.f();
                    // Without a context or configuration, O becomes null, and a later call tries
                    // again.
                    if (context != null) {
                        datStorageFunctions = new DatStorageFunctions(context);
                    }
                    com.instabug.apm.webview.webview_trace.configuration.b currentConfiguration = com.instabug.apm.di.f.p();
                    // Held only through a WeakReference, so the util can be collected between
                    // calls and rebuilt on a later one.
                    com.instabug.apm.di.f.O = (datStorageFunctions == null || currentConfiguration == null) ? null
                            : new WeakReference<>(new com.instabug.apm.webview.webview_trace.util.a_2(datStorageFunctions, currentConfiguration));
                }
            }
        }
        // Read again outside the lock, so a null result here still leads to the null return below.
        com.instabug.apm.webview.webview_trace.util.a_2 traceUtil = (com.instabug.apm.webview.webview_trace.util.a_2) com.instabug.apm.di.f.t(com.instabug.apm.di.f.O);
        // Both pieces are required. If either is missing, the method returns null instead of a
        // handler.
        if (traceRepository == null || traceUtil == null) {
            return null;
        }
        // f.l is called twice: once for the handler.k helper and once as a direct argument.
        return new com.instabug.apm.webview.webview_trace.handler.d(id.longValue(), traceRepository, traceUtil,
                new com.instabug.apm.webview.vital.a_2(),
                new com.instabug.apm.webview.webview_trace.handler.k(traceRepository, com.instabug.apm.di.f.l()),
                com.instabug.apm.di.f.l(), PoolProvider.d().c, new com.instabug.apm.webview.webview_trace.util.c());
    }
}
