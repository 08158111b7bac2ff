/*
 * Holds an ordered list of retention policies and hands them to a DisposeTask, which processes
 * them later on the shared thread pool.
 */
package com.instabug.library.internal.dataretention;

import com.instabug.library.util.threading.PoolProvider;

import java.util.ArrayList;
import java.util.List;

public class DataDisposer {

    public final List<DataRetentionPolicy> policies;

    public DataDisposer(ArrayList policies) {
        this.policies = policies;
    }

    public final void disposeAsync() {
        PoolProvider.execute(new DisposeTask(this));
    }
}
