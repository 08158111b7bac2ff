/*
 * Wraps an MQTT-based logging pipeline. create builds one persistent FIFO queue that the whole
 * process shares, plus a Gson instance, and passes both to a new DtdlMqtt. Event and screen logs
 * go to a lazily built Paho analytics tracker. HTTP call logs go to an optional API monitor, and
 * the monitor is built with the same queue. initConnection wires a Paho client, the connectivity
 * manager, the queue and the app-visibility stream into PahoManager.getInstance and subscribes to
 * its changes. Call enableApiLoggerWithMasking before parseConfig, and before logOkHttpCall if
 * those calls should be recorded.
 */
package com.meldalio.oneapp.commons.mqtt

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.meldalio.oneapp.commons.mqtt.data.Resource
import com.meldalio.oneapp.commons.mqtt.data.api.CResponse
import com.meldalio.oneapp.commons.mqtt.data.entity.BufferOptions
import com.meldalio.oneapp.commons.mqtt.data.entity.ConnectOptions
import com.meldalio.oneapp.commons.mqtt.data.entity.Publish
import com.meldalio.oneapp.commons.mqtt.data.entity.PublishOptions
import com.meldalio.oneapp.commons.mqtt.paho.PahoAnalyticsTrackerImpl
import com.meldalio.oneapp.commons.mqtt.paho.PahoApiMonitoringImpl
import com.meldalio.oneapp.commons.mqtt.paho.PahoManager
import com.meldalio.oneapp.commons.mqtt.paho.PahoMqttImpl
import com.meldalio.oneapp.commons.mqtt.queue.IQueue
import com.meldalio.oneapp.commons.mqtt.queue.MqttFIFOQueue
import com.meldalio.oneapp.commons.mqtt.usage.analytics.IAnalytics
import com.meldalio.oneapp.commons.mqtt.utils.ICloak
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.File
import okhttp3.Request

class DtdlMqtt private constructor(
    private val serverUri: String,
    private val debug: Boolean,
    private val queue: IQueue,
    private val gson: Gson,
    private val connectOptions: ConnectOptions,
    private val bufferOptions: BufferOptions? = null,
    private val appVisibilitySubject: Observable<*>?
) : IAnalytics {
    /**
     * Built on the first logEvent or logScreen call with the shared queue, so creating a DtdlMqtt
     * does not build a tracker.
     */
    private val analytics by lazy { PahoAnalyticsTrackerImpl(debug, queue, gson) }
    /**
     * Null until enableApiLoggerWithMasking runs. While it is null, logOkHttpCall does nothing and
     * parseConfig throws.
     */
    private var apiMonitoring: PahoApiMonitoringImpl? = null

    companion object {
        @Volatile private var INSTANCE: DtdlMqtt? = null
        
        fun create(
            serverUri: String,
            debug: Boolean,
            persistenceFolder: File,
            connectOptions: ConnectOptions,
            bufferOptions: BufferOptions? = null,
            appVisibilitySubject: Observable<*>,

            ): DtdlMqtt {
            // Double-checked locking on MqttFIFOQueue makes every DtdlMqtt in the process share
            // one queue. Once a queue instance exists, persistenceFolder and debug are ignored.
            val queue = MqttFIFOQueue.instance ?: synchronized(MqttFIFOQueue) {
                MqttFIFOQueue.instance
                    ?: MqttFIFOQueue.build(persistenceFolder, debug)
                        .also { MqttFIFOQueue.instance = it }
            }
            val gson = GsonBuilder().create()
            return DtdlMqtt(
                serverUri, debug, queue, gson, connectOptions, bufferOptions,
                appVisibilitySubject
            )
        }
    
    }

    /**
     * Replaces any earlier monitor, so a second call drops the previous base URL list and cloak.
     */
    fun enableApiLoggerWithMasking(baseUrls: List<String>,cloak: ICloak){
        apiMonitoring = PahoApiMonitoringImpl(debug,gson,baseUrls,cloak,queue)
    }
    /**
     * Initialize connection to MQTT for logging
     * @param context It is required for using system services
     */
    fun initConnection(context: Context) {
        // Each call builds a new Paho client, configured with the connect and buffer options given
        // to create.
        val channelFactory = PahoMqttImpl(context, serverUri, debug, mConnectOptions = connectOptions, mBufferOptions = bufferOptions)

        val waiting: Boolean = channelFactory.isConnected()             //Is Connected
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // map<Any> { it } retypes the star-projected stream so it can be passed as
        // Observable<Any>. A null subject is passed as null.
        PahoManager.getInstance(connectivityManager, channelFactory, queue, gson, debug, appVisibilitySubject?.map<Any> { it },null).subscribeChanges()
    }

    override fun logEvent(
        parameters: Map<String, Any>,
        publishOptions: PublishOptions,
        callback: PublishSubject<Resource<Pair<Publish, Any>>>?
    ) {
        analytics.logEvent(parameters, publishOptions, callback)
    }

    fun logOkHttpCall(
        request: Request,
        response: CResponse,
        publishOptions: PublishOptions,
        extras: Map<String,String>? = null,
        callback: PublishSubject<Resource<Pair<Publish, Any>>>?

    ) {
        apiMonitoring?.logOkHttpCall(request,response,publishOptions,extras, callback)
    }

    override fun logScreen(
        parameters: Map<String, Any>,
        publishOptions: PublishOptions,
        callback: PublishSubject<Resource<Pair<Publish, Any>>>?
    ) {
        analytics.logScreen(parameters, publishOptions, callback)
    }
    
    fun parseConfig(jsonConfig: String) {
        // The property is copied into a local val so that require can smart-cast it to non-null.
        val apiMonitoring = this.apiMonitoring
        // Throws IllegalArgumentException with this message if enableApiLoggerWithMasking has not
        // been called.
        require(apiMonitoring != null) { "Please call enableApiLoggerWithMasking() providing list of baseUrls and Cloaking mechanism" }
        // Subscribes to the parser's returned stream, if it is non-null, with no consumers
        // attached.
        apiMonitoring.parseCmsDictionary(jsonConfig)?.subscribe()
    }
                
}
