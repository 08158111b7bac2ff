/*
 * Holds the fixed route strings for the connect module's internal navigation destinations, with
 * each enum constant carrying its string in route.
 */
package com.meldalio.tworld.connect.navigation

/**
 * Being internal, these constants and their route strings are visible only inside this module.
 */
internal enum class ConnectInternalNavRoutes(val route: String) {
    CREATE_GROUP("create_group"),
    NBL_LINE_SELECTION_SCREEN("nbl_line_selection"),
    NBL_OPT_IN("nbl_opt_in"),
    GROUP_SELECTION("group_selection"),
    WATCH_CONTACT_ADD_EDIT_SCREEN("watch_contact_add_edit_screen"),
    WATCH_CONTACTS_SELECT_KIDS_FOR_CONTACT_SCREEN("watch_contact_select_kids_for_contact_screen"),
    GUARDIAN_INVITE_ACCEPTED("guardian_invite_accepted_screen"),
    GUARDIAN_INVITE_ACCEPT_ERROR_SCREEN("guardian_invite_accept_error_screen"),
    GUARDIAN_INVITE_ACCEPT_GRAPH("guardian_invite_accept_graph")
}
