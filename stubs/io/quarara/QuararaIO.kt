// Stand-in for the cobrowse SDK's entry point (io.quarara.QuararaIO), which no registry serves, with only the
// members the app calls: one local session at a time, created with a six-digit code; it becomes active when the
// user allows it and ends when the app or the user ends it. Nothing is shared: no agent joins, no screen is sent.
package io.quarara

import android.app.Activity
import android.view.View
import java.util.UUID
import kotlin.random.Random

class QuararaIO private constructor() {

    interface Delegate {
        fun sessionDidUpdate(session: Session)
        fun sessionDidEnd(session: Session)
    }

    interface SessionControlsDelegate : Delegate {
        fun showSessionControls(activity: Activity?, session: Session)
        fun hideSessionControls(activity: Activity?, session: Session)
    }

    interface SessionRequestDelegate : Delegate {
        fun handleSessionRequest(activity: Activity?, session: Session)
    }

    interface RedactionDelegate : Delegate {
        fun redactedViews(activity: Activity): List<View>
    }

    interface UnredactionDelegate : Delegate {
        fun unredactedViews(activity: Activity): List<View>
    }

    var delegate: Delegate? = null

    var currentSession: Session? = null
        private set

    var isStarted = false
        private set

    fun start() {
        isStarted = true
    }

    fun stop() {
        isStarted = false
        currentSession = null
    }

    /** A new local session, pending until the user allows it; it replaces an earlier one. */
    fun createSession(): Session {
        check(isStarted) { "QuararaIO is not started" }
        val session = Session(UUID.randomUUID().toString(), "%06d".format(Random.nextInt(1_000_000)), this)
        currentSession = session
        delegate?.sessionDidUpdate(session)
        return session
    }

    internal fun updated(session: Session) {
        if (session === currentSession) delegate?.sessionDidUpdate(session)
    }

    internal fun ended(session: Session) {
        if (session === currentSession) {
            currentSession = null
            delegate?.sessionDidEnd(session)
        }
    }

    companion object {
        @JvmField
        val instance = QuararaIO()
    }
}
