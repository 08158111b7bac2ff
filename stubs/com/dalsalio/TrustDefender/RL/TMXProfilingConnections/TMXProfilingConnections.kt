// Stand-in for the fraud profiling SDK's connection settings, with only the members the payment code sets: the
// timeout in milliseconds (b) and the retry count (c); the stand-in SDK makes no connection.
package com.dalsalio.TrustDefender.RL.TMXProfilingConnections

class TMXProfilingConnections {
    var b: Int = 0
    var c: Int = 0
}
