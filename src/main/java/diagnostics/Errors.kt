package diagnostics

object Errors {
    /** The exception's message, or its class name when it has none. */
    fun describe(e: Throwable): String = e.localizedMessage ?: e.toString()
}
