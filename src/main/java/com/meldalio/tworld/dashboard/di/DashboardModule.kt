package com.meldalio.tworld.dashboard.di

import android.app.Activity
import android.content.Context
import com.meldalio.tworld.dashboard.DashboardActivity
import com.meldalio.tworld.dashboard.DashboardBuilder
import com.meldalio.tworld.dashboardinterface.IDashboardBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

/**
 * Hilt module installed in the singleton component: how other parts open the dashboard, and the
 * dashboard activity in the set of activities that co-browsing leaves unredacted.
 */
@Module
@InstallIn(SingletonComponent::class)
class DashboardModule {

    @Provides
    fun providesDashboardBuilder(@ApplicationContext context: Context): IDashboardBuilder = DashboardBuilder(context)

    @Provides
    @IntoSet
    fun providesDashboardActivityClass(): Class<out Activity> = DashboardActivity::class.java
}
