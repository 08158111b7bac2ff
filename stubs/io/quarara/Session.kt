// Stand-in for the cobrowse SDK's session (io.quarara.Session), which no registry serves: it lives on this device
// only (pending, then active once allowed, then ended); no agent joins it and nothing is sent.
package io.quarara

class Session internal constructor(
    private val id: String,
    private val code: String,
    private val quarara: QuararaIO
) {
    private var state = "pending"

    fun id(): String = id

    fun code(): String = code

    fun state(): String = state

    fun hasAgent(): Boolean = false

    fun agent(): Agent? = null

    fun fullDevice(): Boolean = false

    fun isActive(): Boolean = state == "active"

    fun isEnded(): Boolean = state == "ended"

    /** The user allows the session. */
    fun activate() {
        if (state != "pending") return
        state = "active"
        quarara.updated(this)
    }

    fun end() {
        if (state == "ended") return
        state = "ended"
        quarara.updated(this)
        quarara.ended(this)
    }
}
