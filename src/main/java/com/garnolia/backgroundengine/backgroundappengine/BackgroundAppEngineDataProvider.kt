/*
 * Implements the engine by storing its settings as fixed values in shared preferences. When asked
 * for data, it may schedule a periodic LocationWorker before handing back the repository's flow.
 * The constructor clears two feature flags, and each setter logs its value and commits one or two
 * keys. resetPermissionsInterval instead changes only the in-memory interval, and because
 * getDataFlow reads that interval, call order matters: after a reset, no work is scheduled. The
 * repository is started and stopped separately through startRepository and stopRepository.
 */
package com.garnolia.backgroundengine.backgroundappengine

import android.app.AlarmManager
import android.app.Application

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import com.garnolia.backgroundengine.managers.SharedPreferencesManager
import com.garnolia.backgroundengine.models.EngineData
import com.garnolia.backgroundengine.repository.DataRepository
import com.garnolia.backgroundengine.utils.logLibraryMessage

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.Flow

class BackgroundAppEngineDataProvider(
    private val application: Application,
    private val dataRepository: DataRepository,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val alarmManager: AlarmManager
) : BackgroundAppEngineProvider {

    /**
     * getDataFlow reads this as seconds, so the default 60000 means 60000 s, about 16.7 hours;
     * only resetPermissionsInterval changes it, to zero.
     */
    private var interval = 60000L
    init {
        sharedPreferencesManager.editor.apply {
            putBoolean("DeveloperMode", false)
            // Each commit writes the pending edits synchronously on the calling thread.
            commit()
            putBoolean(
                "PersistentServiceFeatureEnabled",
                false
            )
            commit()
        }
    }
    override fun getDataFlow(): Flow<EngineData> {

        // A zero interval skips scheduling entirely; otherwise the enqueue call is repeated on
        // every getDataFlow call.
        if (interval != 0L) {
            // The constraints allow running while unplugged and on low battery; WorkManager
            // enforces a 15-minute floor on periodic work, which 60000 seconds already exceeds.
            val repeatingRequest = PeriodicWorkRequestBuilder<LocationWorker>(
                interval,
                TimeUnit.SECONDS
            ).setConstraints(
                Constraints.Builder()
                    .setRequiresCharging(false)
                    .setRequiresBatteryNotLow(false)
                    .build()
            ).build()
            // KEEP leaves any already-enqueued work under this name untouched, so repeated calls
            // neither reset its schedule nor change its period.
            WorkManager.getInstance(application).enqueueUniquePeriodicWork(
                LocationWorker.LOCATION_WORKER_TAG,
                ExistingPeriodicWorkPolicy.KEEP,
                repeatingRequest
            )
        }

        // The flow is returned whether or not work was scheduled; the repository receives the same
        // preferences and alarm manager that the setters and providers use.
        return dataRepository.getDataFlow(application, sharedPreferencesManager, alarmManager)

    }

    /**
     * The log text repeats the stored values by hand, so changing a value also means changing its
     * message.
     */
    override fun setAlarmConfig() {
        logLibraryMessage(
            BackgroundAppEngineDataProvider::class.java,
            "Config : parallel alarm interval : 3 minutes | minimum allowed distance : 100.0 meters"
        )
        sharedPreferencesManager.editor.apply {
            putInt(
                "MinutelyAlarmInterval",
                3
            )
            commit()
            // Stored as a float; according to the log text, the unit is metres.
            putFloat(
                "MinimumAllowedDistance",
                100.0f
            )
            commit()
        }
    }

    /**
     * The four activity intervals written by this class are walking 90, running 60, bicycle 30 and
     * vehicle 10; the log texts call them seconds.
     */
    override fun setWalkingStateInterval() {
        logLibraryMessage(
            BackgroundAppEngineDataProvider::class.java,
            "Config : WalkingStateInterval : 90 seconds"
        )
        sharedPreferencesManager.editor.apply {
            putInt(
                "WalkingStateInterval",
                90
            )
            commit()
        }
    }

    override fun setRunningStateInterval() {
        logLibraryMessage(BackgroundAppEngineDataProvider::class.java, "Config : RunningStateInterval : 60 seconds")
        sharedPreferencesManager.editor.apply {
            putInt(
                "RunningStateInterval",
                60
            )
            commit()
        }
    }

    /**
     * Per its log text, this interval applies when the Physical Activity permission is missing,
     * and 300 is read as seconds.
     */
    override fun setAlwaysRunningAlarmInterval() {
        logLibraryMessage(BackgroundAppEngineDataProvider::class.java, "Config : Alarms interval when no Physical Activity permission : 300 seconds")
        sharedPreferencesManager.editor.apply {
            putInt(
                "KeyAlwaysRunningAlarmInterval",
                300
            )
            commit()
        }
    }

    /**
     * Unlike the other setters, this persists nothing; the zero lasts only for this instance and
     * stops getDataFlow from enqueuing a worker.
     */
    override fun resetPermissionsInterval() {
        logLibraryMessage(BackgroundAppEngineDataProvider::class.java, "Config : Permissions interval : 0 seconds")
        interval = 0L
    }

    override fun setInVehicleStateInterval() {
        logLibraryMessage(BackgroundAppEngineDataProvider::class.java, "Config : InVehicleStateInterval : 10 seconds")
        sharedPreferencesManager.editor.apply {
            putInt(
                "InVehicleStateInterval",
                10
            )
            commit()
        }
    }

    override fun setOnBicycleStateInterval() {
        logLibraryMessage(BackgroundAppEngineDataProvider::class.java, "Config : OnBicycleStateInterval : 30 seconds")
        sharedPreferencesManager.editor.apply {
            putInt(
                "OnBicycleStateInterval",
                30
            )
            commit()
        }
    }

    override fun setShouldCheckLastLocation() {
        logLibraryMessage(BackgroundAppEngineDataProvider::class.java, "Config : Should check last location : true")
        sharedPreferencesManager.editor.apply {
            putBoolean(
                "shouldCheckLastLocation",
                true
            )
            commit()
        }
    }

    /**
     * This is the only setter that writes no log line; the message is stored word for word.
     */
    override fun setNotificationMessage() {
        sharedPreferencesManager.editor.apply {
            putString("LocationSenderServiceNotificationMessage", "Looking for location")
            commit()
        }
    }

    /**
     * Both repository controls delegate directly to DataRepository, passing the Application as its
     * context.
     */
    override fun stopRepository() {
        dataRepository.stop(application)
    }

    override fun startRepository() {
        dataRepository.start(application)

    }
}
