/*
 * Creates a new relaxed MockK analytics helper on each call, so unstubbed methods return defaults
 * instead of throwing.
 */
package com.garnolia.testutil

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import io.mockk.mockkClass

internal object AnalyticHelperProvider : () -> IAnalyticsHelper {

    override fun invoke() =
        mockkClass(type = IAnalyticsHelper::class, relaxed = true)
}
