/*
 * Timer task that clears profilingEnabled on its TMXProfiling when it runs while that object's
 * running flag is false, and otherwise does nothing.
 */
package com.dalsalio.TrustDefender.device;

import java.util.TimerTask;

public class TMXProfiling$1 extends TimerTask {
	public final TMXProfiling profiling;
	
	public TMXProfiling$1(TMXProfiling profiling){
		this.profiling = profiling;
	}
	
	@Override
	public final void run() {
        synchronized (this) {
            if (!profiling.running) {
                profiling.profilingEnabled = false;
            }
        }
    }
}
