/*
 * Parses a thread dump stream into a pair of a main-thread error object and an array of thread
 * entries. ThreadBlockCollector splits the stream into blocks, and each non-blank block is wrapped
 * in a TransRequest. Terminated non-main threads are counted and skipped. Other non-main threads
 * past the thread limit are dropped, with one slot kept for the main thread until it is seen. The
 * first main-thread block is added to the array and also builds the error object; the dropped and
 * terminated counts are added to that object at the end.
 */
package com.instabug.bganr

import com.instabug.commons.di.CommonsLocator
import java.io.InputStream
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal object ThreadDumpParser {

    @JvmStatic
    @Throws(JSONException::class)
    fun parse(stream: InputStream, errorMessage: String): Pair<JSONObject, JSONArray> {


        // Both limits and the error message seed the mutable state that the loop below reads and
        // updates.
        val maxThreads = CommonsLocator.threadingLimitsProvider.provideThreadsLimit()
        val maxStackFrames = CommonsLocator.threadingLimitsProvider.provideFramesLimit()
        val state = DEFAULT_STATE(maxThreads, maxStackFrames, errorMessage)

        val collector = ThreadBlockCollector()
        val threadBlocksSeq = collector.readBlocks(stream)

        // constrainOnce makes a second pass throw IllegalStateException instead of reading the
        // already consumed stream again.
        val threadsIter = threadBlocksSeq
            .constrainOnce()
            .filterNot(String::isBlank)  // Removes all blank strings
            .map(::TransRequest)

        val threadsJson = state.threads
        for (threadObj in threadsIter) {
            // Every non-blank block is counted here, including skipped ones, so the dropped count
            // at the end can be derived.
            state.threadCount++
            val isMainThread = threadObj.isMainThread() && !state.mainSeen
            var isTerminatedState = false
            val attrsMatcher = threadObj.attrsMatcher
            // A failed group lookup is ignored and leaves the thread treated as not terminated.
            runCatching {
                val s = attrsMatcher.group(4)
                isTerminatedState = s != null && s.equals(Thread.State.TERMINATED.name, true)
            }
            if (!isMainThread && isTerminatedState) {
                state.terminatedCount++
                continue
            }
            // With maxThreads 10 and no main thread seen yet, non-main entries stop at 9; once
            // main is seen, they can reach 10.
            if (!isMainThread && threadsJson.length() >= (state.maxThreads - if (state.mainSeen) 0 else 1)) {
                continue
            }
            val onMainFoundNow = !state.mainSeen

            val threadJson = threadObj.toJson()
            val (stackTraceArr, droppedFrames) = threadObj.formatStackTrace(state.maxFrames)

            threadJson.put("isMain", threadObj.isMainThread() && onMainFoundNow)
            threadJson.put("isCrashing", false)
            threadJson.put("stackTrace", stackTraceArr)
            threadJson.put("droppedFrames", droppedFrames)

            threadsJson.put(JSONObject().apply { put("thread", threadJson) })
            if (!isMainThread) continue

            val errName = state.message
            val errMessage = state.exception
            val crashedThreadJson = JSONObject().apply {
                put("thread", threadObj.toJson())
                put("error", JSONObject().apply {
                    put("name", errName)
                    put("exception", errMessage)
                    // This trace is built with the error message as the exception and without the
                    // frame limit.
                    put("stackTrace", threadObj.formatStackTrace(exception = errMessage).first)

                    // Location of the first frame; without a line number it gets -2 for native methods, else -1
                    val locationFinalStr = threadObj.locationPairs()
                        .firstOrNull()?.second?.let { input ->
                            val locDetailRegexPattern = "(.*):(.*)"
                            // "Foo.java:12" is kept as is; "Native Method" becomes "Native
                            // Method:-2".
                            if (input.matches(locDetailRegexPattern.toRegex())) {
                                input
                            } else {
                                val equalsincase = input.equals("Native Method", ignoreCase = true)
                                val fallbackLineNumber = if (equalsincase) -2 else -1
                                "$input:$fallbackLineNumber"
                            }
                        }
                    // The location key is left out when the thread has no location pairs.
                    locationFinalStr?.let { put("location", it) }
                })
            }
            state.result = crashedThreadJson
            state.mainSeen = true
        }

        // With 15 blocks, 3 terminated and 10 entries, droppedThreads is 2.
        val droppedThreads = state.threadCount - state.terminatedCount - threadsJson.length()
        val resultObj = state.result
        resultObj.put("droppedThreads", droppedThreads)
        resultObj.put("terminatedThreads", state.terminatedCount)
        return resultObj to threadsJson
    }
}
