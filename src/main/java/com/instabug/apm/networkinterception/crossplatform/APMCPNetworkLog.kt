/*
 * Holds a nested trace-attributes type whose equals treats any two instances as equal, whose hash
 * code is always zero, and whose text form is a fixed string.
 */
package com.instabug.apm.networkinterception.crossplatform

class APMCPNetworkLog {

    /**
     * Its equals and hashCode agree: every instance compares equal to every other and hashes to 0,
     * so a hash set keeps at most one of them.
     */
    class W3CExternalTraceAttributes {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is W3CExternalTraceAttributes) return false

            if (null != null) return false
            if (null != null) return false
            if (null != null) return false
            if (null != null) return false

            return true
        }

        override fun hashCode(): Int = 0

        override fun toString(): String =
            "W3CExternalTraceAttributes(isCaptured=false, pid=null, timestampSeconds=null, fullyGeneratedTrace=null, fullyCapturedTrace=null)"
    }
}
