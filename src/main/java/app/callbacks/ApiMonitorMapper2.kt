/*
 * Maps values that flow through RxJava chains for API monitoring, with mode choosing the
 * conversion. Mode 0 indexes a CMS config's API list, and modes 1 and 2 turn header maps into a
 * JSONObject. Mode 3 builds an Observable that applies a PathAction across JSON path matches, and
 * any other mode logs a body string and passes it through. The input must have the type its mode
 * expects, or the cast throws ClassCastException.
 */
package app.callbacks

import com.jayway.jsonpath.DocumentContext
import com.meldalio.oneapp.commons.mqtt.data.api.CMSVocabulary
import com.meldalio.oneapp.commons.mqtt.data.api.Config
import com.meldalio.oneapp.commons.mqtt.data.api.PathAction
import com.meldalio.oneapp.commons.mqtt.usage.monitoring.ApiMonitorHandler
import com.meldalio.oneapp.commons.mqtt.utils.LogUtil
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableMap
import org.json.JSONObject

class ApiMonitorMapper(val monitor: ApiMonitorHandler, val mode: Int) : Function<Any, Any> {

    /**
     * The return type varies by mode: Pair, JSONObject, Observable or String.
     */
    override fun apply(o: Any): Any {
        return when (mode) {
            0 -> {
                val cmsConfig: Config = o as Config
                val map = mutableMapOf<String, CMSVocabulary>()

                // Keys come from ApiMonitorHandler.join(url, method), and a repeated url and
                // method pair keeps the last entry.
                cmsConfig.apiList.forEach { it ->
                    map[ApiMonitorHandler.join(it.url, it.method)] = it
                    LogUtil.e("CMS dictionary hashed with key " + ApiMonitorHandler.join(it.url, it.method) + " ")
                }

                Pair(cmsConfig, map)
            }
            1 -> {
                val outerHeaderMap = o as Map<String, Any?>
                LogUtil.a("Processed Keys : " + outerHeaderMap.keys)
                val jsonObject = JSONObject()
                for (entry in outerHeaderMap.entries) {
                    // Empty strings and Long.MIN_VALUE are dropped, so {a="", b=5} yields {"b":5}.
                    if (entry.value is String && (entry.value as String).isEmpty()) {
                        continue
                    }
                    if (entry.value is Long && (entry.value as Long) == Long.MIN_VALUE) {
                        LogUtil.f("Skipping long value for : " + entry.key + " as value is " + entry.value)
                        continue
                    } else {
                        jsonObject.put(entry.key, entry.value)
                    }
                }
                jsonObject
            }
            2 -> {
                val originalHeaderMap = o as Map<String, List<String>>
                val originalHeaderJSON = JSONObject()
                for (entry in originalHeaderMap.entries) {
                    // Only the first value of each header is kept, and empty lists are dropped, so
                    // Accept=[x, y] becomes "Accept":"x".
                    if (entry.value.isNotEmpty()) {
                        originalHeaderJSON.put(entry.key, entry.value.get(0))
                    }
                }
                LogUtil.a("Modified Header : " + originalHeaderJSON)
                originalHeaderJSON
            }
            3 -> {
                val modifyTarget = o as kotlin.Pair<*, *>
                val path = (modifyTarget.second as PathAction).path
                val action = (modifyTarget.second as PathAction).action
                // The first inner context is only read for path matches. The second is the one
                // passed on to the mapping and action functions.
                val originalContext = ((modifyTarget.first as Pair<*, *>).first as DocumentContext)
                val context = ((modifyTarget.first as Pair<*, *>).second as DocumentContext)
                val pathValue: List<Any> = originalContext.c(path)

                // With no matches, the result of a on the second context is emitted alone and the
                // mapping chain is skipped.
                if (pathValue.isEmpty()) {
                    Observable.just(context.a())
                } else {
                    ObservableMap(Observable.fromIterable(pathValue), PathValueFunction(26, context, path)).t(MultiTypeCallback(17), MultiTypeCallback(18)).d()
                        .g(PathActionFunction(monitor, action, context, 0))
                }
            }
            else -> {
                val body = o as String
                LogUtil.a("Modified Body : " + body + "}")
                body
            }
        }
    }
}
