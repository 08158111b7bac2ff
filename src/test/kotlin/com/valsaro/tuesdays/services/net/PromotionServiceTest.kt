package com.valsaro.tuesdays.services.net

import android.app.Application
import com.google.gson.Gson
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver
import com.valsaro.tuesdays.logging.KLogger
import com.valsaro.tuesdays.prizelogic.model.PromotionStatusResponse
import com.valsaro.tuesdays.services.FailureCallback
import com.valsaro.tuesdays.services.SuccessCallback
import com.valsaro.tuesdays.services.net.adapters.ServiceCallbackAdapter
import com.valsaro.tuesdays.services.net.helpers.DateHelper
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromotionServiceTest {

    @Test
    fun aFreshlyLoadedStatusIsNotFetchedAgain() {
        val service = PromotionService().apply {
            logger = KLogger()
            dateHelper = DateHelper()
            connectivityReceiver = ConnectivityReceiver() // no ConnectivityManager set: reports offline
        }
        val format = DateHelper.getDateWithTimeFormat()
        val now = Date()
        val response = Gson().fromJson(
            """{"CurrentDateTime":"${format.format(now)}","RewardsAvailableOn":"${format.format(Date(now.time + 3 * 86_400_000L))}"}""",
            PromotionStatusResponse::class.java)
        service.OnPromotionStatusLoaded(response, ServiceCallbackAdapter<PromotionStatusResponse>(), null)

        val results = mutableListOf<Any?>()
        service.checkStatus(SuccessCallback<Any?> { results += it }, FailureCallback<ServiceError> { results += it.code })

        assertEquals(listOf(null), results) // success(null): no fetch needed
    }
}
