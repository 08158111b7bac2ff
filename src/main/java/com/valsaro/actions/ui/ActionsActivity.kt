/*
 * Hosts the actions flow: callers start it through a result contract or a plain intent carrying an
 * ActionsInput parcel under ACTIONS_INPUT, and onCreate hands those extras to a navigation graph.
 * onCreate also checks the layout, styles the toolbar from the shared CustomToolbar settings, and
 * wires navigation and the close menu item. Closing through that menu item ends the screen with an
 * ActionsResult holding a user-closed exception, which the contract reads back under
 * ACTIONS_INTENT_RESULT.
 */
package com.valsaro.actions.ui

import action.ToolbarBinding
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.valsaro.actions.R
import com.valsaro.actions.domain.model.ActionsInput
import com.valsaro.actions.domain.model.ActionsResult
import com.valsaro.commonssdk.models.CustomToolbar
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.preventScreenshots
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope

@ExperimentalCoroutinesApi
class ActionsActivity : AppCompatActivity() {

    lateinit var binding: ToolbarBinding
    /**
     * Read once per activity instance from the RunTimeVariables singleton; it supplies the toolbar
     * colour, visibility, back icon and close icon used in onCreate and onCreateOptionsMenu.
     */
    private val customToolbar: CustomToolbar = RunTimeVariables.getInstance().customToolbar
    internal companion object {

        @JvmStatic
        @Keep
        fun launchActionsActivity(context: Context, actionsInput: ActionsInput,
            emitter: ProducerScope<ActionsResult>) {
            // Starts the activity without a result channel, so nothing comes back to the caller
            // through this path; the input is bundled under the same ACTIONS_INPUT key that
            // createIntent uses.
            val activityIntent = Intent(context, ActionsActivity::class.java)
            val bundleData = Bundle()
            bundleData.putParcelable("ACTIONS_INPUT", actionsInput)
            activityIntent.putExtras(bundleData)
            context.startActivity(activityIntent)
        }

        @JvmStatic
        @Keep
        fun launchActionsActivity(launcher: ActivityResultLauncher<ActionsInput>,
            input: ActionsInput) {
            // Relies on the launcher having been registered with ActionsActivityResultContract,
            // which turns the input into the intent; null means no launch options.
            launcher.launch(input, null)
        }
    }

    @Keep
    class ActionsActivityResultContract : ActivityResultContract<ActionsInput, ActionsResult>() {
        override fun createIntent(context: Context, input: ActionsInput): Intent {
            val bundleData = Bundle()
            bundleData.putParcelable("ACTIONS_INPUT", input)
            return Intent(context, ActionsActivity::class.java)
                .putExtras(bundleData)
        }

        /**
         * Ignores resultCode and reads only the extra, so whenever the activity finishes without
         * setResultAndFinish, the caller gets an ActionsResult carrying the unknown-error
         * exception instead of null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): ActionsResult {
            return intent?.getParcelableExtra<ActionsResult>("ACTIONS_INTENT_RESULT")
                ?: ActionsResult(
                    exception = ASDKException(
                        ExceptionCode.TMO_UNKNOWN_ERROR.errorCode,
                        ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription
                    )
                )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preventScreenshots(this)

        // Inflating the layout and failing on the first required view that is missing
        val rootView = layoutInflater.inflate(R.layout.activity_actions, null, false)
        // missingViewId always names the view currently being checked, so the exception points at
        // the first absent one; for example, with the container and toolbar present but the title
        // view absent, toolbar is reset to null and the message names toolbar_title_tv.
        var missingViewId = R.id.nav_host_fragment_container
        var toolbar: Toolbar? = null
        if (ViewBindings.findChildViewById<FragmentContainerView>(rootView, R.id.nav_host_fragment_container) != null) {
            missingViewId = R.id.toolbar
            toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, R.id.toolbar)
            if (toolbar != null) {
                missingViewId = R.id.toolbar_title_tv
                if (ViewBindings.findChildViewById<TextView>(rootView, R.id.toolbar_title_tv) == null) {
                    toolbar = null
                }
            }
        }
        if (toolbar == null) {
            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingViewId)
            )
        }
        // The cast assumes activity_actions has a ConstraintLayout root; any other root type
        // throws ClassCastException here.
        val layout = rootView as ConstraintLayout
        binding = ToolbarBinding(layout, toolbar)
        setContentView(layout)

        // Initializing the navHostFragment
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment

        // Initializing the actionsNavController using the NavHostFragment
        val actionsNavController = navHostFragment.navController

        // Initializing Navigation Graph information from XML file and intent
        val inflater = actionsNavController.navInflater
        val graph = inflater.inflate(R.navigation.actions_nav_graph)
        // Passing the intent extras as the start destination's arguments is what makes the
        // ACTIONS_INPUT parcel visible inside the graph.
        val extras = intent.extras
        // Setting graph and intent information for actionsNavController
        actionsNavController.setGraph(graph, extras)


        // Must follow binding creation, and the supportActionBar calls below depend on it having
        // run.
        setSupportActionBar(binding.toolbar)

        val color = ContextCompat.getColor(this, customToolbar.color)
        binding.toolbar.setBackgroundColor(color)
        // showing the back button in action bar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(customToolbar.backIconDrawable)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Hiding the toolbar changes only its visibility; the menu and navigation listeners stay
        // attached.
        binding.toolbar.visibility = if(customToolbar.visibility) View.VISIBLE else View.GONE

        // Returning false for any other item leaves it to the default menu handling.
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.toolbar_close_icon_menu_action -> {
                    setResultAndFinish(
                        ActionsResult(
                            exception = ASDKException(
                                ExceptionCode.TMO_ERROR_USER_CLOSED_UI.errorCode,
                                ExceptionCode.TMO_ERROR_USER_CLOSED_UI.errorDescription
                            )
                        )
                    )
                    true
                }
                else -> false
            }
        }

        // on below line setting on navigation click listener for toolbar.
        binding.toolbar.setNavigationOnClickListener {
            // on below line we are navigating up.
            actionsNavController.navigateUp()


        }
        // adding on destination changed listener to change action bar label name.
        actionsNavController.addOnDestinationChangedListener { _, destination: NavDestination, _ ->
            findViewById<TextView>(R.id.toolbar_title_tv)!!.text = destination.label
        }


    }

    /**
     * Always reports RESULT_CANCELED; outcomes are told apart only by the ActionsResult extra,
     * which parseResult reads regardless of the code.
     */
    private fun setResultAndFinish(result: ActionsResult) {
        setResult(Activity.RESULT_CANCELED, Intent().putExtra("ACTIONS_INTENT_RESULT", result))
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_close_icon, menu)
        // Assumes menu_toolbar_close_icon defines the close action as its first item; an empty
        // menu would throw here.
        val item = menu.getItem(0)
        item.setIcon(customToolbar.closeIconDrawable)
        return true
    }
}
