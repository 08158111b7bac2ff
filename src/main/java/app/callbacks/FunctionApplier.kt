/*
 * Adapts a one-argument Kotlin function to java.util.function.Function, casting the function's
 * result to a type selected by index before returning it.
 */
package app.callbacks

import com.valsaro.feature.quarara.data.QuararaRedactionRepositoryImpl
import java.util.function.Function
import kotlin.reflect.KClass

class FunctionApplier(
    val function: (Any?) -> Any?, val index: Int
) : Function<Any?, Any?> {
    override fun apply(deviceId: Any?): Any? {
        // Index 0 expects a RedactionInfo, 5 a KClass and 6 an array of KClass; every other index,
        // including unlisted ones, expects a Boolean. A result of another type throws
        // ClassCastException, and so does null, because none of the casts allow it.
        when (index) {
            0 -> return function(deviceId) as QuararaRedactionRepositoryImpl.RedactionInfo
            1 -> return function(deviceId) as Boolean
            2 -> return function(deviceId) as Boolean
            3 -> return function(deviceId) as Boolean
            4 -> return function(deviceId) as Boolean
            5 -> return function(deviceId) as KClass<*>
            6 -> return function(deviceId) as Array<KClass<*>>
            7 -> return function(deviceId) as Boolean
            8 -> return function(deviceId) as Boolean
        }
        return function(deviceId) as Boolean
    }

}
