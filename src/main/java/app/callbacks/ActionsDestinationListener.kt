/*
 * Keeps the toolbar title in step with navigation: on each destination change reported by the
 * NavController, it picks a title from the destination id and writes it into the activity's
 * toolbar.
 */
package app.callbacks

import android.os.Bundle
import android.widget.TextView

import androidx.navigation.NavController
import androidx.navigation.NavDestination

import com.valsaro.actions.R
import com.valsaro.actions.ui.ActionsActivity

class ActionsDestinationListener(
    private val activity: ActionsActivity
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Only two destination ids get their own title; every other destination falls back to
        // "Confirm".
        val screenTitle = when (destination.id) {
            R.id.action_search -> "Select"
            R.id.library_graph -> activity.getString(R.string.asdk_security_question_header)
            else -> "Confirm"
        }
        // The toolbar must contain a TextView with id toolbar_title, or the lookup yields null and
        // setting the text throws.
        activity.binding.toolbar.findViewById<TextView>(R.id.toolbar_title).text = screenTitle
    }
}
