/*
 * JUnit rule that replaces Dispatchers.Main with a test dispatcher before each test. By default
 * that dispatcher is unconfined, so coroutines start eagerly.
 */
package com.garnolia.testutil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.TestDispatcher
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.rules.TestWatcher
import org.junit.runner.Description

@ExperimentalCoroutinesApi
class TestDispatcherRule(
    private val testDispatcher: TestDispatcher = UnconfinedTestDispatcher(),
) : TestWatcher() {
    override fun starting(description: Description) {
        Dispatchers.setMain(testDispatcher)
    }

    /**
     * JUnit calls finished after both passing and failing tests, so Main is reset in either case.
     */
    override fun finished(description: Description) {
        Dispatchers.resetMain()
    }
}
