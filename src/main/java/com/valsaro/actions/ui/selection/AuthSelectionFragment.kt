/*
 * Shows a list of selectable items, lets the user pick one and, on Continue, passes the current
 * state to continueButtonClicked. All UI changes come from collecting the view model's state: the
 * button's enabled flag, the spinner, dialogs, list updates and navigation to either the
 * confirmation or the security question screen. Taps write the chosen position into the view
 * model's mutable state. After each one-time event (a dialog or a navigation) the fragment clears
 * the matching fields in that state so the event does not fire again. The binding is set in
 * onCreateView and is read by onViewCreated and the collector.
 */
package com.valsaro.actions.ui.selection

import action.AuthSelectionAdapter
import action.AuthSelectionToConfirmationDirections
import action.AuthSelectionToSecurityQuestionDirections
import action.AuthSelectionViewModel
import action.AuthSelectionViewModelFactory
import action.ListBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.valsaro.actions.domain.model.ActionsInput
import com.valsaro.actions.ui.ActionsFragment
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
internal class AuthSelectionFragment : ActionsFragment() {

    /**
     * Created lazily by the factory from this fragment and its arguments; requireArguments throws
     * on first access if the fragment was given no arguments.
     */
    private val viewModel: AuthSelectionViewModel by viewModels {
        AuthSelectionViewModelFactory(this, requireArguments())
    }

    /**
     * Each tap copies its position into selectedItemIndex; the collector below then enables the
     * button for any index of zero or more.
     */
    private val adapter = AuthSelectionAdapter { position ->
        viewModel.mutableState.run {
            value = value.copy(selectedItemIndex = position)
        }
    }

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the layout and checks that every required view is present.
        val view = inflater.inflate(2131558480, container, false)
        val layout = view as ConstraintLayout
        // id always holds the view currently being looked up, so when the chain falls through, the
        // error names the first missing view. For example, if the button is found but the
        // RecyclerView is not, id still holds the RecyclerView's id.
        var id = 2131362081
        val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (button != null) {
            id = 2131362933
            // The TextViews are only checked for presence and are not kept in the binding.
            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                id = 2131363011
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    id = 2131363156
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        id = 2131363272
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            binding = ListBinding(layout, button, recyclerView)
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.button.setOnClickListener { onContinueClicked() }
        // Collection runs only while the view is STARTED, is cancelled on STOP and restarts on
        // START, so the latest state is delivered again on return; the resets below stop old
        // events from replaying.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collect { state ->
                        binding.button.isEnabled = state.selectedItemIndex >= 0

                        /**
                         * Spinner handling
                         */
                        if (state.isLoading) progressSpinner.show()
                        else progressSpinner.hide()

                        /**
                         * Handling dialog
                         */
                        state.dialogData?.let {
                            // Clearing dialogData, the list and both flags in the stored state
                            // keeps a later emission from showing the dialog again. The navigation
                            // checks below still read this emission's local state.
                            showDialog(it)
                            viewModel.mutableState.run {
                                value = value.copy(dialogData = null,
                                    selectionItemList = null,
                                    launchConfirmation = false,
                                    launchSecQuestions = false)
                            }
                        }

                        /**
                         * Handling update for data set
                         */
                        state.selectionItemList?.let { dataSet ->
                            adapter.selectedPosition = state.selectedItemIndex
                            // The selected position is set before the new list is submitted.
                            adapter.submitList(dataSet)
                        }

                        /**
                         * Handling navigation to confirmation.
                         */
                        if (state.launchConfirmation) {
                            // The item is looked up at selectedItemIndex in this emission's list;
                            // the !! throws if that list is null.
                            val item = state.selectionItemList?.get(state.selectedItemIndex)!!
                            // The ACTIONS_INPUT argument is forwarded unchanged to the next
                            // screen.
                            val input = arguments?.get("ACTIONS_INPUT") as ActionsInput
                            findNavController()
                                .navigate(AuthSelectionToConfirmationDirections(item, input))
                            // Clearing the list and flags keeps this navigation from running again
                            // when collection restarts after returning here.
                            viewModel.mutableState.run {
                                value = value.copy(selectionItemList = null,
                                    launchConfirmation = false,
                                    launchSecQuestions = false)
                            }
                        }

                        /**
                         * Handling navigation to Security question.
                         */
                        if (state.launchSecQuestions) {
                            val input = arguments?.get("ACTIONS_INPUT") as ActionsInput
                            findNavController()
                                .navigate(AuthSelectionToSecurityQuestionDirections(input))
                            viewModel.mutableState.run {
                                value = value.copy(selectionItemList = null,
                                    launchConfirmation = false,
                                    launchSecQuestions = false)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onContinueClicked() {
        // A snapshot taken at click time is passed on, and nothing happens while no item is
        // selected.
        val state = viewModel.mutableState.value
        if (state.selectedItemIndex >= 0) {
            // Launched in viewModelScope, so the call is not cancelled when the fragment's view is
            // destroyed.
            viewModel.viewModelScope.launch {
                continueButtonClicked(state, viewModel)
            }
        }
    }
}
