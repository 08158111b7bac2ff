/*
 * Reply for schedule deletion that adds no fields of its own beyond HSILocalApiResponseBaseModel.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.schedules

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.base.HSILocalApiResponseBaseModel

class DeleteInternetDisablementSchedulesResponse : HSILocalApiResponseBaseModel()
