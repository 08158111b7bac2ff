/*
 * Backs the screen that lists a group's virtual boundaries. It reads the group id and name from
 * the launch bundle, loads the boundary list into a Compose state list, and turns list events into
 * navigation to the add or edit screens. Switching a boundary on or off sends a toggle request and
 * reports the outcome in a snackbar, and a failed toggle also flips the stored item back. Each
 * network call is bracketed by a loading flag in the screen state, and errors from both calls go
 * through one mapper that picks which message, if any, to show.
 */
package com.meldalio.tworld.connect.virtual_boundary.virtual_boundaries_screen

import android.app.Application
import android.os.Bundle

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.virtual_boundary.ConnectVirtualBoundaryInteractor
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius.PlacesData
import com.meldalio.tworld.feature.connectinterface.models.boundaryList.GetBoundaryListResponse
import com.meldalio.tworld.feature.connectinterface.models.boundaryList.VirtualBoundary
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.VirtualBoundaryToggleRequest
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * interactor serves the list and toggle calls, while connectVBInteractor is where placesData is
 * handed to the edit flow.
 */
@HiltViewModel
class VirtualBoundariesViewModel @Inject constructor(
    application: Application,
    mAnalyticsHelper: IAnalyticsHelper,
    private val interactor: ConnectVirtualBoundaryInteractor,
    private val navigationManager: NavigationManager,
    private val connectVBInteractor: ConnectVirtualBoundaryInteractor,
    private val snackBarDelegate: SnackBarDelegate,
    private val languageService: LanguageService,
) : BaseViewModel<VirtualBoundariesEvent, VirtualBoundariesScreenState>(mAnalyticsHelper) {

    /**
     * Both stay empty until unpackArgBundle finds them. The add and edit events do nothing while
     * groupId is empty, and edit also needs groupName.
     */
    var groupId: String = ""
    var groupName: String = ""
    /**
     * Snapshot-backed, so composables reading boundaryView recompose when items are replaced or
     * edited. boundaryView is this same list, typed read-only for the UI.
     */
    private val boundaries = mutableStateListOf<VirtualBoundary>()
    val boundaryView : List<VirtualBoundary> = boundaries


    /**
     * Starts with no spinner and no group name, and unpackArgBundle fills in the name later.
     */
    override fun createInitialState(): VirtualBoundariesScreenState {
        return VirtualBoundariesScreenState(
            loading = false, firstTimeLoading = false, groupName = null
        )
    }

    /**
     * A missing key reads as an empty string. The list is fetched even when the bundle is null,
     * using whatever groupId already holds (empty on a fresh instance).
     */
    fun unpackArgBundle(mBundle: Bundle?) {
        mBundle?.let { bundle ->
            groupId = bundle.getString("groupId","")
            groupName = bundle.getString("groupName","")
            updateState {
                it.copy(groupName = this@VirtualBoundariesViewModel.groupName)
            }
        }
        getBoundaryList()
    }

    override fun handleEvent(event: VirtualBoundariesEvent) {
        when(event){
            VirtualBoundariesEvent.OnAddVirtualBoundaryClicked -> {
                if(groupId.isNotEmpty()){
                    // For example, groupName Home and groupId g1 give
                    // add_virtual_boundary_radius?ENTER_FROM=ADD_NEW_PLACES,SELECTED_GROUP_NAME=Home,SELECTED_GROUP_ID=g1.
                    // The name is inserted as is, and an empty name still navigates.
                    navigationManager.navigateToRoute(
                        route = "add_virtual_boundary_radius?ENTER_FROM=ADD_NEW_PLACES,SELECTED_GROUP_NAME=" + groupName +
                            ",SELECTED_GROUP_ID=" + groupId
                    )
                }

            }
            is VirtualBoundariesEvent.OnEditVirtualBoundaryClicked -> {
                // Unlike adding, editing needs the group name as well as the id.
                if(groupId.isNotEmpty() && groupName.isNotEmpty()){
                    // The edit screen reads the boundary from the shared interactor, so placesData
                    // must be set before navigating. A missing latitude, longitude or radius
                    // becomes 0.0, and the group notification list starts empty.
                    connectVBInteractor.placesData = with(event.virtualBoundary){
                        PlacesData(
                            id = id,
                            groupId = groupId,
                            name = name, address = address, placeName = addressName,
                            latLng = LatLng(latitude?.toDouble()?: 0.0, longitude?.toDouble() ?: 0.0),
                            radius = radius?.toDouble() ?: 0.0 ,
                            zoomLevel = displayZoomLevel,
                            groupNotificationList = emptyList()
                        )
                    }
                    navigationManager.navigateToRoute(
                        route = "add_virtual_boundary_name?ENTER_FROM=EDIT_PLACES_RADIUS,SELECTED_GROUP_NAME=" + groupName +
                            ",SELECTED_GROUP_ID=" + groupId
                    )
                }

            }
        }
    }

    fun getBoundaryList(){
        viewModelScope.launch {
            // The flag is cleared before the result is examined, so it drops for success and
            // failure alike.
            updateState{
                it.copy(firstTimeLoading = true)
            }
            val result = interactor.getBoundaryList(groupId = groupId)
            updateState{
                it.copy(firstTimeLoading = false) }
            // On success the body is read as a BaseResponse holding a GetBoundaryListResponse. The
            // list is replaced only when both data and items are non-null, otherwise the previous
            // entries stay.
            when(result){
                is NetworkResult.Success -> {
                   (result.response as BaseResponse<*>).data?.let{ data ->
                       (data as GetBoundaryListResponse).items?.let { items ->
                           boundaries.clear()
                           boundaries.addAll(items)
                       }
                   }
                }
                else -> showResultError(result)
            }
        }
    }

    /**
     * status is the switch's new value, and position must be a valid index into boundaries because
     * the failure path writes to that slot. For example, switching item 2 off sends enabled=false,
     * and if the call fails item 2 gets isEnabledForMember=true again.
     */
    fun updateVbToggle(status : Boolean, placeId : String, placeName : String, position : Int){
        viewModelScope.launch {
            updateState {
                it.copy(loading = true)
            }
            // The request carries only the new enabled flag, and the group and place ids go
            // alongside it to the interactor.
            val req = VirtualBoundaryToggleRequest(enabled = status)
            val result = interactor.updateVbToggleStatus(groupId, placeId = placeId, vbToggleStatus = req)
            updateState {
                it.copy(loading = false)
            }
            when(result){
                is NetworkResult.Success -> {
                    // Success leaves the list untouched, and only the message differs:
                    // boundary_info_updated when enabling, boundary_info_updated1 when disabling,
                    // each filled with placeName.
                    if(status){
                        showSnackBar(
                            message = languageService.getTranslationWithArgs(R.string.boundary_info_updated,placeName).toString(),
                            icon = R.drawable.success_icon,
                            type = 0
                        )
                    }else{
                        showSnackBar(
                            message = languageService.getTranslationWithArgs(R.string.boundary_info_updated1,placeName).toString(),
                            icon = R.drawable.success_icon,
                            type = 0
                        )
                    }
                }
                else -> {
                    // the update failed, so the switch goes back to its previous state
                    boundaries[position] = boundaries[position].copy(
                        isEnabledForMember = !status
                    )
                    showResultError(result)
                }
            }
        }
    }

    /**
     * UnknownError and a 401 ApiError show the generic translated message. Other ApiErrors show
     * the server's message. NetworkError and any other result show nothing.
     */
    private fun showResultError(result: NetworkResult<*>) {
        when(result){
            is NetworkResult.UnknownError -> {
                showSnackBar(
                    message = languageService.getFormattedString(R.string.something_went_wrong),
                    icon = R.drawable.error_icon,
                    type = 2
                )
            }
            is NetworkResult.NetworkError -> Unit
            is NetworkResult.ApiError ->{
                // A null error or code compares unequal to "401" and falls to the message branch,
                // which also shows nothing when the message is null.
                if(result.error?.code.equals("401")){
                    showSnackBar(
                        message = languageService.getFormattedString(R.string.something_went_wrong),
                        icon = R.drawable.error_icon,
                        type = 2
                    )
                }else{
                    result.error?.message?.let { message ->
                        showSnackBar(message = message, icon = R.drawable.error_icon, type = 2)
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Every snackbar here uses long duration, a translated OK action, transparent background and
     * action-label colours, and white content. Only the text, icon and type vary by caller.
     */
    private fun showSnackBar(message:String, icon: Int, type: Int){
        snackBarDelegate.showSnackBar(
            message = message,
            snackBarType = type,
            duration = SnackbarDuration.Long,
            leftIconRes = icon,
            actionLabel = languageService.getFormattedString(R.string.fnl_ok),
            actionLabelColor = Color.Transparent,
            backgroundColor = Color.Transparent,
            contentColor = Color.White,
        )
    }
}
