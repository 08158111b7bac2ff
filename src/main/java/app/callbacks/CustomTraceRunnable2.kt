/*
 * Runs d() for mRunnableID 0, else e(), on mCustomTraceFragment.a while holding the monitor of
 * mCustomTraceFragment.c, serializing it with other code locking that object.
 */
package app.callbacks

class CustomTraceRunnable2(
    val mCustomTraceFragment: com.instabug.library.diagnostics.customtraces.b,
    val mRunnableID: Int,
) : Runnable {
    override fun run() {
        when (mRunnableID) {
            0 -> synchronized(mCustomTraceFragment.c) { mCustomTraceFragment.a.d() }
            else -> synchronized(mCustomTraceFragment.c) { mCustomTraceFragment.a.e() }
        }
    }
}
