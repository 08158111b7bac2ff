package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorScreenStateReducerTest {

    @Test
    fun shownErrorReplacesOnlyTheFullScreenError() {
        val noCarrier = FullScreenErrorState(DabError(code = "NO_CARRIER", userMessage = "No carrier found"))
        val start = ErrorScreenState(FullScreenErrorState(), ErrorType.NO_CARRIER, PrimaryButtonAction.GO_BACK, null)

        val shown = ErrorScreenState.withFullScreenErrorState(original = start, fullScreenErrorState = noCarrier)

        assertSame(noCarrier, shown.fullScreenErrorState)
        assertEquals("No carrier found", shown.fullScreenErrorState.dabError.userMessage)
        assertEquals(ErrorType.NO_CARRIER, shown.errorType)
        assertEquals(PrimaryButtonAction.GO_BACK, shown.primaryButtonAction)
        assertEquals("GENERIC_ERROR", start.fullScreenErrorState.dabError.code)
    }

    @Test
    fun memberFormMatchesCompanionForm() {
        val userError = FullScreenErrorState(DabError(code = "USER_GENERIC_ERROR"))
        val start = ErrorScreenState(FullScreenErrorState(), ErrorType.USER_GENERIC_ERROR, null, null)

        assertEquals(
            ErrorScreenState.withFullScreenErrorState(start, userError),
            start.withFullScreenErrorState(userError)
        )
    }
}
