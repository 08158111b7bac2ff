/*
 * Acts as an RxJava mapping function for API monitoring of config payloads, in two modes chosen by
 * type. With type 0 it turns a ConfigInput into an Observable: disabled content logging becomes an
 * error, non-actionable keys pass through AccessTokenSubscriber, and actionable keys pass through
 * SwitchedCallback with an error fallback, each ending in ConfigPayloadMapper. With any other type
 * it takes a Throwable and, for the missing-CMS-config and do-not-log-content codes, emits over
 * every CLPayloadKeys value to log without content. The CMSVocabulary travels from the first mode
 * to the second in the exception's obj field.
 */
package app.callbacks

import com.meldalio.oneapp.commons.mqtt.data.api.CLPayloadKeys
import com.meldalio.oneapp.commons.mqtt.data.api.CMSVocabulary
import com.meldalio.oneapp.commons.mqtt.data.api.CResponse
import com.meldalio.oneapp.commons.mqtt.data.entity.ConfigInput
import com.meldalio.oneapp.commons.mqtt.error.ConfigException
import com.meldalio.oneapp.commons.mqtt.usage.monitoring.ApiMonitorHandler
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableOnErrorNext
import io.reactivex.internal.operators.single.SingleError
import okhttp3.Request

class ConfigMonitorFunction : Function<Any, Any> {
    private val type: Int
    private val request: Request
    private val handler: ApiMonitorHandler
    private val response: CResponse

    /**
     * @param type 0 to map a [ConfigInput], otherwise to handle a [Throwable]
     */
    constructor(
        handler: ApiMonitorHandler,
        request: Request,
        response: CResponse,
        type: Int
    ) {
        this.type = type
        this.response = response
        this.request = request
        this.handler = handler
    }

    override fun apply(input: Any): Any {
        if (type == 0) {
            val configInput = input as ConfigInput
            val handler = handler
            val request = request
            val response = response
            handler.logger.e("${configInput.clPayloadKeys.value}ClPayload key : ")
            // The vocabulary is stored in obj so that the Throwable branch below can cast it back
            // to CMSVocabulary when this error reaches it.
            return if (!configInput.cmsVocabulary.logContent) {
                val configException = ConfigException(
                    cause = "Log Content : false",
                    errCode = ConfigException.DO_NOT_LOG_CONTENT
                )
                configException.obj = configInput.cmsVocabulary
                Observable.error<Any>(configException)
            } else {
                handler.logger.e("${configInput.clPayloadKeys.value}For Key : ")
                if (!configInput.clPayloadKeys.actionable) {
                    val clPayloadKey = configInput.clPayloadKeys
                    val urlPattern =
                        configInput.cmsVocabulary.url
                    // A non-actionable key is emitted alone, mapped by AccessTokenSubscriber type
                    // 1 with the vocabulary's url, then by ConfigPayloadMapper type 0.
                    val just = Observable.just(clPayloadKey)
                    val mapped = ObservableMap(
                        just,
                        AccessTokenSubscriber(clPayloadKey, request, response, handler, urlPattern, 1)
                    )
                    ObservableMap(mapped, ConfigPayloadMapper(configInput, 0))
                } else {
                    val observable = Observable.just(configInput)
                        .g(SwitchedCallback(handler, configInput, request, response, 5))
                    // Errors from the SwitchedCallback step are replaced by the Observable that
                    // MultiTypeCallback(9) returns, so ConfigPayloadMapper type 1 still maps the
                    // fallback's items.
                    val next = ObservableOnErrorNext(observable, MultiTypeCallback(9))
                    ObservableMap(next, ConfigPayloadMapper(configInput, 1))
                }
            }
        } else {
            val throwable = input as Throwable
            if (throwable is ConfigException &&
                (throwable.code == ConfigException.NO_CMS_CONFIG_FOR_URL ||
                    throwable.code == ConfigException.DO_NOT_LOG_CONTENT)
            ) {
                // The nullable cast allows obj to be absent, and SwitchedCallback type 4 receives
                // whatever was stored, null included.
                val cmsVocabulary = throwable.obj as CMSVocabulary?
                handler.logger.e(
                    "${request.url}logWithoutContent() :: Raw params for url : "
                )
                // values() yields the keys in declaration order, so one item per key is emitted
                // and each is handled by SwitchedCallback type 4.
                return Observable.fromIterable(CLPayloadKeys.values().toList())
                    .g(SwitchedCallback(cmsVocabulary, handler, request, response, 4))
                    .t(
                        MultiTypeCallback(6),
                        MultiTypeCallback(7)
                    )
            }
            // Any other Throwable, including a ConfigException with a different code, is returned
            // as a SingleError built from Functions.c(throwable).
            return SingleError<Any>(Functions.c(throwable))
        }
    }
}
