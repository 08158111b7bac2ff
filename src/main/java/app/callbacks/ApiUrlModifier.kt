/*
 * Rebuilds a request URL string from a base HttpUrl and two maps passed to an RxJava BiFunction:
 * path placeholders and query values. The scheme, credentials, host, port and fragment come from
 * reqUrl. Each path segment is swapped by pathParams or dropped on Action.SKIP, and queryParams
 * supply the query. The result is logged and returned as a String.
 */
package app.callbacks

import com.meldalio.oneapp.commons.mqtt.data.api.Action
import com.meldalio.oneapp.commons.mqtt.usage.monitoring.ApiMonitorHandler
import com.meldalio.oneapp.commons.mqtt.utils.LogUtil
import io.reactivex.functions.BiFunction
import okhttp3.HttpUrl

class ApiUrlModifier(
    private val reqUrl: HttpUrl,
    private val monitorHandler: ApiMonitorHandler
) :
    BiFunction<Any, Any, Any> {
    /**
     * Both arguments are cast without checks, so an argument that is not a Map throws
     * ClassCastException.
     */
    override fun apply(t1: Any, t2: Any): Any {
        val pathParams: Map<String, String> = t1 as Map<String, String>
        val queryParams: Map<String, List<String?>?> = t2 as Map<String, List<String?>?>

        val urlBuilder = HttpUrl.Builder()
        urlBuilder.scheme(reqUrl.scheme)
        urlBuilder.username(reqUrl.username)
        urlBuilder.password(reqUrl.password)
        urlBuilder.host(reqUrl.host)
        urlBuilder.port(reqUrl.port)
        urlBuilder.fragment(reqUrl.fragment)

        // Substitute mapped path segments (last match wins) and drop those marked SKIP
        val pathSegmentsBuilder = StringBuilder()
        // The segments are still encoded, and keys must match them exactly. Example: /users/{id}/x
        // with {"{id}"→"42"} gives "users/42/x".
        reqUrl.encodedPathSegments.forEach { chunk ->
            var path: Any? = chunk
            pathParams.forEach {
                if (it.key == chunk) {
                    path = it.value
                }
            }

            if (path == Action.SKIP.name) {
                return@forEach
            }
            // The slash goes only between kept segments, so a skipped segment leaves no empty
            // segment or double slash.
            if (pathSegmentsBuilder.isNotEmpty()) {
                pathSegmentsBuilder.append("/")
            }
            pathSegmentsBuilder.append(path as String)
        }
        // This splits on "/", so a value that holds a slash becomes several segments, and values
        // are used unencoded.
        urlBuilder.addEncodedPathSegments(pathSegmentsBuilder.toString())

        queryParams.forEach {
            // A null list drops the key entirely, while an empty list adds nothing either.
            val paramList = it.value ?: return@forEach
            paramList.forEach { param ->
                if (param == Action.SKIP.name) {
                    return@forEach
                }
                // Repeated values add one name=value pair each, and addQueryParameter encodes
                // them.
                urlBuilder.addQueryParameter(it.key, param)
            }
        }

        LogUtil.instance?.log("Modified url : ${urlBuilder.build()}")
        return urlBuilder.build().toString()
    }
}
