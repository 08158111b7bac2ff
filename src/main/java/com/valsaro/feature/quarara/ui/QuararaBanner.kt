/*
 * Moves an activity's content down by setting a top margin on the window's content view, and shows
 * a confirmation dialog that cannot be dismissed by tapping outside or pressing back. Its confirm
 * button sets the repository's session flag to true; its cancel button only closes the dialog.
 */
package com.valsaro.feature.quarara.ui

import android.app.Activity
import android.app.AlertDialog
import android.view.ViewGroup
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.feature.quarara.R
import com.valsaro.feature.cobrowseinterface.QuararaRepository
import timber.log.Timber

class QuararaBanner(
    private val repository: QuararaRepository,
    private val languageService: LanguageService,
    private val themeHolder: ThemeHolder,
    private val coreUtility: CoreUtility
) {

    companion object {

        const val BANNER_HEIGHT = 56F

        /**
         * The margin is changed only when the content view's layout params are MarginLayoutParams;
         * otherwise nothing changes, but a layout pass is still requested.
         */
        fun setContentTopMargin(topMargin: Int, activity: Activity) {
            val root = activity.window.decorView as ViewGroup
            val contentView = root.findViewById<ViewGroup>(android.R.id.content)
            if (contentView != null) {
                val params = contentView.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    Timber.i("Setting content margin to: $topMargin")
                    params.topMargin = topMargin
                }
                // Changing a field of existing layout params does not schedule a new layout by
                // itself, so without this call the margin would only show after some later layout
                // pass.
                contentView.requestLayout()
            }
        }

    }

    private fun showEndSessionDialog(activity: Activity) {
        val blk = {
            repository.setSessionActive(true)
        }
        // With setCancelable(false), only the two buttons can close the dialog, and AlertDialog
        // closes it after either button is clicked.
        AlertDialog.Builder(activity)
            .setTitle(languageService.getFormattedString(R.string.quararaTitlePrimary))
            .setMessage(languageService.getFormattedString(R.string.quararaDescPrimary))
            .setPositiveButton(languageService.getFormattedString(R.string.quararaSharePrimary)) {
                    _, _ -> blk.invoke()
            }
            .setNegativeButton(languageService.getFormattedString(R.string.quararaCancelPrimary)) { d, _ ->
                d.dismiss()
            }
            .setCancelable(false)
            .create().show()
    }

}
