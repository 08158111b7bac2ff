/*
 * Runnable that, when run, calls a() on the database's d member; every whois value takes that same
 * call.
 */
package app.callbacks

import androidx.room.QueryInterceptorDatabase

class QueryDispatchTask(val databaseRepository: QueryInterceptorDatabase, val name: String, val whois: Int) :
    Runnable {

    override fun run() {
        when (whois) {
            0 -> databaseRepository.d.a()
            else -> databaseRepository.d.a()
        }
    }

}
