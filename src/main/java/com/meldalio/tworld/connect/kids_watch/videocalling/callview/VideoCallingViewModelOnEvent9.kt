/*
 * Suspends the caller until the given coroutine Job finishes, by joining it.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import kotlinx.coroutines.Job

internal suspend fun awaitJob(job:Job){
    job.join()
}
