/*
 * Adds or removes a web view trace listener in two places together: the shared a_5 collection and
 * the target's f collection. The constructor's argument order picks the action, with listener
 * first meaning remove and target first meaning add.
 */
package app.callbacks

import com.instabug.apm.webview.webview_trace.handler.c
import com.instabug.apm.webview.webview_trace.manager.b

class WebViewTraceTask : Runnable {
    val kind: Int
    val listener: c
    val target: b

    constructor(listener: c, target: b) {
        this.kind = 0
        this.listener = listener
        this.target = target
    }

    constructor(target: b, listener: c) {
        this.kind = 1
        this.target = target
        this.listener = listener
    }

    override fun run() {
        when (kind) {
            0-> {
                com.instabug.apm.webview.dispatch.a_2.a_5.remove(listener)
                target.f.remove(listener)
            }
            else -> {
                // Adding happens only while target.a.c() returns true, while removal runs without
                // any check.
                if (target.a.c()) {
                    com.instabug.apm.webview.dispatch.a_2.a_5.add(listener)
                    target.f.add(listener)
                }
            }
        }
    }
}
