/*
 * Sanitizer whose sanitize never returns: every call throws NullPointerException, so no log passes
 * through it.
 */
package com.instabug.apm.networkinterception.sanitization

import com.instabug.apm.model.APMNetworkLog
import com.instabug.apm.sanitization.Sanitizer

internal class UnimplementedSanitizer : Sanitizer<APMNetworkLog> {
    override fun sanitize(item: APMNetworkLog): APMNetworkLog {
        throw NullPointerException()
    }
}
