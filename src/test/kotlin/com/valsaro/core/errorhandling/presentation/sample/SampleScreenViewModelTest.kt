package com.valsaro.core.errorhandling.presentation.sample

import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.meldalio.tworld.application.TWorldApplication
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TWorldApplication::class)
class SampleScreenViewModelTest {

    @Test
    fun theApplicationComponentCreatesTheViewModel() {
        val app = RuntimeEnvironment.getApplication() as TWorldApplication
        // Hilt's builders, as HiltViewModelFactory reaches them from a Hilt activity
        val holder = SavedStateHandleHolder::class.java.getDeclaredConstructor(CreationExtras::class.java)
            .apply { isAccessible = true }.newInstance(CreationExtras.Empty)
        val retained = (entryPoint(app, "managers.ActivityRetainedComponentManager\$ActivityRetainedComponentBuilderEntryPoint",
            "retainedComponentBuilder") as ActivityRetainedComponentBuilder).savedStateHandleHolder(holder).build()
        val activity = EntryPoints.get(retained, ActivityComponentManager.ActivityComponentBuilderEntryPoint::class.java)
            .activityComponentBuilder().activity(Robolectric.buildActivity(ComponentActivity::class.java).get()).build()
        val builder = entryPoint(activity, "lifecycle.HiltViewModelFactory\$ActivityCreatorEntryPoint",
            "getViewModelComponentBuilder") as ViewModelComponentBuilder
        val viewModels = EntryPoints.get(
            builder.savedStateHandle(SavedStateHandle()).viewModelLifecycle(RetainedLifecycleImpl()).build(),
            HiltViewModelFactory.ViewModelFactoriesEntryPoint::class.java
        ).getHiltViewModelMap()

        val viewModel = viewModels.getValue(SampleScreenViewModel::class.java).get() as SampleScreenViewModel

        assertEquals("hello", viewModel.uiState.value.data)
        assertNull(viewModel.uiState.value.error)
    }

    private fun entryPoint(component: Any, name: String, method: String): Any {
        val type = Class.forName("dagger.hilt.android.internal.$name")
        return type.getMethod(method).apply { isAccessible = true }.invoke(EntryPoints.get(component, type))
    }
}
