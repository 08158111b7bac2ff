/*
 * Wires the HSI interfaces to concrete classes for Hilt's app-wide component, so an injection
 * point asking for an interface such as ITWConnectivityManager or IHSIDevices receives the
 * matching implementation. The class is abstract and its methods have no bodies. Dagger reads only
 * each @Binds signature, checks at compile time that the parameter type is assignable to the
 * return type, and builds the implementation through that class's own injectable constructor. Each
 * interface may be bound only once in this component; a second binding for the same return type
 * fails the build.
 */
package com.meldalio.tworld.hsi.di

import com.meldalio.tworld.hsi.reusables.adminpasswordgateway.HSIAdminPasswordManageGatewayCardImpl
import com.meldalio.tworld.hsi.reusables.gatewaynotconnected.HSIGatewayNotConnectedCardImpl
import com.meldalio.tworld.hsi.reusables.manage_my_gateway.HSIManageMyGatewayCardImpl
import com.meldalio.tworld.hsi.reusables.setup_my_gateway.HSISetupMyGatewayCardImpl
import com.meldalio.tworld.hsiinterface.reusables.IHSISetupMyGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIAdminPasswordManageGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIGatewayNotConnectedCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIManageMyGatewayCard
import com.meldalio.tworld.hsi.connection.TWConnectivityManager
import com.meldalio.tworld.hsi.reconnect.event.IRouterReconnectionEvent
import com.meldalio.tworld.hsi.reconnect.manager.HSIReconnectRouterManagerImpl
import com.meldalio.tworld.hsi.reconnect.manager.IHSIReconnectRouterManager
import com.meldalio.tworld.hsi.reusables.bottomsheet.wifi_share.HSIWifiShareBottomSheetImpl
import com.meldalio.tworld.hsi.reusables.devices.HSIDevicesCardImpl
import com.meldalio.tworld.hsi.reusables.mesh.HSIMeshSetupCancelDialogNavHandlerImpl
import com.meldalio.tworld.hsi.reusables.networks.HSINetworksCardImpl
import com.meldalio.tworld.hsi.reusables.mesh.MeshTroubleshootCancelDialogNavHandlerImpl
import com.meldalio.tworld.hsi.reusables.onclick.HSIUserRouterClickHandlerImpl
import com.meldalio.tworld.hsi.reusables.router.HSIRouterStatusCardImpl
import com.meldalio.tworld.hsi.usecase.HSIUseCaseImpl
import com.meldalio.tworld.hsiinterface.connection.ITWConnectivityManager
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler
import com.meldalio.tworld.hsiinterface.reusables.IHSINetworks
import com.meldalio.tworld.hsiinterface.reusables.IHSIRouterStatus
import com.meldalio.tworld.hsiinterface.reusables.IHSIUserRouterClickHandler
import com.meldalio.tworld.hsiinterface.reusables.IHSIWifiShareBottomSheet
import com.meldalio.tworld.hsiinterface.reusables.IMeshTroubleshootCancelDialogNavHandler
import com.meldalio.tworld.hsiinterface.utils.IHSIUseCase
import com.meldalio.tworld.hsi.reusables.adminpasswordgateway.ConnectAdminPasswordManageGatewayCardImpl
import com.meldalio.tworld.hsi.reusables.connectgateway.ConnectHSIManageGatewayCardImpl
import com.meldalio.tworld.hsi.reusables.setup_my_gateway.ConnectSetupMyGatewayCardImpl
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIAdminPasswordCard
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIManageGateway
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSISetupCard
import com.meldalio.tworld.hsi.reusables.gatewaynotconnected.ConnectHSIGatewayNotConnectedCardImpl
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIGatewayNotConnectedCard
import com.meldalio.tworld.hsi.reusables.connectgateway.ConnectHSIGatewayCardImpl
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIGatewayCard
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt module installed in the app-wide singleton component; it binds the HSI contracts the other
 * modules use to their implementations.
 */
