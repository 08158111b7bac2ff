/*
 * Returns a new Resource.Error typed for a schedule list, always carrying the same fixed message.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.twcoreinterface.data.Resource

internal fun RGMAdapter.getSchedulesError(): Resource.Error<List<Schedule>> =
    Resource.Error("Error from RGM Adapter")
