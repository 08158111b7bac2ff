package com.valsaro.pr.androidcommon.system.reflection

import com.valsaro.pr.androidcommon.system.reflection.TmoBaseReflection.MethodCallback
import java.lang.reflect.Method

/** Collects the declared methods into the given set.
 * <br></br>
 *
 */
internal class AllDeclaredMethodsCallback(private val result: MutableSet<Method>) : MethodCallback {
    override fun doWith(method: Method) {
        // Mutates the caller's set; methods equal by Method.equals are added once.
        if (!result.contains(method)) {
            result.add(method)
        }
    }
}
