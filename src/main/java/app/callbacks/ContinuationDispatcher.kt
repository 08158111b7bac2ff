/*
 * Routes one argument by kind through a single Function1: 0 passes it as a one-element int vararg
 * to PrivacyManager.d, 1 and 2 forward a continuation to Contact.m and LiveUpdateDao.l, and any
 * other kind treats target as a function that maps throwables.
 */
package app.callbacks

import com.urbanairship.PrivacyManager
import com.urbanairship.contacts.Contact
import com.urbanairship.liveupdate.data.LiveUpdateDao
import com.urbanairship.liveupdate.data.LiveUpdateDao_Impl
import kotlin.coroutines.Continuation

class ContinuationDispatcher(private val target: Any, private val kind: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            (target as PrivacyManager)
                .d(*intArrayOf(arg as Int))
        }

        1 -> {
            Contact.m(target as Contact, arg as Continuation<Any?>)
        }

        2 -> {
            LiveUpdateDao.l(target as LiveUpdateDao_Impl, arg as Continuation<Any?>)
        }

        else -> {
            (target as (Throwable) -> Throwable?).let { fn ->
                (arg as Throwable).let { thr ->
                    runCatching {
                        val cause = fn(thr)
                        // The mapped cause is kept only if its message equals the original's
                        // message or its toString. For IllegalStateException("x"), a result with
                        // message "x" or "java.lang.IllegalStateException: x" passes; anything
                        // else gives null, as does any throwable raised by fn.
                        if (thr.message == cause?.message || cause?.message == thr.toString()) cause else null
                    }.getOrNull()
                }
            }
        }
    }
}
