package app.callbacks

import android.view.Choreographer
import java.util.concurrent.Executor

/**
 * [Executor] to run [Runnable]s when [Choreographer] Frame Callbacks possible.
 */
class ChoreographerExecutor(choreographer: Choreographer) : Executor {

  @JvmField
  val choreographer: Any = choreographer

  /**
   * The command runs inside the next frame callback, not immediately.
   */
  override fun execute(command: Runnable) {
    (choreographer as Choreographer).postFrameCallback(FrameTask(command, 0))
  }
}
