package com.pelvimex.authenticator.utils.extension

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.observables.ConnectableObservable

/**
 * Connects this source, keeping the connection while subscriptions to the returned observable remain, and counts them.
 */
internal fun <T> ConnectableObservable<T>.refCount0(): Observable<T> {
    var connectDisposable: Disposable? = null
    var refCount = 0
    // Connects as soon as this is called, so the upstream may emit before the first subscriber
    // arrives.
    connect { connectDisposable = it }
    return doOnSubscribe { refCount++ }
        .doOnDispose { if (--refCount == 0) connectDisposable?.dispose() }
}
