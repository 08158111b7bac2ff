/*
 * Composable wrapper that forwards the home list inputs unchanged to HomeContentList, passing the
 * group list as that function's languagelist argument and the model list as homeList.
 */
package com.garnolia.discover.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable

import com.google.android.gms.ads.AdListener
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.models.home.group.Group

@Composable
internal fun HomeContentListComposable(
	modelList: List<BaseComponent>,
	groupList: ArrayList<Group>,
	sectionVisibleStateList: List<MutableTransitionState<Boolean>>,
	homeScreenViewModel: HomeScreenViewModel,
	adListener: AdListener,
	uiState: HomeModelState
) {
	// uiState arrives as a plain value, so HomeContentList sees whatever state the caller read
	// during its own composition.
	HomeContentList(
		homeList = modelList,
		languagelist = groupList,
		sectionVisibleStateList = sectionVisibleStateList,
		homeScreenViewModel = homeScreenViewModel,
		adListener = adListener,
		uiState = uiState
	)
}
