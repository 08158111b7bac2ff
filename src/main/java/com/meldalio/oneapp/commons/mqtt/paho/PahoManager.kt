/*
 * Drains a persistent FIFO queue of serialized publish messages into an MQTT connection whenever
 * the connection comes up or the queue reports a write. subscribeChanges starts one merged stream
 * of queue-write and connection events, and registers a network callback that re-enters
 * tryMqttConnectOrObserve on each available network. Each event seen while connected and while no
 * drain is running calls queueOperation. That peeks the head, parses and publishes it, removes it,
 * and feeds the next count back until the snapshot count or the queue runs out.
 * mQueueChangesRunning, mChangesObservableCompleted and mQueueOperationNotifySubject coordinate
 * these steps, and getInstance keeps one shared instance.
 */
package com.meldalio.oneapp.commons.mqtt.paho

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import com.google.gson.Gson
import com.meldalio.oneapp.commons.mqtt.core.IMqttConnection
import com.meldalio.oneapp.commons.mqtt.data.Resource
import com.meldalio.oneapp.commons.mqtt.data.entity.Connect
import com.meldalio.oneapp.commons.mqtt.data.entity.Publish
import com.meldalio.oneapp.commons.mqtt.data.entity.PublishMessage
import com.meldalio.oneapp.commons.mqtt.queue.IO
import com.meldalio.oneapp.commons.mqtt.queue.IQueue
import com.meldalio.oneapp.commons.mqtt.utils.Constants
import com.meldalio.oneapp.commons.mqtt.utils.IAppLog
import com.meldalio.oneapp.commons.mqtt.utils.LogUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicInteger
import org.eclipse.paho.client.mqttv3.MqttException
import timber.log.Timber

/**
 * Built only through getInstance; when mAppVisibilitySubject is null, errors after a failed
 * connect are not retried on app visibility.
 */
