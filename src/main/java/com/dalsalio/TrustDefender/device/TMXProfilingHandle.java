/*
 * Result holds a final status code from a profiling attempt.
 */
package com.dalsalio.TrustDefender.device;

public interface TMXProfilingHandle {

    public class Result {
        public final TMXStatusCode statusCode;

        public Result(TMXStatusCode tMXStatusCode) {
            this.statusCode = tMXStatusCode;
        }
    }
	
}
