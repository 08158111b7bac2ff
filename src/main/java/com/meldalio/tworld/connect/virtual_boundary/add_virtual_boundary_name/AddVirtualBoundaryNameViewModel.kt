/*
 * Runs the screen where a virtual boundary (a place) is named and saved for a group. It keeps
 * screen state plus plain fields that callers set before use. Callers set currentPlace,
 * selectedGroupId, selectedGroupName and enterFrom; then getUserId or fetchConnectGroupMembers
 * fill the observable groupMembers list, either from the place's saved members or from the
 * interactor. Name edits and member toggles set change flags that feed isSaveEnabled. Saving sends
 * either a patch-style UpdatePlaceRequest when editing or an AddPlaceRequest for a new place, and
 * save, delete and cancel all pop back to the boundary screen through companion helpers.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import android.app.Application
import android.os.Bundle
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapType
import com.meldalio.tworld.R
import com.meldalio.tworld.connect.virtual_boundary.ConnectVirtualBoundaryInteractor
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius.GroupMemberData
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius.PlacesData
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.AddPlaceGroupNotification
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.AddPlaceRequest
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.GroupMemberThings
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.GroupMemberThingsResponse
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.PlaceGroupMemberToggle
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.UpdatePlaceRequest
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.UpdatePlaceRequestParams
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Screen events arrive through onEvent, and every state change goes through the base class's
 * updateState, either as a lambda or as one of the nested update classes below. Network calls run
 * in viewModelScope and reach the backend through connectVBInteractor.
 */
