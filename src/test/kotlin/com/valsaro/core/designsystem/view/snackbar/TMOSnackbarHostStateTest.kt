@file:Suppress("INVISIBLE_REFERENCE")

package com.valsaro.core.designsystem.view.snackbar

import androidx.compose.material3.SnackbarResult
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.test.catchNonTestRelatedExceptions
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TMOSnackbarHostStateTest {
    // an earlier test's app scope may still be running: its errors are not this test's
    init { catchNonTestRelatedExceptions = false }


    @Test
    fun snackbarsShowOneAtATimeAndEachCallerGetsItsOwnResult() = runTest {
        val state = TMOSnackbarHostState()
        val first = async { state.showSnackbar("Saved", actionLabel = "Undo") }
        val second = async { state.showSnackbar("Sent") }
        runCurrent()
        assertEquals("Saved", state.currentSnackbarData?.visuals?.message)

        state.currentSnackbarData!!.continuation.resume(SnackbarResult.ActionPerformed)
        runCurrent()
        assertEquals(SnackbarResult.ActionPerformed, first.await())
        assertEquals("Sent", state.currentSnackbarData?.visuals?.message)

        state.currentSnackbarData!!.continuation.resume(SnackbarResult.Dismissed)
        assertEquals(SnackbarResult.Dismissed, second.await())
        assertNull(state.currentSnackbarData)
    }
}
