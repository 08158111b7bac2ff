package com.meldalio.tworld.routersdkinterface.domain.mapper

import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterSourceType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter

/**
 * Function that takes an instance of [Router] as a parameter and
 * returns an instance of [UserRouter].
 *
 * @return [UserRouter].
 */
fun Router.toUserRouter(): UserRouter = UserRouter(
    imei = this.telecomInfo?.imei ?: "",
    msisdn = this.telecomInfo?.msisdn ?: "",
    name = this.name ?: "",
    softwareVersion = this.routerMetaData.swVersion ?: "",
    manufacturer = this.routerHardwareInfo.manufacturer,
    serialNumber = this.routerHardwareInfo.serialNumber,
    routerModelName = this.routerHardwareInfo.modelName,
    rntNumber = this.routerHardwareInfo.serialNumber,
    onboarded = this.routerMetaData.isOnboarded == true,
    source = RouterSourceType.IDENTIFIED
)