@HiltViewModel
class AddVirtualBoundaryNameViewModel @Inject constructor(
    application: Application,
    val connectVBInteractor: ConnectVirtualBoundaryInteractor,
    private val snackBarDelegate: SnackBarDelegate,
    private val languageService: LanguageService,
    mAnalyticsHelper: IAnalyticsHelper,
    private val authServiceProvider: AuthServiceProvider,
    private val navigationManager: NavigationManager,
) : BaseViewModel<AddVirtualBoundaryNameEvent, AddVirtualBoundaryNameScreenState>(mAnalyticsHelper) {

    /**
     * The place being named or edited. This object is changed in place: onBoundaryNameChanged
     * writes its name, and edit-radius writes its member list and hands it to the interactor. Save
     * and delete return early when it is null.
     */
    var currentPlace: PlacesData? = null
    var selectedGroupName: String = ""
    /**
     * Group the place belongs to. Member loading, delete and save only proceed when it is
     * non-empty, and it is also embedded in the routes back to the boundary and radius screens.
     */
    var selectedGroupId: String = ""
    /**
     * Set on the first name edit and never reset in this class. When editing, it decides whether a
     * "/name" patch entry is sent and whether Save can be enabled.
     */
    var isNameChanged: Boolean = false
    /**
     * Read by the edit save path, which sends the address, coordinates, radius and zoom entries
     * only when it is true, and by isSaveEnabled.
     */
    var isLocationChanged: Boolean = false
    /**
     * Set by onGroupMemberToggled. Only isSaveEnabled reads it; the save payload always lists
     * every member whatever this flag says.
     */
    private var isToggleChanged: Boolean = false
    var pendingName: String = ""

    /**
     * Compared with "ADD_NEW_PLACES" in getUserId and passed on unchanged in the edit-radius
     * route.
     */
    var enterFrom: String = ""
    /**
     * A Compose snapshot list, so the UI sees in-place clear, add and set calls. It is always
     * refilled with clear followed by addAll rather than replaced, so every reference to it stays
     * current.
     */
    private val groupMembers = mutableStateListOf<GroupMemberData>()
    /**
     * This is the same list object as groupMembers, so members refilled in place are what save
     * and edit-radius read.
     */
    private val memberList: List<GroupMemberData> = groupMembers
    /**
     * Filled by getUserId. excludeCurrentUser compares it against each member's joinedBy, so it
     * must be loaded before members are built. While it is empty, the filter removes only members
     * whose stripped joinedBy is also empty.
     */
    private var userId: String = ""
    var locationBundle: Bundle? = null
    val enterNameStringRes: Int = R.string.type_boundary_name

    override fun createInitialState(): AddVirtualBoundaryNameScreenState {
        return AddVirtualBoundaryNameScreenState(
            false, false, "", "", 0.0, null, 0.0, TextFieldValue(""),
            false, false, false, MapType.NORMAL, 0L, false, false
        )
    }

    fun checkBoundaryNameEntered() {
        // Only flags the "required" error. It does not block saving by itself; the add path
        // separately skips the request when the name is empty.
        if (state.value.boundaryName.text.isEmpty()) {
            updateState { it.copy(showRequiredBoundaryNameError = true) }
        }
    }

    /**
     * Loads the profile first so userId is known before any member list is built, then picks where
     * members come from. The condition groups as (saved list non-empty and not from
     * ADD_NEW_PLACES) or (no group selected). Example: enterFrom "ADD_NEW_PLACES", two saved
     * members, group "g1" gives false or false, so members are fetched from the server. The same
     * place with an empty group id copies the saved list, even if that list is empty. A null
     * profile or null currentPlace just stops loading.
     */
    fun getUserId() {
        viewModelScope.launch {
            val userProfileData = authServiceProvider.getUserProfile()
            userProfileData?.let { data ->
                userId = data.profile.userProfile?.userID ?: ""
                currentPlace?.let { place ->
                    if (place.groupNotificationList.isNotEmpty() && enterFrom != "ADD_NEW_PLACES" ||
                        selectedGroupId.isEmpty()
                    ) {
                        stopLoading()
                        // The place's saved members are copied into groupMembers in place, so
                        // toggles, save and edit-radius all use the same list.
                        val savedMembers = place.groupNotificationList.toList()
                        groupMembers.clear()
                        groupMembers.addAll(savedMembers)
                    } else if (selectedGroupId.isNotEmpty()) {
                        getGroupMembers()
                    } else {
                        stopLoading()
                    }
                } ?: stopLoading()
            } ?: stopLoading()
        }
    }

    /**
     * Fetches the group's things. For a new place, every member starts enabled and the current
     * user is filtered out. For an edit, the list is handed to the toggle-status call, which fills
     * groupMembers once that second response arrives. A successful but empty or null list leaves
     * groupMembers unchanged, and loading is stopped before the result is inspected.
     */
    private fun getGroupMembers() {
        viewModelScope.launch {
            val response = connectVBInteractor.getGroupMembersThings(selectedGroupId)
            stopLoading()
            if (response is NetworkResult.Success) {
                val data: GroupMemberThingsResponse? = response.response.data
                val groupsThingsList = data?.groupsThingsList
                if (!groupsThingsList.isNullOrEmpty()) {
                    if (state.value.isFromEdit) {
                        getGroupMembersToggleStatus(groupsThingsList)
                    } else {
                        val list = excludeCurrentUser(
                            this@AddVirtualBoundaryNameViewModel,
                            buildMemberList(false, groupsThingsList, emptyList())
                        )
                        groupMembers.clear()
                        groupMembers.addAll(list)
                    }
                }
            } else {
                handleError(this@AddVirtualBoundaryNameViewModel, response)
            }
        }
    }

    /**
     * A second request that reads which members are switched on for this place. buildMemberList
     * marks a member enabled only if its id appears as a thingId in the response. When either the
     * group id or the place id is empty, nothing is requested and groupMembers keeps its old
     * contents.
     */
    private fun getGroupMembersToggleStatus(groupMemberList: List<GroupMemberThings>) {
        currentPlace?.let { placesData ->
            if (selectedGroupId.isNotEmpty() && placesData.id.isNotEmpty()) {
                viewModelScope.launch {
                    val response =
                        connectVBInteractor.getGroupMembersToggleStatus(selectedGroupId, placesData.id)
                    stopLoading()
                    if (response is NetworkResult.Success) {
                        val data: List<PlaceGroupMemberToggle>? = response.response.data
                        val list = excludeCurrentUser(
                            this@AddVirtualBoundaryNameViewModel,
                            buildMemberList(state.value.isFromEdit, groupMemberList, data ?: emptyList())
                        )
                        groupMembers.clear()
                        groupMembers.addAll(list)
                    } else {
                        handleError(this@AddVirtualBoundaryNameViewModel, response)
                    }
                }
            }
        }
    }

    override fun onEvent(event: AddVirtualBoundaryNameEvent) {
        when (event) {
            is AddVirtualBoundaryNameEvent.OnBackPressed -> event.activity.onBackPressedDispatcher.onBackPressed()
            is AddVirtualBoundaryNameEvent.OnCancelPressed, AddVirtualBoundaryNameEvent.CancelDialogGoBack -> {
                updateState { it.copy(showCancelAlertDialog = false) }

                viewModelScope.launch {
                    delay(300)
                    navigateToBoundaryScreen(this@AddVirtualBoundaryNameViewModel)
                }
            }

            AddVirtualBoundaryNameEvent.OnDeleteButtonClicked, AddVirtualBoundaryNameEvent.RemoveBoundary -> {
                // The dialog is hidden before any checks, so a missing place or empty ids still
                // close it. The return exits onEvent silently when there is no current place.
                updateState { it.copy(showDeleteConfirmationDialog = false) }
                val placesData = currentPlace
                val placeId = placesData?.id ?: return
                // The name is read before the request starts, so the success snackbar shows the
                // name as it was when delete was pressed.
                val boundaryName = state.value.boundaryName.text

                if (placeId.isNotEmpty() && selectedGroupId.isNotEmpty()) {
                    updateState { it.copy(loading = true) }

                    viewModelScope.launch {
                        when (val response = connectVBInteractor.deletePlaces(selectedGroupId, placeId)) {
                            is NetworkResult.Success -> {
                                stopLoading()
                                navigateToBoundaryScreen(this@AddVirtualBoundaryNameViewModel)
                                // On success the screen is popped first and the snackbar is shown
                                // after. Duration 0 maps to SnackbarDuration.Long in showSnackBar.
                                showSnackBar(
                                    this@AddVirtualBoundaryNameViewModel,
                                    languageService.getTranslationWithArgs(
                                        2132021294,
                                        boundaryName
                                    ).toString(),
                                    R.drawable.ic_checked, 0,
                                    languageService.getFormattedString(2132021333)
                                )
                            }

                            else -> {
                                stopLoading()
                                handleError(this@AddVirtualBoundaryNameViewModel, response)
                            }
                        }

                    }
                }
            }

            is AddVirtualBoundaryNameEvent.OnSaveButtonClicked -> {
                // Edit builds a list of patch entries, each with a JSON-pointer-like path.
                // Example: only the name changed and the group has members A (enabled) and B
                // (disabled). That gives three entries: "/name", an add to "/EnabledThings/-" for
                // A, and an add to "/DisabledThings/-" for B. A location change adds six more
                // entries.
                if (state.value.isFromEdit) {
                    val placesData = currentPlace ?: return
                    val placeId = placesData.id
                    val boundaryName = state.value.boundaryName.text
                    // Loading is turned on only when both ids are present. Otherwise the click
                    // does nothing, with no error shown.
                    if (placeId.isNotEmpty() && selectedGroupId.isNotEmpty()) {
                        updateState { it.copy(loading = true) }

                        val paramsList = mutableListOf<UpdatePlaceRequestParams>()
                        val updatePlaceRequest = UpdatePlaceRequest()
                        if (isNameChanged) {
                            paramsList.add(
                                UpdatePlaceRequestParams(
                                    path = "/name",
                                    value = boundaryName
                                )
                            )
                        }
                        if (isLocationChanged) {
                            val address = placesData.address ?: ""
                            paramsList.add(
                                UpdatePlaceRequestParams(
                                    path = "/address",
                                    value = address
                                )
                            )
                            val addressName = placesData.placeName ?: ""
                            paramsList.add(
                                UpdatePlaceRequestParams(
                                    path = "/addressName",
                                    value = addressName
                                )
                            )
                            val latLng = placesData.latLng
                            paramsList.add(
                                UpdatePlaceRequestParams(
                                    path = "/latitude",
                                    value = latLng.latitude
                                )
                            )
                            paramsList.add(
                                UpdatePlaceRequestParams(
                                    path = "/longitude",
                                    value = latLng.longitude
                                )
                            )
                            paramsList.add(
                                UpdatePlaceRequestParams(
                                    path = "/radius",
                                    value = placesData.radius
                                )
                            )
                            // Zoom falls back to 17 when the place has no zoom level. Address and
                            // place name fall back to empty strings above.
                            paramsList.add(
                                UpdatePlaceRequestParams(
                                    path = "/displayZoomLevel",
                                    value = placesData.zoomLevel?.toFloat() ?: 17f
                                )
                            )
                        }


                        // Every member is sent on every edit save, whether or not toggles changed.
                        // A member whose isEnabled is null goes into the else branch and is sent
                        // as disabled.
                        for (member in memberList) {
                            if (member.isEnabled == true) {
                                paramsList.add(
                                    UpdatePlaceRequestParams(
                                        op = "add",
                                        path = "/EnabledThings/-",
                                        value = AddPlaceGroupNotification(
                                            thingType = DashboardCombinedTypes.PHONE_LOCATION.key,
                                            thingId = member.id
                                        )
                                    )
                                )
                            } else {
                                paramsList.add(
                                    UpdatePlaceRequestParams(
                                        op = "add",
                                        path = "/DisabledThings/-",
                                        value = AddPlaceGroupNotification(
                                            thingType = DashboardCombinedTypes.PHONE_LOCATION.key,
                                            thingId = member.id
                                        )
                                    )
                                )
                            }
                        }

                        updatePlaceRequest.params = paramsList

                        viewModelScope.launch {
                            when (val response =
                                connectVBInteractor.updatePlaces(
                                    selectedGroupId, placeId, updatePlaceRequest
                                )) {
                                is NetworkResult.Success -> {
                                    Timber.d(response.toString())
                                    stopLoading()
                                    navigateToBoundaryScreen(this@AddVirtualBoundaryNameViewModel)
                                    showSnackBar(
                                        this@AddVirtualBoundaryNameViewModel,
                                        languageService.getTranslationWithArgs(
                                            2132021311,
                                            boundaryName
                                        ).toString(),
                                        R.drawable.ic_checked, 0,
                                        languageService.getFormattedString(2132021333)
                                    )
                                }

                                else -> {
                                    Timber.d(response.toString())
                                    stopLoading()
                                    handleError(this@AddVirtualBoundaryNameViewModel, response)
                                }
                            }
                        }
                    }
                } else {
                    // The new-place path needs a current place and a non-empty name. Unlike edit,
                    // it does not require selectedGroupId before calling addPlaces.
                    val place = currentPlace
                    val boundaryName = state.value.boundaryName.text
                    if (place != null && boundaryName.isNotEmpty()) {
                        updateState { it.copy(loading = true) }

                        // This local list shadows the memberList field, which is why the loop
                        // below names the field through the class qualifier.
                        val memberList = ArrayList<AddPlaceGroupNotification>()

                        for (member in this@AddVirtualBoundaryNameViewModel.memberList) {
                            // Only members whose flag is exactly false are listed, so a null flag
                            // counts as enabled here, the opposite of the edit path. Example: A
                            // true, B false, C null gives disabledThings = [B].
                            if (member.isEnabled == false) {
                                memberList.add(
                                    AddPlaceGroupNotification(
                                        thingType = DashboardCombinedTypes.PHONE_LOCATION.key,
                                        thingId = member.id
                                    )
                                )
                            }
                        }

                        val addPlaceRequest = AddPlaceRequest(
                            name = boundaryName,
                            address = place.address ?: "",
                            addressName = place.placeName ?: "",
                            latitude = place.latLng.latitude,
                            longitude = place.latLng.longitude,
                            radius = place.radius.toFloat(),
                            displayZoomLevel = place.zoomLevel?.toFloat() ?: 17f,
                            disabledThings = memberList
                        )

                        viewModelScope.launch {
                            when (val response =
                                connectVBInteractor.addPlaces(selectedGroupId, addPlaceRequest)) {
                                is NetworkResult.Success -> {
                                    Timber.d(response.toString())
                                    stopLoading()
                                    navigateToBoundaryScreen(this@AddVirtualBoundaryNameViewModel)
                                    showSnackBar(
                                        this@AddVirtualBoundaryNameViewModel,
                                        languageService.getTranslationWithArgs(
                                            2132021281,
                                            boundaryName
                                        ).toString(),
                                        R.drawable.ic_checked, 0,
                                        languageService.getFormattedString(2132021333)
                                    )
                                }

                                else -> {
                                    Timber.d(response.toString())
                                    stopLoading()
                                    handleError(this@AddVirtualBoundaryNameViewModel, response)
                                }
                            }
                        }
                    }
                }
            }

            is AddVirtualBoundaryNameEvent.OnEditRadiusClicked -> {
                // Query parameters are joined with commas inside a single "?" section. The radius
                // screen has to read them in that form.
                val editRadiusRoute =
                    "add_virtual_boundary_radius?ENTER_FROM=$enterFrom,SELECTED_GROUP_NAME=$selectedGroupName," +
                            "SELECTED_GROUP_ID=$selectedGroupId"

                // The place and its current toggles are handed over through the shared interactor
                // field instead of the route, so the radius screen sees the latest member state.
                currentPlace?.groupNotificationList = memberList
                connectVBInteractor.placesData = currentPlace
                navigationManager.navigateToRoute(editRadiusRoute)
            }

            AddVirtualBoundaryNameEvent.CancelDialogDismiss -> updateState { it.copy(showCancelAlertDialog = false) }

            AddVirtualBoundaryNameEvent.RetainBoundary -> updateState { it.copy(showDeleteConfirmationDialog = false) }

            AddVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked -> {
                // Closes whichever dialog is open by clearing both flags at once.
                updateState {
                    it.copy(
                        showCancelAlertDialog = false,
                        showDeleteConfirmationDialog = false
                    )
                }
            }
        }
    }

    fun fetchConnectGroupMembers() {
        // State keeps a reference to the same snapshot list (data class copy is shallow), so later
        // refills show up without another state update. The fetch runs only when a group is
        // selected.
        updateState { it.copy(connectGroupMemberList = groupMembers) }
        if (selectedGroupId.isNotEmpty()) getGroupMembers()
    }

    /**
     * Any tap on the map opens the edit-radius screen.
     */
    fun onGoogleMapClick(latLng: LatLng) = onEvent(AddVirtualBoundaryNameEvent.OnEditRadiusClicked)

    fun onBoundaryNameChanged(value: TextFieldValue) {
        isNameChanged = true
        currentPlace?.name = value.text
        // The text is mirrored into currentPlace so the edit-radius handoff carries the typed
        // name.
        updateState(UpdateBoundaryNameUpdate(value.text, this))
    }

    fun onGroupMemberToggled(member: GroupMemberData, enabled: Boolean) {
        // indexOf matches by equality, so the member passed in must equal the list entry. If
        // nothing matches, the list is left unchanged, but the toggle flag is still set and Save
        // can still become enabled.
        val index = groupMembers.indexOf(member)
        if (index >= 0) groupMembers[index] = member.copy(isEnabled = enabled)
        isToggleChanged = true
        updateState(EnableSaveOnToggleChangeUpdate(this))
    }

    fun dismissProgressDialog() = stopLoading()

    fun navigationGroupList() = navigateToBoundaryScreen(this)

    /**
     * Both this and saveGeoBoundaryName run the same save event; edit or add is picked from
     * state.isFromEdit, not by which function is called.
     */
    fun updateBoundaryToLocalDB() = onEvent(AddVirtualBoundaryNameEvent.OnSaveButtonClicked)

    fun saveGeoBoundaryName() = onEvent(AddVirtualBoundaryNameEvent.OnSaveButtonClicked)

    fun updateBoundaryNameScreenClick() = navigateToBoundaryScreen(this)

    fun requestNameBackClick() = updateState(ShowCancelConfirmationUpdate())

    fun showDeleteConfirmationAlertDialog() = updateState(ShowDeleteConfirmationUpdate())

    private fun stopLoading() {
        updateState { it.copy(loading = false) }
    }

    private class UnpackArgBundleAddUpdate() :
        (AddVirtualBoundaryNameScreenState) -> AddVirtualBoundaryNameScreenState {
        /**
         * Marks the screen as adding a new place, so saving goes through addPlaces.
         */
        override fun invoke(oldState: AddVirtualBoundaryNameScreenState): AddVirtualBoundaryNameScreenState {
            return oldState.copy(isFromEdit = false)
        }
    }

    internal class UnpackArgBundleEditUpdate() :
        (AddVirtualBoundaryNameScreenState) -> AddVirtualBoundaryNameScreenState {
        /**
         * Marks the screen as editing. This makes member loading request toggle status and makes
         * saving send patch entries.
         */
        override fun invoke(oldState: AddVirtualBoundaryNameScreenState): AddVirtualBoundaryNameScreenState {
            return oldState.copy(isFromEdit = true, isEditing = true)
        }
    }

    private class ShowCancelConfirmationUpdate() :
        (AddVirtualBoundaryNameScreenState) -> AddVirtualBoundaryNameScreenState {
        override fun invoke(oldState: AddVirtualBoundaryNameScreenState): AddVirtualBoundaryNameScreenState {
            return oldState.copy(showCancelAlertDialog = true)
        }
    }

    internal class DisplayPlaceInfoUpdate(
        private val place: PlacesData,
        private val model: AddVirtualBoundaryNameViewModel,
    ) : (AddVirtualBoundaryNameScreenState) -> AddVirtualBoundaryNameScreenState {
        /**
         * Copies the place into the displayed fields. A missing zoom shows as 0.0 here, while
         * saving falls back to 17. The second copy stamps mapCameraUpdateTS with the current time,
         * so each call gives a new value that the map can react to. isSaveEnabled reads the view
         * model's current state, not oldState.
         */
        override fun invoke(oldState: AddVirtualBoundaryNameScreenState): AddVirtualBoundaryNameScreenState {
            return oldState.copy(
                placeName = place.placeName ?: "",
                placeAddress = place.address ?: "",
                placeRadius = place.radius,
                placeLatLng = place.latLng,
                placeZoom = place.zoomLevel ?: 0.0,
                boundaryName = TextFieldValue(place.name ?: ""),
                isSaveButtonEnabled = isSaveEnabled(
                    place.name ?: "",
                    model
                ),
            ).copy(mapCameraUpdateTS = System.currentTimeMillis())
        }
    }

    private class UpdateBoundaryNameUpdate(
        private val name: String,
        private val model: AddVirtualBoundaryNameViewModel,
    ) : (AddVirtualBoundaryNameScreenState) -> AddVirtualBoundaryNameScreenState {
        override fun invoke(oldState: AddVirtualBoundaryNameScreenState): AddVirtualBoundaryNameScreenState {
            // Rebuilds the TextFieldValue with the cursor at the end, for example "Home" gives
            // selection 4..4. It also clears both name error flags.
            return oldState.copy(
                boundaryName = TextFieldValue(
                    text = name,
                    selection = TextRange(name.length, name.length)
                ),
                isSaveButtonEnabled = isSaveEnabled(name, model),
                showBoundaryNameError = false, showRequiredBoundaryNameError = false
            )
        }
    }

    private class EnableSaveOnToggleChangeUpdate(
        private val model: AddVirtualBoundaryNameViewModel
    ) :
        (AddVirtualBoundaryNameScreenState) -> AddVirtualBoundaryNameScreenState {
        override fun invoke(oldState: AddVirtualBoundaryNameScreenState): AddVirtualBoundaryNameScreenState {
            // Recomputes only the Save flag, using the name already in state.
            return oldState.copy(
                isSaveButtonEnabled =
                isSaveEnabled(
                    model.state.value.boundaryName.text,
                    model
                )
            )
        }
    }

    private class ShowDeleteConfirmationUpdate() :
        (AddVirtualBoundaryNameScreenState) -> AddVirtualBoundaryNameScreenState {
        override fun invoke(oldState: AddVirtualBoundaryNameScreenState): AddVirtualBoundaryNameScreenState {
            return oldState.copy(showDeleteConfirmationDialog = true)
        }
    }

    companion object {

        /**
         * Save needs a non-empty name. When adding, that is enough. When editing, at least one
         * change flag must also be set: for example, editing "Home" with no changes gives false,
         * and after one toggle it gives true.
         */
        fun isSaveEnabled(name: String, model: AddVirtualBoundaryNameViewModel): Boolean {
            return name.isNotEmpty() &&
                    (!model.state.value.isFromEdit ||
                            (model.state.value.isFromEdit && model.isNameChanged) ||
                            (model.state.value.isFromEdit && model.isLocationChanged) ||
                            (model.state.value.isFromEdit && model.isToggleChanged))
        }

        /**
         * Maps a failed result to a snackbar. An ApiError with code "401" and an UnknownError show
         * the same translated message. Any other ApiError shows the server's message only when one
         * is present. NetworkError and any other result show nothing. Every error snackbar uses
         * duration 2, which maps to Short.
         */
        fun handleError(model: AddVirtualBoundaryNameViewModel, response: NetworkResult<*>) {
            val languageService = model.languageService

            when (response) {
                is NetworkResult.ApiError -> {
                    if (response.error?.code == "401") {
                        showSnackBar(
                            model,
                            languageService.getFormattedString(2132021310),
                            R.drawable.ic_error, 2,
                            languageService.getFormattedString(2132021333)
                        )
                    } else {
                        response.error?.message?.let {
                            showSnackBar(
                                model,
                                it,
                                R.drawable.ic_error, 2,
                                languageService.getFormattedString(2132021333)
                            )
                        }
                    }
                }

                is NetworkResult.NetworkError -> {

                }
                is NetworkResult.UnknownError -> {
                    showSnackBar(
                        model,
                        languageService.getFormattedString(2132021310),
                        R.drawable.ic_error, 2,
                        languageService.getFormattedString(2132021333)
                    )
                }
                else -> {
                }
            }
        }

        /**
         * Builds display members from server things, skipping any thing with an empty id or type.
         * When editing, a member is enabled if the toggle data contains its id. Example: things A
         * and B with toggles [A] give A enabled and B disabled. Outside edit mode, every member is
         * enabled and the toggle data is ignored.
         */
        private fun buildMemberList(
            isFromEdit: Boolean,
            groupMembersData: List<GroupMemberThings>,
            groupMembersToggleData: List<PlaceGroupMemberToggle>
        ): ArrayList<GroupMemberData> {
            val list = ArrayList<GroupMemberData>()
            for (i in groupMembersData.indices) {
                if (groupMembersData[i].id.isNotEmpty() && groupMembersData[i].thingType.isNotEmpty()) {
                    val toggleStatus = if (isFromEdit) {
                        groupMembersToggleData.any { it.thingId == groupMembersData[i].id }
                    } else {
                        true
                    }

                    list.add(
                        GroupMemberData(
                            avatarUrl = groupMembersData[i].avatarUrl,
                            id = groupMembersData[i].id,
                            inviteId = groupMembersData[i].inviteId,
                            joinedBy = groupMembersData[i].joinedBy,
                            deviceId = groupMembersData[i].deviceId,
                            inviteMsisdn = groupMembersData[i].inviteMsisdn,
                            name = groupMembersData[i].name,
                            thingType = groupMembersData[i].thingType,
                            isEnabled = toggleStatus
                        )
                    )
                }
            }
            return list
        }

        // Drops the signed-in user, whose member id carries a ":tmo" suffix.
        private fun excludeCurrentUser(
            model: AddVirtualBoundaryNameViewModel,
            oldListOfMembers: ArrayList<GroupMemberData>
        ): ArrayList<GroupMemberData> {
            val updatedList = ArrayList<GroupMemberData>()
            for (i in oldListOfMembers) {
                // The check uses joinedBy, not the member id. A null joinedBy never equals userId,
                // so that member is kept.
                if (i.joinedBy?.replace(":tmo", "") != model.userId) {
                    updatedList.add(i)
                }
            }
            return updatedList
        }

        private fun navigateToBoundaryScreen(model: AddVirtualBoundaryNameViewModel) {
            // Pops back to the boundary screen with the group id and name in the route. Both
            // boolean arguments are passed as false.
            model.navigationManager.dispatchCommand(
                NavigationBase.popBackstackWithNav(
                    "virtual_boundary_screen?SELECTED_GROUP_ID=${model.selectedGroupId}" +
                            "?SELECTED_GROUP_NAME=${model.selectedGroupName}",
                    false,
                    false
                )
            )
        }

        private fun showSnackBar(
            model: AddVirtualBoundaryNameViewModel,
            message: String,
            icon: Int?,
            duration: Int,
            buttonText: String
        ) {
            model.snackBarDelegate.showSnackBar(
                message = message,
                maxLines = 1,
                backgroundColor = Color.White,
                icon = icon,
                contentColor = Color.Black,
                duration = if (duration == 0) SnackbarDuration.Long else SnackbarDuration.Short,
                actionLabel = buttonText,
                actionLabelColor = Color.Black
            )
        }
    }
}
