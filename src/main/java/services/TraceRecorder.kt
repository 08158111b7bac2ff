package services

interface TraceRecorder {
    fun startTrace(name: String)

    fun stopTrace(name: String)
}
