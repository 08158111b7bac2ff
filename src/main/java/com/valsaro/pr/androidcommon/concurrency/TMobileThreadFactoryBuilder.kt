/*
 * Collects an optional name prefix and a priority, then builds a thread factory that wraps the
 * executors' default thread factory.
 */
package com.valsaro.pr.androidcommon.concurrency

import app.callbacks.TMobileThreadFactory
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

class TMobileThreadFactoryBuilder {
   var namePrefix:String? = null
    /**
     * The default of 5 equals Thread.NORM_PRIORITY.
     */
    var priority: Int = 5;

    fun build(): TMobileThreadFactory {
        val backingThreadFactory = Executors.defaultThreadFactory()
        // threads are only numbered when a name prefix is set
        val count:AtomicLong?= if(namePrefix!= null) AtomicLong(0) else null
        // Each build call creates a new counter starting at 0, so factories never share numbering.
        return  TMobileThreadFactory(backingThreadFactory,namePrefix,count,priority);
    }

    companion object {
    }
}
