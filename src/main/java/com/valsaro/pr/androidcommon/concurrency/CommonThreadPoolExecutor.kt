/*
 * Declares an open ThreadPoolExecutor subclass that only subclasses can construct, adding no
 * behaviour.
 */
package com.valsaro.pr.androidcommon.concurrency

import java.util.concurrent.ThreadPoolExecutor

open class CommonThreadPoolExecutor protected constructor() : ThreadPoolExecutor(
    0,
    0,
    0L,
    null,
    null
) {
}
