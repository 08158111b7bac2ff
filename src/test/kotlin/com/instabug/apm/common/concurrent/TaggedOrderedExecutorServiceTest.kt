package com.instabug.apm.common.concurrent

import android.app.Application
import com.instabug.library.util.threading.PoolProvider
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaggedOrderedExecutorServiceTest {

    @Test
    fun taggedTasksRunInSubmissionOrder() {
        val service = TaggedOrderedExecutorService(PoolProvider.getInstance().orderedExecutor, "ComposeEventDispatcher")
        val order = Collections.synchronizedList(mutableListOf<Int>())
        val done = CountDownLatch(1)

        (1..20).forEach { i -> service.execute { Thread.sleep((20 - i).toLong()); order.add(i) } }
        val last = service.submit(Callable { order.add(21); done.countDown(); order.size })

        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(21, last.get(5, TimeUnit.SECONDS))
        assertEquals((1..21).toList(), order.toList())
    }
}
