/*
 * Keeps one process-wide map in a static field; each single map call is synchronized, but
 * iterating it needs locking on the map.
 */
package com.valsaro.pr.androidcommon.memory

import java.util.Collections

abstract class Instances protected constructor() {

    companion object {
        @JvmField
        val instances: MutableMap<Any, Any> =
            Collections.synchronizedMap(HashMap<Any, Any>())
    }
}
