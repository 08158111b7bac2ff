package sign

import android.app.Application
import com.valsaro.commonssdk.models.RunTimeVariables
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpViewModelTest {

    @Test
    fun tokenTypeFollowsTheFlowsTokenType() {
        RunTimeVariables.getInstance().setAccessToken(false)
        assertEquals("auth_code", SignUpViewModel.getTokenType())

        RunTimeVariables.getInstance().setAccessToken(true)
        assertEquals("access_token", SignUpViewModel.getTokenType())
    }
}
