/*
 * Reactive consumer that reacts only to the FINISH session state, calling a() on the value held in
 * tracker.a_5 when that value is not null; other states and null do nothing.
 */
package app.callbacks

import com.instabug.library.model.session.SessionState
import com.instabug.library.tracking.a0
import com.instabug.library.tracking.b0
import io.reactivexport.functions.Consumer

class SessionFinishConsumer(@JvmField val tracker: b0) :
  Consumer<SessionState> {

  override fun accept(state: SessionState?) {
    if (state == SessionState.FINISH) {
      (tracker.a_5.value as a0?)?.a()
    }
  }
}
