/*
 * Serves as the base for fragments of the actions flow, giving them a progress spinner, a dialog
 * builder and a helper for running work tied to the view lifecycle. Both lateinit fields are
 * created in onViewCreated, so showDialog and the spinner work only between onViewCreated and
 * onDestroyView.
 */
package com.valsaro.actions.ui

import action.ActionsDialogData
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsaro.actions.R
import com.valsaro.commonssdk.utils.ProgressSpinner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class ActionsFragment(): Fragment() {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    lateinit var progressSpinner: ProgressSpinner
    lateinit var dialogBuilder: AlertDialog.Builder

    /**
     * Show dialog method to be called wherever needed.
     */
    fun showDialog(dialogData: ActionsDialogData) {
        // The single builder is reused, so each call overwrites the title, message and button
        // before showing a new dialog; a null message falls back to messageResourceId.
        dialogBuilder.apply {
            setTitle(this@ActionsFragment.resources.getString(dialogData.titleResourceId))
            setMessage(dialogData.message ?: getString(dialogData.messageResourceId))
            setPositiveButton(R.string.actions_dialog_button_okay_label) { _, _ -> }
        }.show()
    }

    /**
     * Runs [block] each time the view lifecycle reaches [minActiveState].
     */
    inline fun launchAndRepeatWithViewLifecycle(
        minActiveState: Lifecycle.State,
        crossinline block: suspend CoroutineScope.() -> Unit
    ) {
        // The launch runs in the view lifecycle scope, so the loop is cancelled when the view is
        // destroyed. repeatOnLifecycle cancels block when the state drops below minActiveState and
        // restarts it from the beginning when that state is reached again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
                block()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps the spinner dialog from outliving the fragment's view.
        progressSpinner.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressSpinner = ProgressSpinner(requireContext(), true)
        dialogBuilder = AlertDialog.Builder(requireContext())
    }
}
