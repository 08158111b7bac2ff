package com.meldalio.tworld.twcore.network.concurrency

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ConcurrentRequestHelperTest {

    @Test
    fun aWaitingCallerStillGetsTheSharedResultWhenTheFirstCallerIsCancelled() = runBlocking {
        val helper = ConcurrentRequestHelper<String>()
        val started = CompletableDeferred<Unit>()
        val release = CompletableDeferred<Unit>()
        val first = launch(Dispatchers.Default) {
            helper.execute { started.complete(Unit); release.await(); "cards" }
        }
        started.await()
        val second = async(Dispatchers.Default) { helper.execute { "again" } }
        // lets the second caller reach the running request before the first one goes away
        delay(200)

        // the shared request was a child of the first caller, so the second one got a cancellation
        first.cancel()
        release.complete(Unit)

        assertEquals("cards", second.await())
    }
}
