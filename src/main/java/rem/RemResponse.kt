package rem

/** The REM service's answer: only its HTTP status is kept. */
class RemResponse {
    var statusCode: Int = 0
}
