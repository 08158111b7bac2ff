/*
 * An Rx Function that pairs each emitted value with its ConfigInput's payload key. Both branches
 * build the same pair, so the result never depends on arg.
 */
package app.callbacks

import com.meldalio.oneapp.commons.mqtt.data.api.CLPayloadKeys
import com.meldalio.oneapp.commons.mqtt.data.entity.ConfigInput
import io.reactivex.functions.Function

class ConfigPayloadMapper(val mInput: ConfigInput, val arg: Int) : Function<Any, Pair<CLPayloadKeys, Any>> {

    override fun apply(t: Any): Pair<CLPayloadKeys, Any> {
        return when (arg) {
            0 -> { Pair(mInput.clPayloadKeys, t) }
            else -> Pair(mInput.clPayloadKeys, t)
        }
    }
}
