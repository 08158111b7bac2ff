package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import kotlinx.coroutines.Job

//suspend to wait for the job
suspend fun waitForJob(job: Job) {
    // Suspends until the job completes, fails or is cancelled. Join does not rethrow the job's own
    // exception.
    job.join()
}
