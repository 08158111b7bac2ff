package com.meldalio.tworld.connect.map.parentcontrol

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.connectinterface.repository.IKidsWatchRepository
import javax.inject.Inject

/**
 * The `ParentalControlsInteractor` class interacts with the Kids Watch repository
 * to manage parental controls for a connected watch device.
 *
 * It provides functionalities to fetch and update parental control settings related to a specific device (via `thingId`).
 * These operations are asynchronous and use coroutines for non-blocking execution in the background.
 *
 * @property kidsWatchRepository The repository interface used to interact with Kids Watch-related data.
 * @property coroutineDispatcher A dispatcher used to control the execution context of coroutines (main, IO, etc.).
 */
class ParentalControlsInteractor @Inject constructor(
    val kidsWatchRepository: IKidsWatchRepository,
    val coroutineDispatcher: StandardDispatchers,
    )