class PahoManager private constructor(
    private val mConnectivityManager: ConnectivityManager,
    private val mMqttConnection: IMqttConnection,
    private val mFIFOQueue: IQueue,
    private val mGson: Gson,
    debug: Boolean,
    private val mAppVisibilitySubject: Observable<Any>? = null,
    private val mAppLog: IAppLog? = null
) {
    private val mLog = LogUtil.getInstance(debug)
    /**
     * Emits an IO value for queue changes; only IO.WRITE triggers a drain, through queueAddChange.
     */
    private val mQueueSubject: PublishSubject<Resource<IO>> = mFIFOQueue.getSubject()
    /**
     * A var because a PublishSubject that has errored or completed replays only that terminal
     * event to new subscribers, so subscribeQueueAndMqttChange replaces it before reuse.
     */
    private var mQueueOperationNotifySubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * True means no merged stream is subscribed, so tryMqttConnectOrObserve resubscribes instead
     * of starting a connection.
     */
    private var mChangesObservableCompleted: Boolean = true

    /**
     * Set in flatMap and cleared in doOnNext or doOnError of the merged stream, which can run on
     * different threads; it keeps drains from overlapping.
     */
    @Volatile
    private var mQueueChangesRunning: Boolean = false
    /**
     * -1 until the first network callback, then 1 when available and 0 when lost. It is only
     * passed to Constants.toErrorMap.
     */
    private var mInternetStatus: Int = -1


    private fun listenConnectivityChange() {
        with(mConnectivityManager) {
            val networkRequest = NetworkRequest.Builder()
                .build()

            registerNetworkCallback(networkRequest, object : ConnectivityManager.NetworkCallback() {
                override
                fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    mInternetStatus = 1
                    mLog.info("Network Available")
                    // With the merged stream alive this starts a connection, otherwise it
                    // resubscribes the stream; onLost only records the status.
                    tryMqttConnectOrObserve()
                }

                override
                fun onLost(network: Network) {
                    super.onLost(network)
                    mInternetStatus = 0
                    mLog.info("Connection lost")
                }

            })
        }
    }

    /**
     * Only CONNECTED, RECONNECTED and CONNECTED_PREVIOUSLY pass; other states and resources with
     * null data are dropped.
     */
    private fun observeConnection(): Observable<Boolean> =
        observeConnectionWithAppVisibility()
            .filter {
                it.data?.first == Connect.CONNECTED ||
                    it.data?.first == Connect.RECONNECTED ||
                    it.data?.first == Connect.CONNECTED_PREVIOUSLY
            }
            .map { true }

    private fun observeConnectionWithAppVisibility(): Observable<Resource<Pair<Connect, Any>>> =
        mMqttConnection.observeConnect().withAppVisibilityErrorResume(this)

    private fun queueAddChange(): Observable<Boolean> =
        mQueueSubject.doOnNext {
            mLog.debug("queueAddChange() mQueueSubject emit : - ${it.data} ")
        }
            .filter { it.data == IO.WRITE }
            .map { true }

    @SuppressLint
    private fun queueOperation() {
        val mFeedbackSubject: PublishSubject<Int> = PublishSubject.create()

        val size = AtomicInteger(mFIFOQueue.size())
        mLog.debug("queueOperation():: queue size is jordan12 : $size")

        // getAndDecrement emits the old value and leaves size one lower, so a queue of 3 emits 3
        // here and size becomes 2; an empty queue signals completion at once and subscribes
        // nothing.
        val numbers = if(size.get() > 0) Observable.just(size.andDecrement).mergeWith(mFeedbackSubject) else {
            mQueueOperationNotifySubject.onNext(true)
            return
        }

        // A next number is pushed only from the subscriber after the previous publish finished, so
        // messages go out one at a time in queue order.
        numbers.flatMap {
                peekQueueItem(it)
            }.doOnNext { resource ->
                try {
                    // The head is removed for every emitted resource, including Resource.error and
                    // the FAIL fallback, so a message that cannot be parsed is dropped and the
                    // drain moves on.
                    mFIFOQueue.removeHead()
                    mLog.debug("queueOperation()::head removed on next jordan:  with error ? - ${resource.error} with content : ${resource.data?.first}")
                } catch (e: Exception) {
                    mLog.debug("queueOperation()::head removed on next jordan1:  with error ? - ${resource.error} with content : ${resource.data?.first}")
                    mLog.debug("queueOperation()::head removed on next jordan2:  with error ? - ${e.message}")
                    mAppLog?.let {
                        Constants.toErrorMap(mInternetStatus, e)
                        it.log()
                    }
                    e.printStackTrace()
                }
            }.doOnError { error ->
                mAppLog?.let {
                    Constants.toErrorMap(mInternetStatus, error)
                    it.log()
                }
                try {
                    // On a stream error the head is also dropped, so a message whose publish
                    // raises MqttException is not retried.
                    mFIFOQueue.removeHead()
                    mLog.warn("queueOperation()::head removed jordan11 due to error $error")
                } catch (e: Exception) {
                    mLog.debug("queueOperation()::head removed on next jordan3:  with error ? - ${e.message}")
                    mAppLog?.let {
                        Constants.toErrorMap(mInternetStatus, e)
                        it.log()
                    }
                    e.printStackTrace()
                }
            }.subscribe({
                mLog.debug("queueOperation()::head removed on next jordan41:  with error ? - $it ")
                // Trace for a snapshot of 3: values 3, 2, 1 are processed and size reaches 0, so
                // the fourth check notifies; items written during the drain wait for the next
                // trigger.
                if (size.get() > 0 && mFIFOQueue.peek() != null) {
                    mLog.debug("queueOperation()::head removed on next jordan4:  with error ? - $size ")
                    mLog.debug("queueOperation()::head removed on next jordan5:  with error ? - ${size.get()}")
                    mFeedbackSubject.onNext(size.andDecrement)
                } else {
                    mQueueOperationNotifySubject.onNext(true)
                }
            }, {
                mLog.debug("queueOperation()::head removed on next jordan42:  with error ? - $it ")
                // The error reaches the take(1) stream in subscribeQueueAndMqttChange, which ends
                // the merged stream and makes it resubscribe.
                mQueueOperationNotifySubject.onError(it)
            }, {
                mLog.info("queueOperation()::Queue completes")
            }
            )
    }

    /**
     * The index is only logged. Only exceptions thrown synchronously by peek, fromJson or the
     * publish call are caught here; errors emitted later by the publish observable pass through to
     * doOnError.
     */
    private fun peekQueueItem(index: Int): Observable<out Resource<out Pair<Publish, Any?>>> {
        return try {
            val head = mFIFOQueue.peek()

            val pair = head?.let {
                mLog.debug("queueOperation()::peek content : $head with index - $index")
                val message: PublishMessage? = mGson.fromJson(head, PublishMessage::class.java)
                message?.let { m ->
                    mMqttConnection.publish(m).firstElement().toObservable()
                }
            }

            // An empty queue or a null parse result becomes a successful Publish.FAIL pair, so the
            // drain removes the head and continues rather than stopping.
            pair ?: run {
                Observable.just<Resource<Pair<Publish, Any?>>>(Resource.success(Pair(Publish.FAIL, "dummy")))
            }

        } catch (ex: Exception) {
            mAppLog?.let {
                Constants.toErrorMap(mInternetStatus, ex)
                it.log()
            }
            // MqttException becomes a stream error that ends the drain; every other exception,
            // including JSON parse failures, becomes a Resource.error value that keeps the drain
            // going.
            when(ex) {
                is NullPointerException -> {
                    mAppLog?.log()
                    Observable.just<Resource<Pair<Publish, Any?>>>(Resource.error("Fetching and parsing exception", null, ex))
                }
                is MqttException -> {
                    Observable.error<Resource<Pair<Publish, Any?>>>(ex)
                }
                else -> {
                    mAppLog?.log()
                    Observable.just<Resource<Pair<Publish, Any?>>>(Resource.error("Fetching and parsing exception", null, ex))
                }
            }

        }
    }

    /**
     * Subscribes the merged queue-write and connection stream; while subscribed,
     * mChangesObservableCompleted is false.
     */
    @SuppressLint
    private fun subscribeQueueAndMqttChange() {
        mLog.info("subscribeQueueAndMqttChange() Subscribing ...  ")
        mChangesObservableCompleted = false
        queueAddChange().mergeWith(observeConnection())
            .map {
                // Example: with the last attempt at 100000 ms, an event at 114000 ms starts no
                // attempt, while one at 115001 ms does; because the flag is false here,
                // tryMqttConnectOrObserve starts a connection rather than resubscribing.
                if (!mMqttConnection.isConnected() &&
                    System.currentTimeMillis() > mMqttConnection.lastConnectionAttempt() + MQTT_CONNECTION_TIMEOUT_MILLIS
                ) {
                    tryMqttConnectOrObserve()
                }
                it
            }.filter {
                mLog.info("subscribeQueueAndMqttChange() isConnected status: - ${mMqttConnection.isConnected()} ")
                mMqttConnection.isConnected()
            }.filter {
                mLog.info("subscribeQueueAndMqttChange() mQueueChangesRunning status: - $mQueueChangesRunning ")
                // Events arriving during a drain are dropped rather than queued; the running drain
                // still processes up to its snapshot count.
                !mQueueChangesRunning
            }
            .flatMap {
                mQueueChangesRunning = true
                mLog.debug("subscribeQueueAndMqttChange() mQueueChangesRunning : $mQueueChangesRunning")
                // A terminated subject would hand the new take(1) stream its old error or
                // completion at once, so it is replaced first.
                if (mQueueOperationNotifySubject.hasThrowable() || mQueueOperationNotifySubject.hasComplete()) {
                    mLog.debug("subscribeQueueAndMqttChange() mQueueChangesRunning : mQueueOperationNotifySubject has completed or errored")
                    mQueueOperationNotifySubject = PublishSubject.create()
                }
                // mergeWith subscribes to the notify subject before the create block runs
                // queueOperation(), so the synchronous onNext(true) sent for an empty queue is not
                // lost. The merged stream ends after the first value from the subject, or on an
                // error.
                mQueueOperationNotifySubject.mergeWith(
                    Observable.create<Boolean> { emitter ->
                        if (!emitter.isDisposed) {
                            queueOperation()
                            emitter.onComplete()
                        }
                    }).take(1)
            }
            .doOnNext {
                // Cleared on the first notify value, which queueOperation sends when the queue is
                // empty or its count is used up.
                mQueueChangesRunning = false
                mLog.info("subscribeQueueAndMqttChange():doOnNext mQueueChangesRunning : $mQueueChangesRunning")
            }
            .doOnError {
                mQueueChangesRunning = false
                mLog.warn("subscribeQueueAndMqttChange():doOnError exception : ${it?.javaClass?.name}")
            }
            .observeOn(Schedulers.io())
            .subscribe({
            }, {
                mLog.warn("subscribeQueueAndMqttChange() breaking exception : ${it?.javaClass?.name}")
                mAppLog?.let { appLog ->
                    Constants.toErrorMap(mInternetStatus, it)
                    appLog.log()
                }
                mChangesObservableCompleted = true
                mAppLog?.let { appLog ->
                    Constants.toErrorMap(mInternetStatus, it)
                    appLog.log()
                }
                // A stream error resubscribes at once; the new subscription sets
                // mChangesObservableCompleted back to false.
                subscribeQueueAndMqttChange()
            }, {
                mLog.warn("subscribeQueueAndMqttChange()  Stream ends")
                // After completion the next onAvailable callback resubscribes, since the flag is
                // now true.
                mChangesObservableCompleted = true
            })
    }

    /**
     * Either resubscribes the merged stream or starts a connection, depending on
     * mChangesObservableCompleted.
     */
    @SuppressLint
    private fun tryMqttConnectOrObserve() {
        if (mChangesObservableCompleted) {
            mLog.debug("tryMqttConnectOrObserve() Subscribing Queue and MQTT conn change ")
            subscribeQueueAndMqttChange()
        } else {
            try {
                mLog.debug("tryMqttConnectOrObserve(): Start connection")
                mMqttConnection.startConnection()
            } catch (e: IllegalStateException) {
                // The connecting flag is reset so a later startConnection is not blocked by this
                // failed attempt.
                mMqttConnection.resetConnectingFlag()
                mAppLog?.let {
                    Constants.toErrorMap(mInternetStatus, e)
                    it.log()
                }
                if (LogUtil.enabled) {
                    Timber.tag("MqttLib")
                    Timber.e(e, "tryMqttConnectOrObserve() IllegalStateException")
                }
                // Already connected means nothing needs retrying.
                if (mMqttConnection.isConnected()) {
                    return
                }
                mAppLog?.log()
                // Retry once the app becomes visible again while still disconnected
                mAppVisibilitySubject?.let { subject ->
                    subject.filter { !mMqttConnection.isConnected() }
                        .take(1)
                        .subscribe { tryMqttConnectOrObserve() }
                }
            } catch (e: Exception) {
                // Any other failure resets the flag and logs, with no scheduled retry; the next
                // network or stream event tries again.
                mAppLog?.let {
                    Constants.toErrorMap(mInternetStatus, e)
                    it.log()
                }
                mMqttConnection.resetConnectingFlag()
                mLog.error("tryMqttConnectOrObserve() Exception", e)
            }
        }
    }

    /**
     * The stream is subscribed before the callback is registered, so an immediate onAvailable
     * finds the flag false and starts a connection instead of a second subscription.
     */
    fun subscribeChanges() {
        subscribeQueueAndMqttChange()
        listenConnectivityChange()
    }


    companion object {

        // Minimum wait after the last connection attempt before a new one is started
        const val MQTT_CONNECTION_TIMEOUT_MILLIS = 15000

        /**
         * Volatile so the unlocked first read in getInstance sees a fully published instance.
         */
        @Volatile private var INSTANCE: PahoManager? = null

        /**
         * Only the first call's arguments are used; later calls return that instance and ignore
         * theirs.
         */
        fun getInstance(
            connectivityManager: ConnectivityManager, mqttConnection: IMqttConnection, fIFOQueue: IQueue,
            gson: Gson, debug: Boolean, mAppVisibilitySubject: Observable<Any>? = null,
            appLog: IAppLog? = null
        ): PahoManager {
            val tmpInstance: PahoManager? = INSTANCE
            if (tmpInstance != null) {
                return tmpInstance
            }

            return synchronized(this) {
                val tmpInstance1: PahoManager? = INSTANCE
                if (tmpInstance1 != null) {
                    tmpInstance1
                } else {
                    val instance = build(
                        connectivityManager,
                        mqttConnection,
                        fIFOQueue,
                        gson,
                        debug,  mAppVisibilitySubject, appLog
                    )
                    INSTANCE = instance
                    instance
                }
            }
        }

        private fun build(
            connectivityManager: ConnectivityManager, mqttConnection: IMqttConnection, queue: IQueue,
            gson: Gson, debug: Boolean,  mAppVisibilitySubject: Observable<Any>?,
            appLog: IAppLog? = null
        ) = PahoManager(
            connectivityManager,
            mqttConnection,
            queue,
            gson,
            debug, mAppVisibilitySubject, appLog
        )

        /**
         * Without a visibility subject, errors pass downstream unchanged and end the merged stream
         * in subscribeQueueAndMqttChange.
         */
        private fun Observable<Resource<Pair<Connect, Any>>>.withAppVisibilityErrorResume(
            manager: PahoManager
        ): Observable<Resource<Pair<Connect, Any>>> =
            if (manager.mAppVisibilitySubject != null) {
                onErrorResumeNext { it: Throwable ->
                    with(manager) {
                        mMqttConnection.resetConnectingFlag()
                        mLog.info("observeConnection :: connect():: onErrorResumeNext - ${it.message}=$it")
                        mAppLog?.let { appLog ->
                            Constants.toErrorMap(mInternetStatus, it)
                            appLog.log()
                        }
                        // An IllegalStateException while disconnected switches to the visibility
                        // stream, reobserving the connection on each visible emission while still
                        // disconnected; while connected it resubscribes to the same source.
                        when (it) {
                            is IllegalStateException -> {
                                if (!mMqttConnection.isConnected()) {
                                    mLog.warn("observeConnection :: connect() error IllegalStateException - subscribing appVisibilitySubject")
                                    mAppLog?.log()
                                    manager.mAppVisibilitySubject.map {
                                        mLog.info("appVisibilitySubject : App Visible")
                                        mAppLog?.log()
                                        it
                                    }
                                        .filter { !mMqttConnection.isConnected() }
                                        .flatMap { observeConnectionWithAppVisibility() }
                                }
                                else {
                                    this@withAppVisibilityErrorResume
                                }
                            }
                            else -> {
                                // Other errors are re-emitted, so subscribeQueueAndMqttChange sees
                                // them and resubscribes.
                                Observable.error(it)
                            }
                        }
                    }
                }
            } else {
                this
            }
    }

}
