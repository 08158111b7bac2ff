/*
 * A Callable returning Any? that can also be exposed as an Observable and carries name,
 * duplicate-prevention and added flags.
 */
package com.valsaro.networkhandler

import androidx.annotation.Keep
import io.reactivex.Observable
import java.util.concurrent.Callable

@Keep
interface TmoCallable<T> : Callable<Any?> {
    override fun call(): Any?
    fun asObservable(): Observable<Any>
    var name: String?
    var preventDuplicates: Boolean
    var isAdded: Boolean
    class TmoCallableMarker
}
