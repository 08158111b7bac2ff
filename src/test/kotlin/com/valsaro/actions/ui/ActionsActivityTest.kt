package com.valsaro.actions.ui

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.button.MaterialButton
import com.valsaro.actions.R
import com.valsaro.actions.domain.model.Action
import com.valsaro.actions.domain.model.ActionsData
import com.valsaro.actions.domain.model.ActionsInput
import com.valsaro.actions.domain.model.ActionsResult
import com.valsaro.actions.domain.model.SecurityQuestion
import com.valsaro.actions.ui.confirmation.AuthConfirmationFragment
import com.valsaro.actions.ui.securityquestion.SecurityQuestionFragment
import com.valsaro.actions.ui.selection.AuthSelectionFragment
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionsActivityTest {

    @Test
    fun theSecurityQuestionRowOpensTheFirstActionsQuestionsAndTheirAnswersSignIn() {
        val questions = listOf(
            SecurityQuestion("en", "1", "First pet?", "active"),
            SecurityQuestion("en", "2", "First school?", "active")
        )
        val action = Action(action = "verify", email = "a.b@mail.example", isCaptchaRequired = "false", securityQuestions = questions)
        val input = ActionsInput(ActionsData(listOf(action), "s1", ""), hashMapOf("client_id" to "app"))
        val intent = Intent(RuntimeEnvironment.getApplication(), ActionsActivity::class.java)
            .putExtra("ACTIONS_INPUT", input)
        val controller = Robolectric.buildActivity(ActionsActivity::class.java, intent).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()

        val list = activity.findViewById<RecyclerView>(0x7f0a04c3)!!
        assertEquals(5, list.adapter!!.itemCount)
        // the last row lies below the list's fold: the user scrolls to it
        list.scrollToPosition(4)
        ShadowLooper.idleMainLooper()
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        val button = activity.findViewById<MaterialButton>(0x7f0a0121)!!
        assertTrue(button.isEnabled)
        button.performClick()
        ShadowLooper.idleMainLooper()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SecurityQuestionFragment)
        assertEquals("First school?", activity.findViewById<TextView>(0x7f0a050a)!!.text.toString().substringAfter(activity.getText(0x7f14007f).toString()))
        activity.findViewById<TextView>(0x7f0a0588)!!.text = "Rex"
        activity.findViewById<TextView>(0x7f0a0589)!!.text = "Oak"
        ShadowLooper.idleMainLooper()
        activity.findViewById<MaterialButton>(0x7f0a0542)!!.performClick()
        awaitMain { activity.isFinishing }
        val result = shadowOf(activity).resultIntent.getParcelableExtra<ActionsResult>("ACTIONS_INTENT_RESULT")
        assertEquals("test auth code", result!!.authCodeResponse!!.authCode!!.code)
        controller.pause().stop().destroy()
    }

    @Test
    fun aPickedNumberConfirmedWithItsCodeReturnsTheAuthCode() {
        val input = ActionsInput(ActionsData(sessionNumber = "s1", webViewUrl = ""), hashMapOf("client_id" to "app"))
        val intent = Intent(RuntimeEnvironment.getApplication(), ActionsActivity::class.java)
            .putExtra("ACTIONS_INPUT", input)
        val controller = Robolectric.buildActivity(ActionsActivity::class.java, intent).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()
        activity.findViewById<RecyclerView>(0x7f0a04c3)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        activity.findViewById<MaterialButton>(0x7f0a0121)!!.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        awaitMain { host.childFragmentManager.primaryNavigationFragment is AuthConfirmationFragment }

        val binding = (host.childFragmentManager.primaryNavigationFragment as AuthConfirmationFragment).binding
        assertEquals(activity.getString(0x7f140084) + " (***)***_*234", binding.hintView.text.toString())
        binding.textInputSixDigitCode.setText("123456")
        assertTrue(binding.continueButton.isEnabled)
        binding.continueButton.performClick()
        awaitMain { activity.isFinishing }

        val result = shadowOf(activity).resultIntent.getParcelableExtra<ActionsResult>("ACTIONS_INTENT_RESULT")
        assertEquals("test auth code", result!!.authCodeResponse!!.authCode!!.code)
        controller.pause().stop().destroy()
    }

    // AuthSelectionFragment's button waits for a pick; a wrong code comes back as ActionsFragment's error dialog
    @Test
    fun continueWaitsForAPickAndAWrongCodeShowsTheErrorDialog() {
        val input = ActionsInput(ActionsData(sessionNumber = "s1", webViewUrl = ""), hashMapOf("client_id" to "app"))
        val intent = Intent(RuntimeEnvironment.getApplication(), ActionsActivity::class.java)
            .putExtra("ACTIONS_INPUT", input)
        val controller = Robolectric.buildActivity(ActionsActivity::class.java, intent).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is AuthSelectionFragment)
        assertFalse(activity.findViewById<MaterialButton>(0x7f0a0121)!!.isEnabled)

        activity.findViewById<RecyclerView>(0x7f0a04c3)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        activity.findViewById<MaterialButton>(0x7f0a0121)!!.performClick()
        awaitMain { host.childFragmentManager.primaryNavigationFragment is AuthConfirmationFragment }
        val binding = (host.childFragmentManager.primaryNavigationFragment as AuthConfirmationFragment).binding
        binding.textInputSixDigitCode.setText("654321")
        binding.continueButton.performClick()
        awaitMain { ShadowAlertDialog.getLatestAlertDialog() != null }

        val message = ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(android.R.id.message)!!
        assertEquals(activity.getString(R.string.wrong_code_message), message.text.toString())
        controller.pause().stop().destroy()
    }

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(done())
    }
}
