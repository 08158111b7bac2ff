package com.meldalio.tworld.application

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The view model as the application's component makes it for a Hilt activity (HiltViewModelFactory's path). */
fun <T : ViewModel> componentViewModel(type: Class<T>, handle: SavedStateHandle = SavedStateHandle()): T {
    val app = RuntimeEnvironment.getApplication() as TWorldApplication
    val holder = SavedStateHandleHolder::class.java.getDeclaredConstructor(CreationExtras::class.java)
        .apply { isAccessible = true }.newInstance(CreationExtras.Empty)
    val retained = (entryPoint(app, "managers.ActivityRetainedComponentManager\$ActivityRetainedComponentBuilderEntryPoint",
        "retainedComponentBuilder") as ActivityRetainedComponentBuilder).savedStateHandleHolder(holder).build()
    val activity = EntryPoints.get(retained, ActivityComponentManager.ActivityComponentBuilderEntryPoint::class.java)
        .activityComponentBuilder().activity(Robolectric.buildActivity(ComponentActivity::class.java).get()).build()
    val builder = entryPoint(activity, "lifecycle.HiltViewModelFactory\$ActivityCreatorEntryPoint",
        "getViewModelComponentBuilder") as ViewModelComponentBuilder
    val viewModels = EntryPoints.get(
        builder.savedStateHandle(handle).viewModelLifecycle(RetainedLifecycleImpl()).build(),
        HiltViewModelFactory.ViewModelFactoriesEntryPoint::class.java
    ).getHiltViewModelMap()
    return type.cast(viewModels.getValue(type).get())
}

private fun entryPoint(component: Any, name: String, method: String): Any {
    val type = Class.forName("dagger.hilt.android.internal.$name")
    return type.getMethod(method).apply { isAccessible = true }.invoke(EntryPoints.get(component, type))
}

/**
 * Robolectric's device has a network but reports no capabilities for it; give it the internet capability, validated (the
 * system has checked that it reaches the internet).
 */
fun connectToInternet() {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}
