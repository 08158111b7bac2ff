package bas

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BasClientTest {

    @Test
    fun theServerUafMessageIsTakenOnlyFromAnAcceptedStatus() {
        assertEquals("uaf-request", BasClient.parseUafResponse("{\"statusCode\":\"4000\",\"message\":\"uaf-request\"}"))
        assertThrows(ASDKException::class.java) {
            BasClient.parseUafResponse("{\"statusCode\":\"4000\",\"error_description\":\"not registered\"}")
        }
        assertThrows(ASDKException::class.java) { BasClient.parseUafResponse("{\"message\":\"uaf-request\"}") }
    }
}
