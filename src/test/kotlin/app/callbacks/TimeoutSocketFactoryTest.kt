package app.callbacks

import org.junit.Assert.assertFalse
import org.junit.Test

class TimeoutSocketFactoryTest {

    @Test
    fun theNoArgumentSocketComesBackUnconnected() {
        TimeoutSocketFactory().createSocket().use { assertFalse(it.isConnected) }
    }
}
