package com.valsaro.pr.androidcommon.system.reflection

import com.valsaro.pr.androidcommon.system.reflection.TmoBaseReflection.MethodFilter
import java.lang.reflect.Method

/**
 * Filter methods based on name and number of arguments
 * as we're populating our method cache.
 */
internal class SameNameMethodFilter(
        private val methodName: String,
        parameterTypes: Array<out Class<*>?>
) : MethodFilter {

    /**
     * Number of arguments given on the method call
     */
    private val numParams: Int = parameterTypes.size

    override fun matches(method: Method): Boolean {

        val parameterTypes = method.parameterTypes

        // Matches on name and argument count only, so m(int) and m(String) both pass for a
        // one-argument call.
        return (parameterTypes.size == numParams &&
                method.name == methodName)
    }
}
