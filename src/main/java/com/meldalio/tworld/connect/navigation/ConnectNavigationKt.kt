package com.meldalio.tworld.connect.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.meldalio.tworld.reusables.navigation.NavTransitionsNoAnimation
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase

/**
 * Registers every Connect destination on this builder. Only some screens receive navController;
 * the rest read route arguments or take no input.
 */
fun NavGraphBuilder.addConnectNavGraph(
    navController: NavHostController
) {
    // Each nested graph's start destination must equal one of its children's routes exactly, or
    // the graph fails to build.
    navigation(
        NavigationBase.createChildProfile.destination,
        "NavGraphCreateChildProfile"
    ) {
        addTlifeComposable(
            NavigationBase.createChildProfile.destination,
        ) {
            PairingChildProfileRoute(navController)(it)
        }
        addTlifeComposable(
            NavigationBase.parentalNoticeConsent.destination
        ) {
            PairingParentalNoticeRoute(navController)(it)
        }
    }
    // No argument list is declared, so thing_id reaches the screen, if at all, only through its
    // own back stack entry.
    addTlifeComposable(
        route = "${NavigationBase.turnOnYourWatch.destination}?thing_id={thing_id}"
    ) {
        ComposableSingletonsPairingNavigationKt1()(it)
    }
    // The guardian invite graph is nested inside this one, so its routes belong to
    // create_syncup_user_graph and popping this graph removes them too.
    navigation(
        startDestination = NavigationBase.watchTerms.destination,
        route = "create_syncup_user_graph"
    ) {
        addTlifeComposable(
            NavigationBase.watchTerms.destination,
        ) {
            SyncUpUserOnboardingRoute(navController)(it)
        }

        addTlifeComposable(
            NavigationBase.createUserProfile.destination,
        ) {
            SyncUpUserOnboardingGraphContent(navController)(it)
        }

        // The accepted screen is the entry point; the error screen takes an optional ERROR_TYPE
        // string.
        navigation(
            startDestination = ConnectInternalNavRoutes.GUARDIAN_INVITE_ACCEPTED.route,
            route = ConnectInternalNavRoutes.GUARDIAN_INVITE_ACCEPT_GRAPH.route
        ) {
            addTlifeComposable(
                ConnectInternalNavRoutes.GUARDIAN_INVITE_ACCEPTED.route
            ) {
                guardianInviteAcceptedContent(it)
            }
            addTlifeComposable(
                route = "${ConnectInternalNavRoutes.GUARDIAN_INVITE_ACCEPT_ERROR_SCREEN.route}?ERROR_TYPE={ERROR_TYPE}",
                arguments = listOf(
                    navArgument("ERROR_TYPE") { type = NavType.StringType }
                )
            ) {
                guardianInviteAcceptErrorContent(it)
            }
        }

    }
    addTlifeComposable(
        NavigationBase.requestPushNotificationPermission.destination
    ) {
        ComposableSingletonsPairingNavigationKt2()(it)
    }
    addTlifeComposable(
        route = NavigationBase.requestLocationPermission.destination
    ) {
        ComposableSingletonsPairingNavigationKt3()(it)
    }
    // A caller must navigate with the graph route and a thing_id segment to enter this flow;
    // readyToPair is shown first.
    navigation(
        NavigationBase.readyToPair.destination,
        "NavGraphPairing/{thing_id}"
    ) {
        addTlifeComposable(
            NavigationBase.readyToPair.destination
        ) {
            ReadyToPairGraphContent(navController)(it)
        }
        addTlifeComposable(
            NavigationBase.manualPairing.destination
        ) {
            ManualPairingGraphContent(navController)(it)
        }
        // Both IMEI and ICCID destinations render the same screen with no arguments added here, so
        // any difference in behaviour comes from the screen itself.
        addTlifeComposable(
            NavigationBase.enterImeiCode.destination
        ) {
            EnterIMEICodeGraphContent(navController)(it)
        }
        addTlifeComposable(
            NavigationBase.enterIccidCode.destination
        ) {
            EnterIccidScreenRoute(navController)(it)
        }

        addTlifeComposable(
            NavigationBase.pairingInProgress.destination
        ) {
            PairingInProgressRoute(navController)(it)
        }
        addTlifeComposable(
            NavigationBase.scanQrCode.destination
        ) {
            ScanQrRoute(navController)(it)
        }
    }
    // The graph route has three path segments that a caller must always fill, followed by optional
    // query values; the start destination is the confirm screen.
    navigation(
        NavigationBase.confirmPairing.destination,
        "NavGraphPairingSuccess/{first_name}/{thing_id}/{phone_number}?pairing_type={pairing_type}&firmware_version={firmware_version}&hardware_version={hardware_version}&kids_device_id={kids_device_id}"
    ) {
        addTlifeComposable(
            NavigationBase.confirmPairing.destination
        ) {
            PairingSuccessRoute(navController)(it)
        }
        addTlifeComposable(
            NavigationBase.successfullyPaired.destination
        ) {
            KidsWatchPairingSuccessRoute(navController)(it)
        }
    }
    // ICCID_IMEI_RETRIES_FINISHED is a BoolType argument, so the caller must put true or false in
    // that slot for the route to parse.
    addTlifeComposable(
        route = "${NavigationBase.pairingUnsuccessful.destination}?ERROR_TYPE={ERROR_TYPE}" +
                "?ENTER_FROM={ENTER_FROM}?ICCID_IMEI_RETRIES_FINISHED={ICCID_IMEI_RETRIES_FINISHED}" +
                "?THING_ID={THING_ID}",
        arguments = listOf(
            navArgument("ERROR_TYPE") { type = NavType.StringType },
            navArgument("ENTER_FROM") { type = NavType.StringType },
            navArgument("ICCID_IMEI_RETRIES_FINISHED") { type = NavType.BoolType },
            navArgument("THING_ID") { type = NavType.StringType }
        )
    ) {
        pairingUnsuccessfulContent(it)
    }
    // All four transitions are disabled for this destination, so entering it or returning to it
    // never animates.
    addTlifeComposable(
        route = "connect",
        enterTransition = NavTransitionsNoAnimation.enterTransition,
        exitTransition = NavTransitionsNoAnimation.exitTransition,
        popEnterTransition = NavTransitionsNoAnimation.popEnterTransition,
        popExitTransition = NavTransitionsNoAnimation.popExitTransition
    ) {
        ConnectNavigationLambda1().invoke(it)
    }
    // Group id and group name follow separate '?' markers, so navigating calls must repeat this
    // exact layout.
    addTlifeComposable(
        route = "${NavigationBase.virtualBoundaryScreen.destination}?SELECTED_GROUP_ID={SELECTED_GROUP_ID}?SELECTED_GROUP_NAME={SELECTED_GROUP_NAME}",
        arguments = listOf(
            navArgument("SELECTED_GROUP_ID") { type = NavType.StringType },
            navArgument("SELECTED_GROUP_NAME") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val selectedGroupId = backStackEntry.arguments?.getString("SELECTED_GROUP_ID")
        // Nothing is drawn without a group id; a missing group name is passed on as "".
        selectedGroupId?.let {
            ConnectNavigationLambda12().invoke(backStackEntry)
        }
    }
    // Arguments are matched by name from this pattern, so a navigating call must build the same
    // sequence of '?'-separated values.
    addTlifeComposable(
        route = "${NavigationBase.groupSettings.destination}?SELECTED_GROUP_ID={SELECTED_GROUP_ID}?SELECTED_GROUP_NAME={SELECTED_GROUP_NAME}?PHONE_NETWORK_THING_ID={PHONE_NETWORK_THING_ID}?FETCH_PRIVATE_MODE={FETCH_PRIVATE_MODE}?IS_ADMIN={IS_ADMIN}?LOGGED_IN_USER_ID={LOGGED_IN_USER_ID}",
        arguments = listOf(
            navArgument("SELECTED_GROUP_ID") { type = NavType.StringType },
            navArgument("SELECTED_GROUP_NAME") { type = NavType.StringType },
            navArgument("PHONE_NETWORK_THING_ID") { type = NavType.StringType },
            navArgument("FETCH_PRIVATE_MODE") { type = NavType.BoolType },
            navArgument("IS_ADMIN") { type = NavType.BoolType },
            navArgument("LOGGED_IN_USER_ID") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val selectedGroupId = backStackEntry.arguments?.getString("SELECTED_GROUP_ID")
        val selectedGroupName = backStackEntry.arguments?.getString("SELECTED_GROUP_NAME")
        val selectedPhoneThingId = backStackEntry.arguments?.getString("PHONE_NETWORK_THING_ID")
        // getBoolean yields false for a missing key, so these two flags are null only when the
        // whole bundle is null, never because a single argument was left out.
        val isPrivateModeFetched = backStackEntry.arguments?.getBoolean("FETCH_PRIVATE_MODE")
        val isLoggedInUserAdmin = backStackEntry.arguments?.getBoolean("IS_ADMIN")
        val loggedInUserId = backStackEntry.arguments?.getString("LOGGED_IN_USER_ID")
        // Nothing is drawn unless the group id, group name and user id are present; only the phone
        // thing id may be absent, in which case it becomes "".
        loggedInUserId?.let {
            if (selectedGroupId != null && selectedGroupName != null && isPrivateModeFetched != null && loggedInUserId != null && isLoggedInUserAdmin != null)
                ConnectNavigationDestination19.invoke(backStackEntry)
        }
    }

    addTlifeComposable(
        route = "${NavigationBase.profileSettings.destination}?SELECTED_WATCH={SELECTED_WATCH}",
        arguments = listOf(
            navArgument("SELECTED_WATCH") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val selectedWatch = backStackEntry.arguments?.getString("SELECTED_WATCH")
        // Without SELECTED_WATCH the destination renders nothing.
        selectedWatch?.let {
            ProfileSettingsDestination.content(backStackEntry)
        }
    }
    addTlifeComposable(
        route = "${NavigationBase.editGroupName.destination}?SELECTED_GROUP_ID={SELECTED_GROUP_ID}?SELECTED_GROUP_NAME={SELECTED_GROUP_NAME}",
        arguments = listOf(
            navArgument("SELECTED_GROUP_ID") { type = NavType.StringType },
            navArgument("SELECTED_GROUP_NAME") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val selectedGroupId = backStackEntry.arguments?.getString("SELECTED_GROUP_ID")
        val selectedGroupName = backStackEntry.arguments?.getString("SELECTED_GROUP_NAME")
        // Both the group id and the group name must be present, or nothing is drawn.
        selectedGroupId?.let {
            if (selectedGroupId != null && selectedGroupName != null)
                EditGroupNameDestination.content(backStackEntry)
        }
    }
    addTlifeComposable(
        route = "${NavigationBase.manageMember.destination}?SELECTED_GROUP_ID={SELECTED_GROUP_ID}?SELECTED_GROUP_NAME={SELECTED_GROUP_NAME}?LOGGED_IN_USER_ID={LOGGED_IN_USER_ID}",

        arguments = listOf(
            navArgument("SELECTED_GROUP_ID") { type = NavType.StringType },
            navArgument("SELECTED_GROUP_NAME") { type = NavType.StringType },
            navArgument("LOGGED_IN_USER_ID") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val selectedGroupId = backStackEntry.arguments?.getString("SELECTED_GROUP_ID")
        val selectedGroupName = backStackEntry.arguments?.getString("SELECTED_GROUP_NAME")
        val loggedInUserId = backStackEntry.arguments?.getString("LOGGED_IN_USER_ID")
        // Group id, group name and user id are all required before the screen is shown.
        selectedGroupId?.let {
            if (selectedGroupId != null && selectedGroupName != null && loggedInUserId != null) ManageMembersDestination.content(backStackEntry)
        }
    }
    // This pattern joins its placeholders with commas after the single '?', so navigating calls
    // must build exactly this layout for the three values to match.
    addTlifeComposable(
        route = "${NavigationBase.addVirtualBoundaryRadius.destination}?ENTER_FROM={ENTER_FROM}," +
                "SELECTED_GROUP_NAME={SELECTED_GROUP_NAME}," +
                "SELECTED_GROUP_ID={SELECTED_GROUP_ID}",
        arguments = listOf(
            navArgument("ENTER_FROM") { type = NavType.StringType },
            navArgument("SELECTED_GROUP_NAME") { type = NavType.StringType },
            navArgument("SELECTED_GROUP_ID") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val enterFrom = backStackEntry.arguments?.getString("ENTER_FROM")
        val enterBoundaryNameFrom = backStackEntry.arguments?.getString("SELECTED_GROUP_NAME")
        val selectedGroupId = backStackEntry.arguments?.getString("SELECTED_GROUP_ID")
        // SELECTED_GROUP_NAME and SELECTED_GROUP_ID only gate rendering here; just enterFrom is
        // handed to the screen.
        enterFrom?.let {
            if (enterFrom != null && enterBoundaryNameFrom != null && selectedGroupId != null)
                AddVirtualBoundaryRadiusDestination.content(backStackEntry)
        }
    }

    addTlifeComposable(
        route = "${NavigationBase.addVirtualBoundaryName.destination}?ENTER_FROM={ENTER_FROM}," +
                "SELECTED_GROUP_NAME={SELECTED_GROUP_NAME}," +
                "SELECTED_GROUP_ID={SELECTED_GROUP_ID}",
        arguments = listOf(
            navArgument("ENTER_FROM") { type = NavType.StringType },
            navArgument("SELECTED_GROUP_NAME") { type = NavType.StringType },
            navArgument("SELECTED_GROUP_ID") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val enterFrom = backStackEntry.arguments?.getString("ENTER_FROM")
        val enterBoundaryNameFrom = backStackEntry.arguments?.getString("SELECTED_GROUP_NAME")
        val selectedGroupId = backStackEntry.arguments?.getString("SELECTED_GROUP_ID")
        // All three values must be present or nothing is drawn.
        enterFrom?.let {
            if (enterFrom != null && enterBoundaryNameFrom != null && selectedGroupId != null)
                AddVirtualBoundaryNameDestination.content(backStackEntry)
        }
    }
    // These are path segments, so all three must be non-empty when navigating or the route will
    // not match.
    addTlifeComposable(
        route = "${NavigationBase.inviteMembersScreen.destination}/{SELECTED_GROUP_ID}/{SELECTED_GROUP_MEMBER_ROLE}/{LOGGED_IN_USER_ID}",
        arguments = listOf(
            navArgument("SELECTED_GROUP_ID") { type = NavType.StringType },
            navArgument("SELECTED_GROUP_MEMBER_ROLE") { type = NavType.StringType },
            navArgument("LOGGED_IN_USER_ID") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val loggedInUser = backStackEntry.arguments?.getString("LOGGED_IN_USER_ID")
        val groupId = backStackEntry.arguments?.getString("SELECTED_GROUP_ID")
        val memberRole = backStackEntry.arguments?.getString("SELECTED_GROUP_MEMBER_ROLE")
        // The screen is drawn only when the user id, group id and member role are all present.
        loggedInUser?.let {
            if (loggedInUser != null && groupId != null && memberRole != null)
                InviteMembersDestination.content(backStackEntry)
        }
    }
    // All five values are path segments, yet only the phone number is treated as optional and
    // falls back to "".
    addTlifeComposable(
        route = "${NavigationBase.inviteNewMemberScreen.destination}/{SELECTED_GROUP_ID}/{SELECTED_GROUP_MEMBER_ROLE}/{SELECTED_FIRST_NAME}/{SELECTED_LAST_NAME}/{SELECTED_MSISDN}",
        arguments = listOf(
            navArgument("SELECTED_GROUP_ID") { type = NavType.StringType },
            navArgument("SELECTED_GROUP_MEMBER_ROLE") { type = NavType.StringType },
            navArgument("SELECTED_FIRST_NAME") { type = NavType.StringType },
            navArgument("SELECTED_LAST_NAME") { type = NavType.StringType },
            navArgument("SELECTED_MSISDN") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val groupId = backStackEntry.arguments?.getString("SELECTED_GROUP_ID")
        val memberRole = backStackEntry.arguments?.getString("SELECTED_GROUP_MEMBER_ROLE")
        val firstName = backStackEntry.arguments?.getString("SELECTED_FIRST_NAME")
        val lastName = backStackEntry.arguments?.getString("SELECTED_LAST_NAME")
        val phoneNumber = backStackEntry.arguments?.getString("SELECTED_MSISDN")

        groupId?.let {
            if (groupId != null && memberRole != null && firstName != null && lastName != null)
                ConnectNavigationDestination2.invoke(backStackEntry)
        }
    }

    // Eight path segments must be supplied in exactly this order; AGE_IN_MONTH must parse as an
    // Int.
    addTlifeComposable(
        route = "${NavigationBase.inviteNewMemberLegal.destination}/{AGE_IN_MONTH}/{SELECTED_GROUP_ID}/{SELECTED_GROUP_MEMBER_ROLE}/{SELECTED_FIRST_NAME}/{SELECTED_LAST_NAME}/{SELECTED_MSISDN}/{SELECTED_MOB}/{SELECTED_YOB}",
        arguments = listOf(
            navArgument("AGE_IN_MONTH") { type = NavType.IntType },
            navArgument("SELECTED_GROUP_ID") { type = NavType.StringType },
            navArgument("SELECTED_GROUP_MEMBER_ROLE") { type = NavType.StringType },
            navArgument("SELECTED_FIRST_NAME") { type = NavType.StringType },
            navArgument("SELECTED_LAST_NAME") { type = NavType.StringType },
            navArgument("SELECTED_MSISDN") { type = NavType.StringType },
            navArgument("SELECTED_MOB") { type = NavType.StringType },
            navArgument("SELECTED_YOB") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val ageInMonth = backStackEntry.arguments?.getInt("AGE_IN_MONTH")
        val groupId = backStackEntry.arguments?.getString("SELECTED_GROUP_ID")
        val memberRole = backStackEntry.arguments?.getString("SELECTED_GROUP_MEMBER_ROLE")
        val firstName = backStackEntry.arguments?.getString("SELECTED_FIRST_NAME")
        val lastName = backStackEntry.arguments?.getString("SELECTED_LAST_NAME")
        val phoneNumber = backStackEntry.arguments?.getString("SELECTED_MSISDN")
        val monthOfBirth = backStackEntry.arguments?.getString("SELECTED_MOB")
        val yearOfBirth = backStackEntry.arguments?.getString("SELECTED_YOB")

        // Every value except the phone number must be present, or the destination stays blank; a
        // missing phone number becomes "".
        groupId?.let {
            if (ageInMonth != null && groupId != null && memberRole != null && firstName != null && lastName != null && monthOfBirth != null && yearOfBirth != null)
                ConnectNavigationComposable3(backStackEntry)
        }
    }

    addTlifeComposable(
        route = ConnectInternalNavRoutes.CREATE_GROUP.route
    ) {
        ConnectNavigationComposable4(it)
    }
    addTlifeComposable(
        route = ConnectInternalNavRoutes.NBL_LINE_SELECTION_SCREEN.route
    ) {
        ConnectNavigationComposable5(it)
    }
    addTlifeComposable(
        route = "${NavigationBase.manageTrackLine.destination}?IS_MANAGE_TRACK_LINE={IS_MANAGE_TRACK_LINE}",
        arguments = listOf(
            navArgument("IS_MANAGE_TRACK_LINE") { type = NavType.BoolType }
        )
    ) { backStackEntry ->
        val isManageTrackLine = backStackEntry.arguments?.getBoolean("IS_MANAGE_TRACK_LINE")
        // A missing IS_MANAGE_TRACK_LINE means false.
        ConnectNavigationComposable6(backStackEntry)
    }
    addTlifeComposable(
        route = "${ConnectInternalNavRoutes.NBL_OPT_IN.route}?PAH_USER_KEY={PAH_USER_KEY}",
        arguments = listOf(
            navArgument("PAH_USER_KEY") { type = NavType.StringType; nullable = true }
        )
    ) { backStackEntry ->
        val pahUserKey = backStackEntry.arguments?.getString("PAH_USER_KEY")
        // Without PAH_USER_KEY the screen receives "".
        ConnectNavigationComposable7(backStackEntry)
    }
    addTlifeComposable(
        route = ConnectInternalNavRoutes.GROUP_SELECTION.route
    ) {
        ConnectNavigationComposable8(it)
    }

    addTlifeComposable(
        route = "${NavigationBase.nblLegal.destination}?TRACKED_LINES={TRACKED_LINES}",
        arguments = listOf(
            navArgument("TRACKED_LINES") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val trackedLines = backStackEntry.arguments?.getString("TRACKED_LINES")

        // The fallback is the string "0", not a number, because TRACKED_LINES is declared as a
        // StringType argument.
        ConnectNavigationComposable9(backStackEntry)
    }
    addTlifeComposable(
        route = "${NavigationBase.watchContacts.destination}?LOGGED_IN_USER_ID={LOGGED_IN_USER_ID}",
        arguments = listOf(
            navArgument("LOGGED_IN_USER_ID") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val loggedInUserId = backStackEntry.arguments?.getString("LOGGED_IN_USER_ID")
        // WatchContactsScreen is shown only when a user id is supplied.
        loggedInUserId?.let {
            ConnectNavigationLambda10().invoke(backStackEntry)
        }
    }
    addTlifeComposable(
        route = "${ConnectInternalNavRoutes.WATCH_CONTACT_ADD_EDIT_SCREEN.route}?IS_EDIT={IS_EDIT}?SELECTED_PHONE_CONTACT={SELECTED_PHONE_CONTACT}?LOGGED_IN_USER_ID={LOGGED_IN_USER_ID}",
        arguments = listOf(
            navArgument("IS_EDIT") { type = NavType.BoolType },
            navArgument("SELECTED_PHONE_CONTACT") { type = NavType.StringType },
            navArgument("LOGGED_IN_USER_ID") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val loggedInUserId = backStackEntry.arguments?.getString("LOGGED_IN_USER_ID")
        // A missing IS_EDIT reads as false, so the screen opens in add mode.
        val isEdit = backStackEntry.arguments?.getBoolean("IS_EDIT")
        loggedInUserId?.let {
            isEdit?.let { isEdit ->
                ConnectNavigationLambda11().invoke(backStackEntry)
            }

        }
    }
    addTlifeComposable(
        route = "${ConnectInternalNavRoutes.WATCH_CONTACTS_SELECT_KIDS_FOR_CONTACT_SCREEN.route}" +
                "?CONTACT_FIRST_NAME={CONTACT_FIRST_NAME}" +
                "?CONTACT_LAST_NAME={CONTACT_LAST_NAME}" +
                "?CONTACT_COUNTRY_CODE={CONTACT_COUNTRY_CODE}" +
                "?CONTACT_MOBILE_NUMBER={CONTACT_MOBILE_NUMBER}" +
                "?CONTACT_TYPE={CONTACT_TYPE}" +
                "?IS_EMERGENCY_CONTACT={IS_EMERGENCY_CONTACT}" +
                "?CONTACT_AVATAR_FILE_PATH={CONTACT_AVATAR_FILE_PATH}" +
                "?LOGGED_IN_USER_ID={LOGGED_IN_USER_ID}",
        arguments = listOf(
            navArgument("CONTACT_FIRST_NAME") { type = NavType.StringType },
            navArgument("CONTACT_LAST_NAME") { type = NavType.StringType },
            navArgument("CONTACT_COUNTRY_CODE") { type = NavType.StringType },
            navArgument("CONTACT_MOBILE_NUMBER") { type = NavType.StringType },
            navArgument("CONTACT_TYPE") { type = NavType.StringType },
            navArgument("IS_EMERGENCY_CONTACT") { type = NavType.BoolType },
            navArgument("CONTACT_AVATAR_FILE_PATH") { type = NavType.StringType },
            navArgument("LOGGED_IN_USER_ID") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val firstName = backStackEntry.arguments?.getString("CONTACT_FIRST_NAME")
        val lastName = backStackEntry.arguments?.getString("CONTACT_LAST_NAME")
        val countryCode = backStackEntry.arguments?.getString("CONTACT_COUNTRY_CODE")
        val mobileNumber = backStackEntry.arguments?.getString("CONTACT_MOBILE_NUMBER")
        val contactType = backStackEntry.arguments?.getString("CONTACT_TYPE")
        // Bundle.getBoolean returns false for a missing key, so isEmergency is null only when the
        // bundle itself is null; a missing flag counts as a non-emergency contact.
        val isEmergency = backStackEntry.arguments?.getBoolean("IS_EMERGENCY_CONTACT")
        // SELECTED_KIDS_FOR_CONTACT is in neither the route pattern nor the argument list, so this
        // list is null unless the entry's bundle carries that key some other way.
        val selectedKidsList =
            backStackEntry.arguments?.getStringArrayList("SELECTED_KIDS_FOR_CONTACT")
        val avatarFilePath = backStackEntry.arguments?.getString("CONTACT_AVATAR_FILE_PATH")
        val loggedInUserId = backStackEntry.arguments?.getString("LOGGED_IN_USER_ID")

        // The first six values gate rendering; selectedKidsList, avatarFilePath and loggedInUserId
        // may be null and are passed on as they are.
        firstName?.let {
            lastName?.let {
                countryCode?.let {
                    mobileNumber?.let {
                        contactType?.let { contactType ->
                            isEmergency?.let { isEmergency ->
                                ConnectNavigationLambda13().invoke(backStackEntry)
                            }
                        }
                    }
                }
            }
        }
    }

    // Route and argument list both come from NavigationBase, so they stay in step when either one
    // changes.
    addTlifeComposable(
        route = NavigationBase.kidsWatchVirtualBoundaryRadius.destination,
        arguments = NavigationBase.kidsWatchVirtualBoundaryRadius.arguments
    ) {
        ConnectNavigationLambda14().invoke(it)
    }

    addTlifeComposable(
        route = NavigationBase.kidsWatchVirtualBoundaryName.destination,
        arguments = NavigationBase.kidsWatchVirtualBoundaryName.arguments
    ) {
        ConnectNavigationDestination15.invoke(it)
    }
    addTlifeComposable(
        NavigationBase.phoneLocationOnboardingPermissions.destination
    ) {
        ConnectNavigationDestination16.invoke(it)
    }
    addTlifeComposable(
        route = NavigationBase.featureFlagDebugUtil.destination
    ) {
        ConnectNavigationDestination17.invoke(it)

    }

    // SELECTED_THING holds a UserThing as JSON; without it the destination renders nothing.
    addTlifeComposable(
        route = "${NavigationBase.primaryDeviceCheck.destination}?SELECTED_THING={SELECTED_THING}",
        arguments = listOf(
            navArgument("SELECTED_THING") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val selectedThing = backStackEntry.arguments?.getString("SELECTED_THING")
        if (selectedThing != null) {
            ConnectNavigationDestination18.invoke(backStackEntry)
        }
    }
}
