/*
 * Maps a map to per-entry handler calls: kind 0 passes the map's entries to Observable.j and then
 * to g with a kind-1 copy of this mapper that shares handler, action and jsonContext.
 */
package app.callbacks

import com.jayway.jsonpath.DocumentContext
import com.meldalio.oneapp.commons.mqtt.data.api.Action
import com.meldalio.oneapp.commons.mqtt.usage.monitoring.ApiMonitorHandler
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableMap

class ApiMonitorMapper(private val handler: ApiMonitorHandler, private val action: Action, private val jsonContext: DocumentContext, private val kind: Int) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(item: Any?): Any = when (kind) {
        0 -> Observable.j((item as Map<Any, Any>).entries).g(ApiMonitorMapper(handler, action, jsonContext, 1))
        else -> (item as Map.Entry<Any, Any>).run {
            // Each entry's value is turned into a string for applyAction, and the entry itself
            // goes to CallbackDispatcher3 with code 27, which maps the results.
            ObservableMap(handler.applyAction(value.toString(), action), CallbackDispatcher3(27, jsonContext, this))
        }
    }
}
