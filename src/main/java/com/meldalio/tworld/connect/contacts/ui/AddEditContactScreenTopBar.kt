/*
 * Draws the top app bar of the add or edit contact screen by filling the two slots of a
 * TWTopAppBar with two content objects. addEditContactTopBar passes its arguments into a private
 * holder class and calls its Content. Content builds a TWAppBarConfiguration with two slot
 * lambdas. The view model, contact launcher, permission list and context go only to the
 * leading-slot content. The language service, colours and values go only to the central-slot
 * content. Both slots receive uiState and handleAction, so user actions in either slot reach the
 * caller through the same event callback.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Public composable entry point. Each call builds a fresh AddEditContactScreenTopBar from the same
 * arguments and renders it at once, so the holder is never kept or reused between recompositions.
 */
@Composable
fun addEditContactTopBar(
    uiState: AddEditContactScreenState,
    addEditContactViewModel: AddEditContactViewModel,
    contactLauncher: ManagedActivityResultLauncher<Void?, Uri?>,
    requiredPermissions: List<String>,
    context: Context,
    handleAction: (AddEditContactEvent) -> Unit,
    localLanguageService: LanguageService,
    colours: TWColours,
    values: TWValues
) = AddEditContactScreenTopBar(
    uiState, addEditContactViewModel, contactLauncher, requiredPermissions, context, handleAction, localLanguageService,
    colours, values
).Content()

/**
 * Holds the arguments as private fields so Content can reach them without a long parameter list.
 * It has no state of its own beyond these references.
 */
private class AddEditContactScreenTopBar(
    private val uiState: AddEditContactScreenState,
    private val addEditContactViewModel: AddEditContactViewModel,
    private val contactLauncher: ManagedActivityResultLauncher<Void?, Uri?>,
    private val requiredPermissions: List<String>,
    private val context: Context,
    private val handleAction: (AddEditContactEvent) -> Unit,
    private val localLanguageService: LanguageService,
    private val colours: TWColours,
    private val values: TWValues
) {
    @Composable
    fun Content() {
        // Each slot builds its content object inside the slot lambda and calls it with invoke().
        // The object is therefore created only when TWTopAppBar composes that slot.
        TWTopAppBar(
            configuration = TWAppBarConfiguration(
                //This will render content in the Leading Content space.
                optionalLeadingContent = {
                    with(
                        AddEditContactScreenRowContent(
                            uiState,
                            addEditContactViewModel,
                            contactLauncher,
                            requiredPermissions,
                            context,
                            handleAction
                        )
                    ) { invoke() }
                },
                //This will render content in the Central Content space
                optionalCentralContent = {
                    with(
                        AddEditContactScreenCancelButton(
                            uiState,
                            localLanguageService,
                            colours,
                            values,
                            handleAction
                        )
                    ) { invoke() }
                }
            )
        )
    }
}
