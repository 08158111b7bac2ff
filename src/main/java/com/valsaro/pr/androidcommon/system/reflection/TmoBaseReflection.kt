package com.valsaro.pr.androidcommon.system.reflection

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/**
 * Base TmoReflection class contains definitions for additional classes. <br></br>
 */
open class TmoBaseReflection {

    companion object {

        /**
         * Lives in the companion, so all subclasses share one map; ConcurrentHashMap rejects null
         * keys and values.
         */
        private val invokedMethods: MutableMap<*, *>? = ConcurrentHashMap<Any?, Any?>()

    }

    /**
     * Functional interface for processing fields prior to field setting */
    interface FieldFilter {
        fun matches(field: Field): Boolean
    }

        /**
         * Base class for custom field set behaviour */
        interface FieldCallback {
            fun doWith(field: Field)
        }

    /** Functional interface for processing methods prior to method invocation */
    interface MethodFilter {
        /**
         * Returning false keeps the method from being handed to a MethodCallback.
         */
        fun matches(method: Method): Boolean
    }

    /**
     * Base class for custom method invocation behaviour
     */
    interface MethodCallback {
        fun doWith(method: Method)
    }
}
