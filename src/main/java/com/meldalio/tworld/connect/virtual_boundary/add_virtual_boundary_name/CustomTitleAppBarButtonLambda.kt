/*
 * Builds the app bar's back IconButton. Clicks go to CustomTitleAppBarBackClickLambda, and the
 * button's content is a CustomTitleAppBarIconLambda.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.activity.ComponentActivity
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class CustomTitleAppBarButtonLambda(private val viewModel: AddVirtualBoundaryNameViewModel, private val activity: ComponentActivity, private val languageService: LanguageService) : Lambda(2), Function2<Composer?, Int, Unit> {
	override fun invoke(composer: Composer?, flags: Int) {
		// The composer is dereferenced with !!, so this must run inside composition with a
		// non-null composer. The icon block is wrapped by composableLambda under a fixed key with
		// tracking on.
		IconButton(onClick = CustomTitleAppBarBackClickLambda(viewModel = viewModel, activity = activity), content = composableLambda(composer!!, -1674063662, true, CustomTitleAppBarIconLambda(languageService = languageService)))
	}
}
