/*
 * Runs Promise scenarios on the main thread and then again on a new background thread, writing
 * results only to the log under the PROMISE tag without checking them. Each scenario builds a
 * then, then, error, error chain with runChain and settles its promise either before or after
 * attaching it.
 */
package com.dorrotro.android.client.utils;

import android.util.Log;

public class PromiseTest {

    public static void log(int step, String entry) {
        // The thread id shows where log was called; listeners run on the main thread, while the
        // step 2 line of the background run shows the worker's id.
        Log.d("PROMISE", String.format("Thread:%d %d:%s", Thread.currentThread().getId(), step, entry));
    }

    public static void test() {
        log(1,"Testing on main thread");
        testResolveBefore();
        testRejectBefore();
        testResolveAfter();
        testRejectAfter();
        testPromiseResult();

        // On this thread dispatch posts each listener to the main looper and blocks until it has
        // run, so the tests still proceed in order.
        new Thread() {
            @Override
            public void run() {
                log(2,"Testing on background thread");
                testResolveBefore();
                testRejectBefore();
                testResolveAfter();
                testRejectAfter();
                testPromiseResult();
            }
        }.start();
    }

    public static void testResolveBefore() {
        Promise promise = new Promise();
        promise.resolve("resolve1");
        runChain("testResolveBefore", promise);
    }

    public static void testRejectBefore() {
        Promise promise = new Promise();
        promise.reject("reject1");
        runChain("testRejectBefore", promise);
    }

    public static void testResolveAfter() {
        Promise promise = new Promise();
        runChain("testResolveAfter", promise);
        // The chain is attached while the promise is unsettled, so its listeners run only during
        // this call.
        promise.resolve("resolve1");
    }

    public static void testRejectAfter() {
        Promise promise = new Promise();
        runChain("testRejectAfter", promise);
        promise.reject("reject1");
    }

    public static void testPromiseResult() {
        final Promise result = new Promise();
        Promise promise = new Promise();

        runChain("testPromiseResult", promise.then(
            new Promise.Listener() {
                @Override
                public Object onDone(Object value) {
                    log(1, "testPromiseResult: " + value);
                    // Returning a promise forwards its outcome: the runChain listeners receive
                    // "resultResolve1" only after result is resolved below, not the value returned
                    // here.
                    return result;
                }
            }
        ));

        log(2,"Resolving promise");
        promise.resolve("resolve1");
        log(3,"Resolving result promise");
        result.resolve("resultResolve1");
    }

    public static void runChain(final String name, Promise promise)
    {
        // For a resolved input, step 1 logs it and returns "resolve2", step 2 logs "resolve2", and
        // both error listeners are skipped; for a rejected input, both then listeners are skipped,
        // step 3 logs it and step 4 logs "reject2".
        promise.then(
            new Promise.Listener() {
                @Override
                public Object onDone(Object value) {
                    log(1, name + ": " + value);
                    return "resolve2";
                }
            }
        ).then(
            new Promise.Listener() {
                @Override
                public Object onDone(Object value) {
                    log(2, name + ": " + value);
                    return "resolve3";
                }
            }
        ).error(
            new Promise.Listener() {
                @Override
                public Object onDone(Object value) {
                    log(3, name + ": " + value);
                    return "reject2";
                }
            }
        ).error(
                new Promise.Listener() {
                    @Override
                    public Object onDone(Object value) {
                        log(4, name + ": " + value);
                        return "reject3";
                    }
                }
        );
    }

}