@Module
@InstallIn(SingletonComponent::class)
internal abstract class HSIReusablesModule {

    @Binds
    abstract fun bindConnectivityManager(impl: TWConnectivityManager): ITWConnectivityManager

    /**
     * HSIReconnectRouterManagerImpl backs two interfaces, this one and IRouterReconnectionEvent
     * below. The two injection points receive the same object only if that class is scoped;
     * otherwise each request builds a new instance, and state held in one is not seen through the
     * other.
     */
    @Binds
    abstract fun bindReconnectRouterManager(impl: HSIReconnectRouterManagerImpl): IHSIReconnectRouterManager

    @Binds
    abstract fun bindRouterReconnectionEvent(impl: HSIReconnectRouterManagerImpl): IRouterReconnectionEvent

    @Binds
    abstract fun bindMeshSetupCancelDialogNavHandler(impl: HSIMeshSetupCancelDialogNavHandlerImpl): IHSIMeshSetupCancelDialogNavHandler

    @Binds
    abstract fun bindMeshTroubleshootCancelDialogNavHandler(impl: MeshTroubleshootCancelDialogNavHandlerImpl): IMeshTroubleshootCancelDialogNavHandler

    @Binds
    abstract fun bindUserRouterClickHandler(impl: HSIUserRouterClickHandlerImpl): IHSIUserRouterClickHandler

    @Binds
    abstract fun bindHSIUseCase(impl: HSIUseCaseImpl): IHSIUseCase

    @Binds
    abstract fun bindRouterStatus(impl: HSIRouterStatusCardImpl): IHSIRouterStatus

    /**
     * Cards and sheets are bound in the same singleton component as the managers and use case, so
     * any of them can depend on the others, provided no dependency cycle forms, which Dagger
     * rejects at compile time.
     */
    @Binds
    abstract fun bindWifiShareBottomSheet(impl: HSIWifiShareBottomSheetImpl): IHSIWifiShareBottomSheet

    @Binds
    abstract fun bindNetworks(impl: HSINetworksCardImpl): IHSINetworks

    @Binds
    abstract fun bindDevices(impl: HSIDevicesCardImpl): IHSIDevices

    /**
     * Removing a binding here breaks compilation wherever its interface is injected, because
     * Dagger reports a missing binding at build time instead of failing at runtime.
     */
    @Binds
    abstract fun bindAdminPasswordManageGatewayCard(impl: HSIAdminPasswordManageGatewayCardImpl): IHSIAdminPasswordManageGatewayCard

    @Binds
    abstract fun bindGatewayNotConnectedCard(impl: HSIGatewayNotConnectedCardImpl): IHSIGatewayNotConnectedCard

    @Binds
    abstract fun bindManageMyGatewayCard(impl: HSIManageMyGatewayCardImpl): IHSIManageMyGatewayCard

    @Binds
    abstract fun bindSetupMyGatewayCard(impl: HSISetupMyGatewayCardImpl): IHSISetupMyGatewayCard

    /**
     * The Connect-prefixed cards below are bound to interfaces separate from the HSI-prefixed
     * cards above, so both families can be injected without clashing on a return type.
     */
    @Binds
    abstract fun bindConnectSetupCard(impl: ConnectSetupMyGatewayCardImpl): IConnectHSISetupCard

    @Binds
    abstract fun bindConnectManageGateway(impl: ConnectHSIManageGatewayCardImpl): IConnectHSIManageGateway

    @Binds
    abstract fun bindConnectAdminPasswordCard(impl: ConnectAdminPasswordManageGatewayCardImpl): IConnectHSIAdminPasswordCard

    @Binds
    abstract fun bindConnectGatewayNotConnectedCard(impl: ConnectHSIGatewayNotConnectedCardImpl): IConnectHSIGatewayNotConnectedCard

    @Binds
    abstract fun bindConnectGatewayCard(impl: ConnectHSIGatewayCardImpl): IConnectHSIGatewayCard
}
