package app.callbacks

import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Result
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class DatOperationsTest {

    @Test
    fun theDatCallIsRetriedOnceThenTheStoredFailureIsReturned() = runBlocking {
        val failure = ASDKException("500", "dat failed", null)
        val opData = hashMapOf<String, Any>("RETRY_DAT_CALL" to true, "DAT_RESPONSE" to DatResponse(asdkException = failure))

        assertEquals(Result.Success(true), DatRetryTask().runTask(opData, null))
        val second = DatRetryTask().runTask(opData, null)

        assertSame(failure, (second as Result.ExceptionError).exception)
        assertEquals(2, opData["DAT_RETRY_COUNT"])
    }

    @Test
    fun aTokenAndANoNetworkFailureReachTheChannelAsDatResponses() = runBlocking {
        val channel = Channel<Event>(2)
        val operation = DatSendOperation("dat", channel)

        operation.sendResult("token-1")
        operation.sendResultOnCrash(CustomException.NoNetworkException("NO_NETWORK", "offline"))

        val token = channel.receive() as DatResponse
        val failure = channel.receive() as DatResponse
        assertEquals("token-1", token.datToken)
        assertTrue(failure.asdkException is CustomException.NoNetworkException)
        assertTrue(failure.sessionActions!!.isEmpty())
    }
}
