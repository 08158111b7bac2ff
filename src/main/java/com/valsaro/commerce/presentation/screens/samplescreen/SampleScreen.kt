/*
 * Builds a demo screen where the user can fetch, save and delete sample data, and choose how an
 * error while getting data should be shown. SampleScreen collects the view model's state and
 * passes its error, reset callback and snack bar delegate to ErrorHandler. ErrorHandler wraps the
 * content and hands it an optional banner. SampleScreenContent draws that banner above the
 * controls and wires each button to a view model method. ErrorDemoSection keeps its own checkbox
 * and radio state and reports each change as an integer option: 0 for none, 1 to 4 for the four
 * display styles.
 */
package com.valsaro.commerce.presentation.screens.samplescreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Divider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler

@Composable
fun ErrorDemoSection(
    onErrorSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The toggle lives in remember, not in the view model's state, so it starts unchecked each
    // time this section enters composition.
    var isErrorEnabled by remember { mutableStateOf(false) }
    // 0 means no error; 1 to 4 match the radio rows below in order: full screen, banner, snack
    // bar, dialog.
    var errorOption by remember { mutableIntStateOf(0) }
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Checking defaults the option to 1 and unchecking resets it to 0, and either way the
            // callback fires. For example, check then uncheck reports 1 and then 0, so the view
            // model never keeps a stale choice.
            Checkbox(
                checked = isErrorEnabled,
                onCheckedChange = {
                    isErrorEnabled = it
                    errorOption = if (it) 1 else 0
                    onErrorSelected(errorOption)
                }
            )
            Text("Show error when getting data")
        }
        // The radio rows are composed only while the toggle is on. Because unchecking sets the
        // option to 0, turning it back on always starts again at full screen.
        if (isErrorEnabled) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each radio sets its option and reports it on every click, even when it is
                // already selected, so repeated clicks send the same value again.
                RadioButton(
                    selected = errorOption == 1,
                    onClick = {
                        errorOption = 1
                        onErrorSelected(errorOption)
                    }
                )
                Text("Full screen error")
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = errorOption == 2,
                    onClick = {
                        errorOption = 2
                        onErrorSelected(errorOption)
                    }
                )
                Text("Banner error")
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = errorOption == 3,
                    onClick = {
                        errorOption = 3
                        onErrorSelected(errorOption)
                    }
                )
                Text("SnackBar error")
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = errorOption == 4,
                    onClick = {
                        errorOption = 4
                        onErrorSelected(errorOption)
                    }
                )
                Text("Dialog error")
            }
        }
    }
}

@Composable
fun SampleScreen(viewModel: SampleScreenViewModel = hiltViewModel()) {
    // The state flow is collected only while the lifecycle is at least STARTED, and every emission
    // recomposes the screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The content lambda receives whatever banner ErrorHandler supplies and forwards it, so banner
    // errors appear inside the screen's own layout.
    ErrorHandler(
        error = state.error,
        onResetErrorAction = viewModel::resetError,
        snackBarDelegate = viewModel.snackBarDelegate
    ) { optionalBanner ->
        SampleScreenContent(
            state = state,
            getData = viewModel::getData,
            saveData = viewModel::saveData,
            deleteData = viewModel::deleteData,
            optionalBanner = optionalBanner,
            onErrorSelected = viewModel::onErrorOptionSelected
        )
    }
}

@Composable
fun SampleScreenContent(
    state: SampleScreenState,
    getData: () -> Unit,
    saveData: () -> Unit,
    deleteData: () -> Unit,
    onErrorSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    optionalBanner: @Composable (() -> Unit)? = null
) {
    // The scaffold fills the whole screen on its own Modifier, and the caller's modifier is
    // applied to the columns inside.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {}

    ) {
        Column(modifier = modifier.fillMaxWidth()) {
            // The banner is drawn only when non-null. It sits outside the padded column, so it
            // spans the full width without the 16dp inset.
            optionalBanner?.invoke()
            Column(
                modifier = modifier
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {

                Text("Sample Screen for testing different functionality.")
                // When sampleData is null, the safe call yields null and toString turns it into
                // the literal text "null".
                Text(text = state.sampleData?.name.toString(), style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold))
                Divider(modifier = Modifier.fillMaxWidth())
                Text("Get Sample Data from Cache or Network if cache is empty. The Network data will be cached for 15 seconds.")
                TWPrimaryButton(
                    "Get Sample Data",
                    onClick = { getData() }
                )
                // The selected option goes straight to the view model's onErrorOptionSelected,
                // which decides what the next getData call does.
                ErrorDemoSection(
                    modifier = Modifier,
                    onErrorSelected = onErrorSelected
                )

                Divider(modifier = Modifier.fillMaxWidth())
                Text("Save Sample Data to Cache for 10 minutes.")
                TWPrimaryButton(
                    "Save Sample Data",
                    onClick = { saveData() }
                )
                Divider(modifier = Modifier.fillMaxWidth())
                // Delete has no explanatory text, unlike the other two actions, and simply calls
                // the view model's deleteData.
                TWPrimaryButton(
                    "Delete Sample Data",
                    onClick = { deleteData() }
                )
            }
        }
    }
}
