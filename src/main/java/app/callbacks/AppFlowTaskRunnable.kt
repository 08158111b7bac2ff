/*
 * Runs one of three manager actions, picked by the variant. Variant 0 calls b() only when f.c() is
 * true. Variant 1 does the same, and otherwise tears down: it unregisters g, detaches and clears m
 * and n, then invokes what d returns, if non-null, with Unit. Any other variant invokes what e_2
 * returns, if non-null, with Unit.
 */
package app.callbacks

class AppFlowTaskRunnable(
    private val manager: com.instabug.apm.appflow.manager.b,
    private val variant: Int
) : Runnable {

    override fun run() {
        when( variant ){
            0 -> {
                if( manager.f.c() ){
                    manager.b()
                }
            }
            1 -> {
                if( manager.f.c() ){
                    manager.b()
                } else {
                    com.instabug.apm.di.f.d().b( manager.g )
                    val appStateListener = manager.m
                    if( appStateListener != null ){
                        manager.i.d.remove( appStateListener )
                    }
                    // Because the field is nulled, a second teardown run finds null and skips the
                    // remove call.
                    manager.m = null
                    val readinessListener = manager.n
                    if( readinessListener != null ){
                        manager.k.b.remove( readinessListener )
                    }
                    manager.n = null
                    ( manager.d.invoke() as com.instabug.apm.appflow.usecases.j? )?.invoke( Unit )
                }
            }
            else -> {
                ( manager.e_2.invoke() as com.instabug.apm.appflow.usecases.j? )?.invoke( Unit )
            }
        }
    }
}
