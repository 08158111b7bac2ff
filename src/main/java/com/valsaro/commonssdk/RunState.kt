package com.valsaro.commonssdk

import androidx.annotation.Keep

/**
 * Where an operation stands in the Processor's queue.
 */
@Keep
enum class RunState {
    Undefined,
    InQueue,
    Running,
    Finished,
    Crashed
}
