package com.valsaro.feature.quarara.data

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuararaRedactionRepositoryImplTest {

    private val repository = QuararaRedactionRepositoryImpl(emptySet(), setOf("home", "account/*", "plan?"))

    @Test
    fun routesMatchingAnExcludeGlobAreNotRedacted() {
        assertFalse(repository.shouldRedact("home"))
        assertFalse(repository.shouldRedact("HOME"))
        assertFalse(repository.shouldRedact("account/settings"))
        assertFalse(repository.shouldRedact("plans"))
    }

    @Test
    fun otherRoutesAreRedacted() {
        assertTrue(repository.shouldRedact("payment/addCard"))
        assertTrue(repository.shouldRedact("homepage"))
        assertTrue(repository.shouldRedact("plan"))
    }
}
