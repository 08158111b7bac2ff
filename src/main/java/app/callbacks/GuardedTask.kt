/*
 * Runs task only when ratingDetector.d.isEnabled and ratingDetector.e_2.n() both hold. A taskType
 * of 0 calls it directly on the current thread, and any other value wraps it in
 * InvokeRunnable(task, 6) and hands that to PoolProvider.q. If either check fails, the task is
 * dropped.
 */
package app.callbacks

import com.instabug.library.util.threading.PoolProvider

class GuardedTask(
    val ratingDetector: com.instabug.library.sessionV3.ratingDialogDetection.k,
    val task: () -> Unit,
    val taskType: Int
) :
    Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                if (ratingDetector.d.isEnabled
                    && ratingDetector.e_2.n()
                ) {
                    task()
                }
            }

            else -> {
                if (ratingDetector.d.isEnabled
                    && ratingDetector.e_2.n()
                ) {
                    PoolProvider.q(
                        InvokeRunnable(
                            task,
                            6
                        )
                    )
                }
            }
        }
    }

}
