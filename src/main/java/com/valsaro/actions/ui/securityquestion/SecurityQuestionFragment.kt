/*
 * Shows two security questions taken from the view model's state, collects the user's two answers
 * and submits them. onCreateView inflates the layout and checks that each expected child view
 * exists before it builds the binding. onViewCreated then wires the text watchers, the clicks and
 * the keyboard action, and collects the view model's state while the view is at least STARTED.
 * Each edit writes a new continue flag into that state, which flows back to enable the button. A
 * state carrying an auth code or an access token ends the host activity with RESULT_OK.
 */
package com.valsaro.actions.ui.securityquestion

import action.FragmentSecurityQuestionBinding
import action.SecurityQuestionViewModel
import action.SecurityQuestionViewModelFactory
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valsaro.actions.domain.model.ActionsResult
import com.valsaro.actions.ui.ActionsFragment
import com.valsaro.commonssdk.utils.Utility
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
class SecurityQuestionFragment : ActionsFragment() {
    /**
     * Assigned only on the success path of onCreateView, so reading it before the view is created
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSecurityQuestionBinding
    private val pendingEntries =  mutableMapOf<Any, Any>() // cleared through clearCache() when the view is destroyed
    /**
     * Public, so callers outside this class can also empty pendingEntries.
     */
    fun clearCache() {
        pendingEntries.clear()
    }
    /**
     * Created lazily on first access, which happens in the text watchers or the state collector.
     * requireArguments() throws IllegalStateException if the fragment was added without an
     * arguments bundle.
     */
    private val viewModel by viewModels<SecurityQuestionViewModel> {
        SecurityQuestionViewModelFactory(this, requireArguments())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With attachToRoot false, the container only supplies layout params. The root must be a
        // NestedScrollView for the cast when the binding is built, or a ClassCastException is
        // thrown.
        val view: View = inflater.inflate(2131558816, container, false)
        // every view of the layout must be present, otherwise the id of the first missing one is reported
        var id = 2131362933
        // The do-while(false) body runs once. Each labelled break jumps to the throw below with id
        // still holding the failed lookup, while the success path returns from inside the loop.
        missingId@ do {
            // This and the other presence-only checks fail inflation the same way as the kept
            // lookups, but their views are not stored in the binding.
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) break@missingId
            id = 2131363081
            val securityQuestionOneLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missingId
            id = 2131363082
            val securityQuestionTwoLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missingId
            id = 2131363083
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) break@missingId
            id = 2131363084
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) break@missingId
            id = 2131363138
            val continueButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: break@missingId
            id = 2131363203
            if (ViewBindings.findChildViewById<TextInputLayout>(view, id) == null) break@missingId
            id = 2131363204
            if (ViewBindings.findChildViewById<TextInputLayout>(view, id) == null) break@missingId
            id = 2131363208
            val textInputSecurityQuestionOne =
                ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: break@missingId
            id = 2131363209
            val textInputSecurityQuestionTwo =
                ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: break@missingId
            id = 2131363278
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) break@missingId
            id = 2131363350
            val clickableText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missingId
            id = 2131363351
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) break@missingId
            // Reached only after every lookup succeeded, so each view passed in is non-null.
            binding = FragmentSecurityQuestionBinding(
                rootView = view as NestedScrollView,
                securityQuestionOneLabel = securityQuestionOneLabel,
                securityQuestionTwoLabel = securityQuestionTwoLabel,
                continueButton = continueButton,
                textInputSecurityQuestionOne = textInputSecurityQuestionOne,
                textInputSecurityQuestionTwo = textInputSecurityQuestionTwo,
                clickableText = clickableText
            )
            return view
        } while (false)
        // getResourceName turns the numeric id into its resource name for the message, and this
        // line runs only after a break.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both fields get the same watcher because the continue flag depends on the text of both,
        // so an edit to either must recompute it.
        binding.textInputSecurityQuestionOne.addTextChangedListener(
            object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    refreshContinueEnabled()
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            })
        binding.textInputSecurityQuestionTwo.addTextChangedListener(
            object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    refreshContinueEnabled()
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            })
        // The clickable text navigates up the nav graph and does not submit anything.
        binding.clickableText.setOnClickListener { findNavController().navigateUp() }
        binding.continueButton.setOnClickListener { submitAnswers() }
        // Returning true marks the editor action as handled, so the keyboard does not apply its
        // default behaviour. Any other action returns false and falls through to default handling.
        binding.textInputSecurityQuestionTwo.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                KeyEvent.KEYCODE_ENTER,
                EditorInfo.IME_ACTION_DONE -> {
                    submitAnswers()
                    true
                }
                else -> false
            }
        }
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on return. Each restart receives the current state again, which is why one-shot fields
        // such as dialogData are cleared after handling.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collect { uiState ->
                        // update security question labels
                        uiState.securityQuestionItemList?.let {
                            // With fewer than two items the labels keep their previous text. With
                            // three or more, only items 0 and 1 are shown.
                            if (it.size >= 2) {
                                // Each label is a text resource prefix followed by the question
                                // text, with any styling kept by the SpannableStringBuilder.
                                binding.securityQuestionOneLabel.text = SpannableStringBuilder()
                                    .append(getText(2132017277))
                                    .append(it[0].securityQuestion)
                                binding.securityQuestionTwoLabel.text = SpannableStringBuilder()
                                    .append(getText(2132017279))
                                    .append(it[1].securityQuestion)
                            }
                        }
                        // The button never enables itself directly. refreshContinueEnabled writes
                        // the flag into the state, and this collector applies it.
                        binding.continueButton.isEnabled = uiState.isEnableContinueButton

                        // update spinner visibility
                        if (uiState.isLoading) {
                            progressSpinner.show()
                        } else {
                            progressSpinner.hide()
                        }

                        // dialog state that shows or hides based on data coming from the viewModel
                        uiState.dialogData?.also {
                            showDialog(it)
                            // Clear dialog data after it has been handled
                            viewModel._state.apply {
                                // Copying with dialogData = null keeps every other field, and the
                                // next emission, or a restarted collection, will not show the same
                                // dialog again.
                                value = value.copy(dialogData = null)
                            }
                        }

                        // Pass a successful result back to the calling app
                        uiState.actionsResult?.apply {
                            // success state
                            if (authCodeResponse != null) {
                                // The auth code is checked first, so if both responses are present
                                // only the auth code is returned. return@apply skips the remaining
                                // checks.
                                val result = ActionsResult(authCodeResponse = authCodeResponse)
                                val intent = Intent().apply {
                                    putExtra("ACTIONS_INTENT_RESULT", result)
                                }
                                // setResult must come before finish so the calling activity
                                // receives RESULT_OK with the ACTIONS_INTENT_RESULT extra.
                                requireActivity().setResult(Activity.RESULT_OK, intent)
                                requireActivity().finish()
                                return@apply
                            }
                            // success state
                            if (accessTokenResponse != null) {
                                val result = ActionsResult(accessTokenResponse = accessTokenResponse)
                                val intent = Intent().apply {
                                    putExtra("ACTIONS_INTENT_RESULT", result)
                                }
                                requireActivity().setResult(Activity.RESULT_OK, intent)
                                requireActivity().finish()
                                return@apply
                            }
                            // error results are not passed back to the calling app
                            exception?.apply {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called after every edit in either field, this replaces only isEnableContinueButton in the
     * state. For example, answers "abc" and "de" give lengths 3 and 2, so the flag is false, while
     * "abc" and "def" make it true.
     */
    private fun refreshContinueEnabled() {
        val securityQuestionOneText = Utility.getTextValue(binding.textInputSecurityQuestionOne)
        val securityQuestionTwoText = Utility.getTextValue(binding.textInputSecurityQuestionTwo)
        // continue is enabled once both answers have at least 3 characters
        viewModel._state.apply {
            value = value.copy(
                isEnableContinueButton = securityQuestionOneText.length >= 3 && securityQuestionTwoText.length >= 3
            )
        }
    }

    /**
     * Both answers are read on the calling thread before the launch, so the coroutine works on
     * that snapshot. The call runs in viewModelScope, so it continues if the view is destroyed,
     * and its outcome reaches the UI only through the state collected in onViewCreated.
     */
    fun submitAnswers() {
        val answerOne = Utility.getTextValue(binding.textInputSecurityQuestionOne)
        val answerTwo = Utility.getTextValue(binding.textInputSecurityQuestionTwo)
        viewModel.viewModelScope.launch { viewModel.sqContinue(answerOne, answerTwo) }
    }

    companion object {
        const val defaultIndex = 0

    }

}
