/*
 * A Hilt view model whose one member exposes the injected IEnvironment, used for the web view's
 * user agent.
 */
package com.meldalio.tworld.home.hometab

import androidx.lifecycle.ViewModel
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MarketingWebViewModel @Inject constructor(iEnvironment: IEnvironment) : ViewModel() {
    val environment: IEnvironment = iEnvironment
}
