package com.evdedex.infra.network.http.requests

/**
 * A consumer authentication in flight; once canceled its result is dropped.
 */
class AuthRequest {
    @Volatile
    var canceled = false
}
