package di

import analytics.AnalyticsManager
import android.content.Context
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.tmtcore.datastore.AesEncryptionUtil
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.datastore.RsaEncryptionUtil
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.AppBuildInfo
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.TMTGlobalInfo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import errors.ErrorHelper
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import navigation.Navigator
import repository.ApiRepository
import repository.CacheManager

/**
 * The rewards (tmt) screens' and workers' singletons: their preferences, global state, back end
 * repository and navigator, one each for the application.
 */
@Module
@InstallIn(SingletonComponent::class)
object TMTModule {

    @Provides
    @Singleton
    fun provideAppBuildInfo(): AppBuildInfo = AppBuildInfo()

    @Provides
    @Singleton
    fun provideCoreUtility(@ApplicationContext context: Context): CoreUtility = CoreUtility(context)

    @Provides
    @Singleton
    fun provideAppConfigPreferences(@ApplicationContext context: Context, coreUtility: CoreUtility): AppConfigPreferences =
        AppConfigPreferences(context, coreUtility)

    @Provides
    @Singleton
    fun providePrefUtil(@ApplicationContext context: Context, appBuildInfo: AppBuildInfo): PrefUtil =
        PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), appBuildInfo)

    @Provides
    @Singleton
    fun provideTMTGlobalInfo(
        @ApplicationContext context: Context,
        appBuildInfo: AppBuildInfo,
        prefUtil: PrefUtil,
        appConfigPreferences: AppConfigPreferences,
        coreUtility: CoreUtility
    ): TMTGlobalInfo = TMTGlobalInfo(
        context, appBuildInfo, CoroutineScope(SupervisorJob() + Dispatchers.IO), prefUtil, appConfigPreferences, coreUtility
    )

    @Provides
    @Singleton
    fun provideAppApiMonitor(tmtGlobalInfo: TMTGlobalInfo): AppApiMonitor = AppApiMonitor(tmtGlobalInfo)

    @Provides
    @Singleton
    fun provideApiRepository(prefUtil: PrefUtil, appBuildInfo: AppBuildInfo): ApiRepository =
        ApiRepository(prefUtil, appBuildInfo, CacheManager())

    @Provides
    @Singleton
    fun provideNavigator(navigationManager: NavigationManager): Navigator = Navigator(navigationManager)

    @Provides
    fun provideErrorHelper(appConfigPreferences: AppConfigPreferences): ErrorHelper = ErrorHelper(appConfigPreferences)

    @Provides
    fun provideAnalyticsManager(): AnalyticsManager = AnalyticsManager()
}
