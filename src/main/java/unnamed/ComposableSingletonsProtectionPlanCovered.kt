/*
 * Defines a parameterless composable whose body is empty, so it emits no UI.
 */
package unnamed

import androidx.compose.runtime.Composable

val protectionPlanCoveredLambda: @Composable () -> Unit = {
}
