/*
 * Bundles the connect repository and the standard dispatchers into one injected singleton that the
 * edit-group-name view model reaches into directly.
 */
package com.meldalio.tworld.connect.group.edit_group_name

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.data.remote.repository.ConnectRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EditGroupNameInteractor @Inject constructor(
    val connectRepository: ConnectRepository,
    val coroutineDispatcher: StandardDispatchers
) {
}
