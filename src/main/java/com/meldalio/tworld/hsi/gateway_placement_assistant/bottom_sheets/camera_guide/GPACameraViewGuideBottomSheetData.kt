/*
 * Bundles a title string resource, an illustration drawable and a subtitle string resource into
 * one value. The companion object builds a fixed list of four such entries once.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.bottom_sheets.camera_guide

/**
 * All three fields are Android resource IDs, not text or images. They must be resolved through
 * resources before display, and swapping a string ID for a drawable ID would still compile.
 */
data class GPACameraViewGuideBottomSheetData(
    val title: Int,
    val imageInt: Int,
    val subtitle: Int
) {
    companion object {
        /**
         * The list is read-only and is built on first use of the companion. Its order is the order
         * of the four entries below.
         */
        val items = listOf(
            GPACameraViewGuideBottomSheetData(
                R.string.hsi_gpa_placement_camera_guide_didnt_find_anything_title,
                R.drawable.hsi_gpa_placement_camera_open,
                R.string.hsi_gpa_placement_camera_guide_didnt_find_anything_description
            ),
            GPACameraViewGuideBottomSheetData(
                R.string.hsi_gpa_placement_camera_guide_didnt_try_again_title,
                R.drawable.hsi_gpa_placement_camera_take_photo,
                R.string.hsi_gpa_placement_camera_guide_didnt_try_again_description
            ),
            GPACameraViewGuideBottomSheetData(
                R.string.hsi_gpa_placement_camera_guide_didnt_check_your_phone_title,
                R.drawable.hsi_gpa_placement_camera_shot_result,
                R.string.hsi_gpa_placement_camera_guide_didnt_check_your_phone_description
            ),
            GPACameraViewGuideBottomSheetData(
                R.string.hsi_gpa_placement_camera_guide_exit_title,
                R.drawable.hsi_gpa_placement_camera_exit,
                R.string.hsi_gpa_placement_camera_guide_exit_description
            )
        )
    }
}
