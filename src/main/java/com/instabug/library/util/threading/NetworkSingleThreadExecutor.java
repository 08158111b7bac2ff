/*
 * A single-thread pool executor with an unbounded LinkedBlockingQueue and a 15-second time
 * setting.
 */
package com.instabug.library.util.threading;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class NetworkSingleThreadExecutor extends SingleThreadPoolExecutor {

    public NetworkSingleThreadExecutor(String name) {
        // The thread factory gets a fixed label rather than the name argument.
        super(
                name,
                15L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                new PriorityThreadFactory("network-single-executor")
        );
    }
}
