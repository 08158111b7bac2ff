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
    isRGMEnabled = false,
    chServiceId = null,
    manufacturer = this.routerHardwareInfo.manufacturer,
    serialNumber = this.routerHardwareInfo.serialNumber,
    model = this.routerHardwareInfo.modelName,
    name = this.name,
    productClass = "",
    softwareVersion = this.routerMetaData.swVersion ?: "",
    onboardingFlag = this.routerMetaData.isOnboarded == true,
    sourceType = RouterSourceType.IDENTIFIED,
    isFromHSILine = false
)
