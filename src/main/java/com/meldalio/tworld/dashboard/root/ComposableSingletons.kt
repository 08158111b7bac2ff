package com.meldalio.tworld.dashboard.root

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.snackbar.TWCommonSnackBar

/**
 * This is a singleton object responsible for providing a singleton lambda function for the [TWCommonSnackBar] composable.
 */
object ComposableSingletons {
    /**
     * This is a lambda function that will be used to display a [TWCommonSnackBar] composable.
     */
    val snackBarLambda = @Composable { snackBarData: SnackbarData ->
        TWCommonSnackBar(snackBarData)
    }
}
