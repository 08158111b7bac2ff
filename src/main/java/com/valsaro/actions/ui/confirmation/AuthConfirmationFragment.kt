/*
 * Runs the screen where the user types a six-digit confirmation code for the selected auth item
 * and returns the outcome to the calling activity. The text watcher enables submitting only at six
 * characters, and submitCode hands the code and the remember flag to the view model. While the
 * view is at least STARTED, the fragment collects the view model state: it toggles the spinner,
 * shows any dialog and then resets the state. An auth code or access token result becomes the
 * activity result and finishes the activity. binding must be assigned in onCreateView before any
 * listener or the watcher runs.
 */
package com.valsaro.actions.ui.confirmation

import action.AuthConfirmationState
import action.AuthConfirmationViewModel
import action.AuthConfirmationViewModelFactory
import action.AuthSelectionBinding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import com.valsaro.actions.domain.model.ActionsResult
import com.valsaro.actions.ui.ActionsFragment

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
internal class AuthConfirmationFragment : ActionsFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AuthSelectionBinding
    /**
     * Created lazily on first access; requireArguments throws if the fragment was added without an
     * arguments bundle.
     */
    private val viewModel by viewModels<AuthConfirmationViewModel> {
        AuthConfirmationViewModelFactory(this, requireArguments())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AuthSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.selectionItem = viewModel.selectedAuthItem
        // The watcher writes straight into this fragment's binding, so it is attached only after
        // binding exists.
        binding.textInputSixDigitCode.addTextChangedListener(CodeTextWatcher(this))
        binding.textInputSixDigitCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submitCode()
                true
            } else {
                false
            }
        }
        binding.continueButton.setOnClickListener { submitCode() }
        // Tapping the subtitle or title goes back up to pick a different item.
        binding.subtitleView.setOnClickListener { findNavController().navigateUp() }
        binding.titleView.setOnClickListener { findNavController().navigateUp() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted on return,
            // so the current state is delivered again each time.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collect {
                        if (it.isLoading) progressSpinner.show() else progressSpinner.hide()
                        // Writing a fresh default state keeps a restarted collection from showing
                        // the same dialog twice; actionsResult below still reads the old emission.
                        it.dialogData?.let { dialogData ->
                            showDialog(dialogData)
                            // reset
                            viewModel._state.value = AuthConfirmationState()
                        }
                        it.actionsResult?.let { result ->
                            when {
                                // The auth code is checked first, so if a result carried both an
                                // auth code and a token, only the auth code is returned.
                                result.authCodeResponse != null -> {
                                    requireActivity().setResult(
                                        Activity.RESULT_OK,
                                        Intent().putExtra(
                                            "ACTIONS_INTENT_RESULT",
                                            ActionsResult(
                                                authCodeResponse = result.authCodeResponse
                                            )
                                        )
                                    )
                                    requireActivity().finish()
                                }
                                result.accessTokenResponse != null -> {
                                    requireActivity().setResult(
                                        Activity.RESULT_OK,
                                        Intent().putExtra(
                                            "ACTIONS_INTENT_RESULT",
                                            ActionsResult(
                                                accessTokenResponse = result.accessTokenResponse
                                            )
                                        )
                                    )
                                    requireActivity().finish()
                                }
                                // an exception result is not passed back to the caller
                                result.exception != null -> {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The code and checkbox are read before the field is cleared; clearing first would submit an
     * empty string.
     */
    fun submitCode() {
        val code = binding.textInputSixDigitCode.text.toString()
        val isRemember = binding.rememberCheckBox.isChecked
        // Launched in the view model's scope, so the request keeps running if the fragment view is
        // destroyed meanwhile.
        viewModel.viewModelScope.launch { viewModel.collectConfirmationCode(code, isRemember) }
        // Clearing fires the watcher with length 0, which disables the continue button again.
        binding.textInputSixDigitCode.setText("")
    }

    class CodeTextWatcher(private val fragment: AuthConfirmationFragment) : TextWatcher {

        override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        /**
         * Only an exact length of 6 enables submitting, so five or seven characters leave it off;
         * the number input type is reapplied on every change.
         */
        override fun afterTextChanged(text: Editable?) {
            text?.let { editable ->
                editable.length.run {
                    // the code is complete at six digits
                    val isEnabled = this == 6
                    fragment.binding.continueButton.isEnabled = isEnabled
                    fragment.binding.textInputSixDigitCode.imeOptions =
                        if (isEnabled) EditorInfo.IME_ACTION_SEND else EditorInfo.IME_ACTION_DONE
                    fragment.binding.textInputSixDigitCode.inputType = InputType.TYPE_CLASS_NUMBER
                }
            }
        }
    }
}
