package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

/**
 * One entry of the assign-tracker list; nothing reads its fields yet.
 */
class TrackerAssignSelectAllData
