package com.meldalio.oneapp.commons.mqtt.paho

import android.content.Context

import com.meldalio.oneapp.commons.mqtt.core.IMqttConnection
import com.meldalio.oneapp.commons.mqtt.data.Resource
import com.meldalio.oneapp.commons.mqtt.data.entity.BufferOptions
import com.meldalio.oneapp.commons.mqtt.data.entity.Connect
import com.meldalio.oneapp.commons.mqtt.data.entity.ConnectOptions
import com.meldalio.oneapp.commons.mqtt.data.entity.Publish
import com.meldalio.oneapp.commons.mqtt.data.entity.PublishMessage
import com.meldalio.oneapp.commons.mqtt.data.entity.Subscribe
import com.meldalio.oneapp.commons.mqtt.error.PahoMqttException
import com.meldalio.oneapp.commons.mqtt.utils.Constants
import com.meldalio.oneapp.commons.mqtt.utils.IAppLog
import com.meldalio.oneapp.commons.mqtt.utils.LogUtil

import info.mqtt.android.service.MqttAndroidClient

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

open class PahoMqttImpl(private val context: Context,
                        private val serverUri: String,
                        debug: Boolean,
                        private val mAppLog: IAppLog? = null,
                        private val mConnectOptions: ConnectOptions,
                        private val mBufferOptions: BufferOptions?) : IMqttConnection {

    var mMqttAndroidClient: MqttAndroidClient? = null
    private var mConnectionAttempt = 0L
    private var isConnecting = false
    val mSubscriptionStream: PublishSubject<Resource<Pair<Subscribe, Any>>> = PublishSubject.create()
    val mPublishStream: PublishSubject<Resource<Pair<Publish, Any>>> = PublishSubject.create()
    val mLog: LogUtil = LogUtil.getInstance(debug)
    /**
     * A PublishSubject does not replay, so a connection result emitted before an observer
     * subscribes is never seen by that observer.
     */
    private val mConnectionSubject: PublishSubject<Resource<Pair<Connect, Any>>> = PublishSubject.create()

    /**
     * Triggers disconnect from mqtt server. If successful, emits a success [Resource] with dispatch model as
     * [Connect.DISCONNECTED], else emits an error [Resource]. Each emitted result also completes the "subscribe"
     * and "publish" streams.
     *
     * @return [Observable] of [Resource] wrapping [Connect.DISCONNECTED] code, or an error [Observable] with
     * [PahoMqttException] if [MqttAndroidClient] is not connected
     */
    override fun disconnect(): Observable<Resource<Any>> {
        // Disconnect is only attempted on a connected client. Otherwise the caller gets an
        // immediate error with no code.
        return if (mMqttAndroidClient?.isConnected == true)
            Flowable.create<Resource<Any>>({ emitter ->
                mMqttAndroidClient!!.disconnect(null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        emitter.onNext(Resource.success(Pair(Connect.DISCONNECTED, "$asyncActionToken")))
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        // The token's string form is used as both message and data. A missing
                        // cause is replaced by a generic exception, so the error item always
                        // carries one.
                        emitter.onNext(Resource.error("$asyncActionToken", "$asyncActionToken", exception
                                ?: Exception("Couldn't find cause...")))
                    }
                })
            }, BackpressureStrategy.LATEST)
                    .map { resource ->
                        mSubscriptionStream.onComplete()
                        // Once completed, a PublishSubject ignores further onNext calls. After a
                        // disconnect, these two streams on this instance emit nothing more.
                        mPublishStream.onComplete()
                        resource
                    }
                    .toObservable()
        else
            Observable.error(PahoMqttException("MQQTT client not connected"))
    }

    /**
     * Returns true if MQTT client is connected to remote server
     */
    override fun isConnected(): Boolean = mMqttAndroidClient?.isConnected ?: false

    /**
     * [System.currentTimeMillis] mills of last connection attempt
     */
    override fun lastConnectionAttempt() = mConnectionAttempt

    /**
     * Create and returns instance of [Observable] of generic type [Resource] wrapping the pair ([Connect], [Any]).
     * Triggers paho mqtt startConnection with values from [ConnectOptions] provided in the constructor.
     * dispatches [Resource.Status.SUCCESS] with dispatch model as [Connect.CONNECTED] if startConnection success, else
     * dispatches [Resource.Status.ERROR] with dispatch model as [Connect.COULDNT_CONNECT]
     *
     * @return [Observable] of generic type [Resource] wrapping the pair ([Connect], [Any]).
     */
    override fun observeConnect(): Observable<Resource<Pair<Connect, Any>>> {
        mLog.debug("observeConnect() : called ")
        // The client is created once, with the clientId from the connect options, and reused for
        // every later connect.
        if (mMqttAndroidClient == null)
            mMqttAndroidClient = MqttAndroidClient(context, serverUri, mConnectOptions.clientId)
        //create the flow
        return Observable.merge(mConnectionSubject, Observable.create<Resource<Pair<Connect, Any>>> { emitter ->
            if (!emitter.isDisposed) {
                // The connect outcome is not emitted here. startConnection reports it on
                // mConnectionSubject, so this source completes right after triggering it.
                startConnection()
                emitter.onComplete()
            }
        })
    }

    /**
     * Create and returns the instance of [Observable] of generic type [Resource] wrapping the pair ([Publish], [Any])
     * dispatches [Resource.Status.SUCCESS] with dispatch model as [Publish.PUBLISHED] if publish success, else
     * dispatches [Resource.Status.ERROR] with dispatch model as [Publish.FAIL]
     *
     * @return instance of [Observable] of generic type [Resource] wrapping the pair ([Publish], [Any]), or an error
     * [Observable] with [PahoMqttException] if [MqttAndroidClient] is not connected
     */
    override fun publish(publishMessage: PublishMessage): Observable<Resource<Pair<Publish, Any>>> {
        // Publishing is only attempted while connected. Otherwise the caller gets an immediate
        // error with code 1, and the message is not handed to the client.
        return if (mMqttAndroidClient?.isConnected == true) {
            // BUFFER keeps every result item until it is consumed. The disconnect and unsubscribe
            // streams use LATEST and keep only the newest.
            val dispatcher = Flowable.create<Resource<Pair<Publish, Any>>>({ emitter ->
                try {
                    val pahoMessage = MqttMessage()
                    // Kotlin's toByteArray encodes as UTF-8. The subscribe side decodes payloads
                    // back with String(bytes).
                    pahoMessage.payload = publishMessage.message.toByteArray()
                    pahoMessage.qos = publishMessage.qos
                    pahoMessage.isRetained = publishMessage.retained
                    mLog.verbose("To Publish MQTT message $pahoMessage")
                    mMqttAndroidClient!!.publish(publishMessage.topic, pahoMessage, null, object : IMqttActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken?) {
                            mLog.info("Published with token : $asyncActionToken")
                            mLog.verbose("To Published MQTT message $pahoMessage")
                            emitter.onNext(Resource.success(Pair(Publish.PUBLISHED, "$asyncActionToken")))
                        }

                        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                            mLog.error("Publishing Exception : " + "$asyncActionToken", exception)
                            emitter.onNext(Resource.error("$asyncActionToken",
                                    Pair(Publish.FAIL, "$asyncActionToken"), exception
                                    ?: Exception("Couldn't find cause...")))
                        }
                    })
                } catch (e: MqttException) {
                    mAppLog?.let {
                        Constants.toErrorMap(-1, e)
                        it.log()
                    }
                    // A synchronous MqttException becomes an error item with Publish.FAIL and a
                    // null token, not an onError, so observers handle it like an asynchronous
                    // failure.
                    emitter.onNext(Resource.error(null, Pair(Publish.FAIL, null), e))
                    mLog.error("Published Exception ", e)
                    e.printStackTrace()
                }
            }, BackpressureStrategy.BUFFER).toObservable()
            dispatcher.mergeWith(mPublishStream)
        } else {
            Observable.error(PahoMqttException("MQQTT client not connected", PahoMqttException.CLIENT_NOT_CONNECTED))
        }
    }

    /**
     * Reset previous value of "isConnecting" flag.
     */
    override fun resetConnectingFlag() {
        // Clearing the flag lets the next startConnection issue a new connect, even if an earlier
        // one never reported back.
        isConnecting = false
        mAppLog?.log()
        mLog.debug("resetConnectingFlag()")
    }

    /**
     * Connects the client with the configured [ConnectOptions] and reports the result on the connection stream.
     */
    @Synchronized
    override fun startConnection() {
        mLog.debug("observeConnect() :: in startConnection()")
        mMqttAndroidClient?.let {
            // An already connected client gets CONNECTED_PREVIOUSLY, and its callback and options
            // are left untouched.
            if (it.isConnected) {
                mLog.info("observeConnect() :: in startConnection() - already connected; returning...")
                mConnectionSubject.onNext(Resource.success(Pair(Connect.CONNECTED_PREVIOUSLY, "Already Connected")))
                return
            }
        }
        // A second call while a connect is still pending is answered with CONNECTING as a success
        // item, so subscribers do not treat it as a failure. It does not issue another connect.
        if (isConnecting) {
            mLog.info("observeConnect() :: in startConnection() - Connection in progress..; returning...")
            mConnectionSubject.onNext(Resource.success(Pair(Connect.CONNECTING, "Connection in progress..")))
            return
        }
        // This callback only logs. Messages for subscribed topics reach callers through the
        // per-subscribe listener in subscribe.
        mMqttAndroidClient!!.setCallback(object : MqttCallback {
            override fun connectionLost(cause: Throwable?) {
                mLog.debug("Connection Lost:: ${cause?.message}")
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {
                mLog.debug("Delivery Complete:: ${token?.isComplete}")
            }

            override fun messageArrived(topic: String?, message: MqttMessage?) {
                mLog.debug("Message Arrived:: " + topic + " " + message)
            }

        })
        val options = MqttConnectOptions()
        options.isCleanSession = mConnectOptions.cleanSession
        // max in-flight is only applied when it is above 100
        mConnectOptions.maxInFlight?.toInt()?.let {
            // A value of 100 or less leaves the Paho default in place. For example, 50 is ignored
            // and 150 sets the limit to 150.
            if (it > 100) options.maxInflight = it
        }
        mConnectOptions.userName.let {
            // A null or empty user name is left unset rather than sent as "".
            if (it != null && it.isNotEmpty())
                options.userName = it
        }
        mConnectOptions.password.let {
            // As with the user name, an empty password is skipped.
            if (it != null && it.isNotEmpty())
                options.password = it.toCharArray()
        }
        mConnectOptions.keepAliveInterval?.let {
            options.keepAliveInterval = it.toInt()
        }
        mConnectOptions.will?.let {
            options.setWill(it.topic, it.message.toByteArray(), it.qos, it.retained)
        }
        try {
            mMqttAndroidClient!!.isConnected
            mLog.debug("observeConnect() :: in startConnection() - Starting connection...")
            // Stamped before connect is called, so lastConnectionAttempt reflects the start of the
            // attempt even when it fails.
            mConnectionAttempt = System.currentTimeMillis()
            // Set before the asynchronous connect is issued. Because the method is synchronized, a
            // concurrent caller either sees the flag or sees a connected client, and never starts
            // a second connect.
            isConnecting = true
            mMqttAndroidClient!!.connect(options, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken) {
                    // The flag is cleared before CONNECTED is emitted, so a subscriber that calls
                    // startConnection from that item is not turned away as "in progress".
                    isConnecting = false
                    mLog.debug("observeConnect() :: in startConnection() - Success on observeConnect")
                    val bufferOpts = DisconnectedBufferOptions()
                    // With no BufferOptions, the defaults are: buffering on, 100 messages, no
                    // persistence, and new messages are not made to evict the oldest.
                    bufferOpts.isBufferEnabled = mBufferOptions?.bufferEnable ?: true
                    bufferOpts.bufferSize = mBufferOptions?.bufferSize ?: 100
                    bufferOpts.isPersistBuffer = mBufferOptions?.persistBuffer ?: false
                    bufferOpts.isDeleteOldestMessages = mBufferOptions?.deleteMessage ?: false
                    // Buffer options are applied only if the client is still connected when the
                    // success callback runs.
                    if (mMqttAndroidClient?.isConnected == true) {
                        mMqttAndroidClient!!.setBufferOpts(bufferOpts)
                    }
                    mConnectionSubject.onNext(Resource.success(Pair(Connect.CONNECTED, asyncActionToken.toString())))
                    mLog.debug("observeConnect() :: in startConnection() - Success :: ${mConnectionSubject.hasObservers()}")
                }

                override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
                    mAppLog?.let {
                        Constants.toErrorMap(-1, exception)
                        it.log()
                    }
                    // Cleared before COULDNT_CONNECT is emitted, so a retry made from the error
                    // handler can start a new connect.
                    isConnecting = false
                    mLog.error("observeConnect() :: in startConnection() - Failure on observeConnect", exception)
                    mConnectionSubject.onNext(Resource.error(asyncActionToken.toString(),
                            Pair(Connect.COULDNT_CONNECT, asyncActionToken.toString()), exception))
                }
            })
        } catch (e: MqttException) {
            isConnecting = false
            mAppLog?.let {
                Constants.toErrorMap(-1, e)
                it.log()
            }
            mLog.error("observeConnect() :: in startConnection() - Failure on observeConnect", e)
            mConnectionSubject.onNext(Resource.error(null, Pair(Connect.COULDNT_CONNECT, null), e))
            e.printStackTrace()
        } catch (e: Exception) {
            isConnecting = false
            mAppLog?.let {
                Constants.toErrorMap(-1, e)
                it.log()
            }
        }
    }

    /**
     * Create and returns instance [Observable] of generic type [Resource] wrapping the pair ([Subscribe], [Any])
     * dispatches [Resource.Status.SUCCESS] with dispatch model as [Subscribe.SUBSCRIBED] if subscribe success, else
     * dispatches [Resource.Status.ERROR] with dispatch model as [Subscribe.COULDNT_SUBSCRIBE]
     * If subscription successful, [Subscribe.MESSAGE_ARRIVED] dispatch model messages streamed to [Subscribe] Observer
     * with topic specific messages if broker tries to publish to any topic to which it is subscribed
     *
     * @return [Observable] of generic type [Resource] wrapping the pair ([Subscribe], [Any]) which streams messages of dispatch model
     * as [Subscribe.MESSAGE_ARRIVED] to [Subscribe] Observer, or an error [Observable] with [PahoMqttException] if
     * [MqttAndroidClient] is not connected
     */
    override fun subscribe(topic: String, qos: Int): Observable<Resource<Pair<Subscribe, Any>>> {
        // Subscribing requires a connected client. Otherwise the caller gets an immediate error
        // with code 1.
        return if (mMqttAndroidClient?.isConnected == true) {
            // The same emitter receives the subscribe result and every message that later arrives
            // on the topic. BUFFER keeps bursts of messages from being dropped.
            Flowable.create<Resource<Pair<Subscribe, Any>>>({ emitter ->
                mMqttAndroidClient!!.subscribe(topic, qos, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        emitter.onNext(Resource.success(Pair(Subscribe.SUBSCRIBED, "$asyncActionToken")))
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        emitter.onNext(Resource.error("$asyncActionToken",
                                Pair(Subscribe.COULDNT_SUBSCRIBE, "$asyncActionToken"), exception
                                ?: Exception("Couldn't find cause...")))
                    }
                }) { _, message -> emitter.onNext(Resource.success(Pair(Subscribe.MESSAGE_ARRIVED, String(message!!.payload)))) }
            }, BackpressureStrategy.BUFFER).toObservable()
                    .mergeWith(mSubscriptionStream)
        } else
            Observable.error(PahoMqttException("MQQTT client not connected", PahoMqttException.CLIENT_NOT_CONNECTED))
    }

    /**
     * Remove subscription to topic. Created and returns Instance [Observable] of generic type [Resource] wrapping the pair
     * ([Subscribe], [Any]). dispatches [Resource.Status.SUCCESS] with dispatch model as [Subscribe.UNSUBSCRIBED] if unsubscribe
     * success, else dispatches [Resource.Status.ERROR] with dispatch model as [Subscribe.COULDNT_UNSUBSCRIBE]; both are
     * dispatched to [mSubscriptionStream]
     *
     * @return Instance of [Observable] of generic type [Resource] wrapping the pair ([Subscribe], [Any]), or an error
     * [Observable] with [PahoMqttException] if [MqttAndroidClient] is not connected
     */
    override fun unSubscribe(topic: String): Observable<Resource<Pair<Subscribe, Any>>> {
        // Unsubscribing also requires a connected client and fails with code 1 otherwise. Results
        // are pushed to mSubscriptionStream, which is shared by all subscriptions.
        return if (mMqttAndroidClient?.isConnected == true) {
            Flowable.create<Resource<Pair<Subscribe, Any>>>({
                mMqttAndroidClient!!.unsubscribe(topic, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        mSubscriptionStream.onNext(Resource.success(Pair(Subscribe.UNSUBSCRIBED, "$asyncActionToken")))
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        mSubscriptionStream.onNext(Resource.error("$asyncActionToken", Pair(Subscribe.COULDNT_UNSUBSCRIBE,
                                "$asyncActionToken"), exception ?: Exception("Couldn't find cause...")))
                    }
                })
            }, BackpressureStrategy.LATEST)
                    .toObservable()
        } else {
            Observable.error(PahoMqttException("MQQTT client not connected", PahoMqttException.CLIENT_NOT_CONNECTED))
        }
    }
}
