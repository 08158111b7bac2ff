package com.valsaro.pr.androidcommon.system.reflection

import com.valsaro.pr.androidcommon.system.reflection.TmoBaseReflection.MethodCallback
import java.lang.reflect.Method

/** Collects unique declared methods into the given set.
 * <br></br>
 *
 */
private class UniqueDeclaredMethodsCallback(private val result: MutableSet<Method>) : MethodCallback {
    /**
     * Visible only in this file; mutates the caller's set, adding each method once.
     */
    override fun doWith(method: Method) {
        if (!result.contains(method)) {
            result.add(method)
        }
    }
}
