package com.valsaro.pr.androidcommon.system.reflection

import com.valsaro.pr.androidcommon.system.reflection.TmoBaseReflection.MethodCallback
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Looks for a unique method among the methods with the same name. Methods with
 * equal parameter types are treated as bridge methods of each other.
 */
internal class SameNameMethodCallback(
        private val methodName: String
) : MethodCallback {

    /**
     * Stays null until the first doWith, so getMethod returns null if no method was offered.
     */
    private var method: Method? = null
    /**
     * Once true it never resets, and getMethod then always throws.
     */
    private var foundMoreThanOneMethod = false

    override fun doWith(method: Method) {
        if (this.method == null) {
            this.method = findAcceptableMethod(method)
            return
        }

        // A different parameter count means the two methods cannot be bridges of each other, so
        // the name is treated as ambiguous.
        if (this.method!!.parameterTypes.size != method.parameterTypes.size) {
            // if the currently found method has a different number of parameters
            // than the method we're currently considering, they can't be equivalent
            // if so, we've found a mismatch and need to know because we can't deal
            // with it right now. this can happen if the method has optional parameters.
            this.foundMoreThanOneMethod = true
            return
        }

        var sameParams = true

        // equivalence check based on parameter types
        for (i in method.parameterTypes.indices) {
            // Both arrays have equal length here because of the size check above.
            val paramA = method.parameterTypes[i]
            val paramB = this.method!!.parameterTypes[i]

            // Identity comparison works because each Class is a single instance within its class
            // loader.
            if (paramA !== paramB) {
                sameParams = false
            }

            if (!sameParams) {
                break
            }
        }

        // With identical parameter types, keep whichever of the two is more accessible.
        if (sameParams) {
            // we found an equivalent method with different return type, which
            // is a bridge method
            this.method = findAcceptableMethod(method)
        } else {
            // we've found two equivalent methods which are not bridge methods,
            // that means we have a problem and have to defer to a different
            // reflection-based approach for the moment
            this.foundMoreThanOneMethod = true
        }
    }

    /**
     * Select a "more" accessible method.
     *
     * @param method the [Method] to check
     * @return the [Method]
     */
    private fun findAcceptableMethod(method: Method): Method {
        // With no method recorded yet, the candidate is taken as is.
        val current = this.method ?: return method

        // Only a public current method beats a non-public candidate; otherwise the later candidate
        // wins, e.g. between two public methods, the last one seen.
        return if (Modifier.isPublic(current.modifiers) &&
                !Modifier.isPublic(method.modifiers)) {
            current
        } else {
            method
        }
    }

    fun getMethod(): Method? {
        // Throws even when a method was recorded, since a single match cannot be trusted.
        if (foundMoreThanOneMethod) {
            throw IllegalArgumentException(
                "Unable to find unique method matching name " +
                    methodName
            )
        }
        return method
    }

}
