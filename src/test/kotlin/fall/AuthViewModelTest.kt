package fall

import android.app.Application
import com.valsaro.commonssdk.models.RunTimeVariables
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthViewModelTest {

    @Test
    fun tokenParamFollowsTheFlowsTokenType() {
        RunTimeVariables.getInstance().setAccessToken(true)
        assertEquals("access_token", AuthViewModel.getTokenParamName())

        RunTimeVariables.getInstance().setAccessToken(false)
        assertEquals("auth_code", AuthViewModel.getTokenParamName())
    }
}
