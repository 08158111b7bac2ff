/*
 * Builds a fully hardcoded ESimAvailabilityInstructionState for previews, with no CMS or network
 * call. The three screen models are built first and packed into one
 * AvailableInstructionScreenAEMModel. That model is then returned together with two single-item
 * pager lists. The pager items repeat strings typed again from the PixelScreen arguments instead
 * of reading them from that object, so editing one copy leaves the other unchanged. Raw <b> markup
 * and \n\n breaks stay inside the strings as plain characters.
 */
package com.valsaro.prospectexperience.presentation.utils

import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AvailableInstructionScreenAEMModel
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.OtherScreen
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.PixelScreen
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.SamsungScreen
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.SliderContent
import com.valsaro.prospectexperience.presentation.screens.instruction.availability.ESimAvailabilityInstructionState
import com.valsaro.prospectexperience.presentation.screens.instruction.availability.PagerItemState

/**
 * Each call allocates new objects, and nothing is cached between calls.
 */
fun buildPreviewState(): ESimAvailabilityInstructionState {
    // The arguments are positional, so their order must match the PixelScreen constructor. The two
    // empty strings (option3Title and okayText) sit between the option 2 text and the single-SIM
    // headline.
    val pixelScreen = PixelScreen(
        "When you tap the button below, we'll open your phone's SIM card manager within Settings. <b>You will see one of two options.</b>",
        "OPTION 1",
        "If this screen loads, look for the “Erase SIM” option. If that message doesn't appear for you, your eSIM is available for use.",
        "Unavailable eSIM screen: showing Pixel SIM card manager with “Erase SIM” as an option within SIM card manager. The eSIM is not available",
        "Available eSIM screen: showing Pixel SIM card manager with “Erase SIM” not shown as an option within SIM card manager. The eSIM is available",
        "OPTION 2",
        "If this screen loads, look for the “DOWNLOADED SIM” section. \n\nAll downloaded SIMs must be listed as inactive. If there is an active SIM your eSIM is unavailable.",
        "",
        "",
        "One SIM is displayed but inactive",
        "Available eSIM screen: headline “One SIM is displayed but inactive.” Showing Pixel SIM card manager with header “Downloaded SIM”. Only one SIM shown and it’s also inactive. The eSIM is available",
        "A SIM is displayed and listed as active",
        "Unavailable eSIM screen: headline “A SIM is displayed but inactive.” Showing Pixel SIM card manager with header “Downloaded SIM” and one or more SIM shown as active. The eSIM is not available"
    )
    // OtherScreen gets the same texts as PixelScreen without the two empty strings, Pixel-specific image
    // descriptions included.
    val otherScreen = OtherScreen(
        "When you tap the button below, we'll open your phone's SIM card manager within Settings. <b>You will see one of two options.</b>",
        "OPTION 1",
        "If this screen loads, look for the “Erase SIM” option. If that message doesn't appear for you, your eSIM is available for use.",
        "Unavailable eSIM screen: showing Pixel SIM card manager with “Erase SIM” as an option within SIM card manager. The eSIM is not available",
        "Available eSIM screen: showing Pixel SIM card manager with “Erase SIM” not shown as an option within SIM card manager. The eSIM is available",
        "OPTION 2",
        "If this screen loads, look for the “DOWNLOADED SIM” section. \n\nAll downloaded SIMs must be listed as inactive. If there is an active SIM your eSIM is unavailable.",
        "One SIM is displayed but inactive",
        "Available eSIM screen: headline “One SIM is displayed but inactive.” Showing Pixel SIM card manager with header “Downloaded SIM”. Only one SIM shown and it’s also inactive. The eSIM is available",
        "A SIM is displayed and listed as active",
        "Unavailable eSIM screen: headline “A SIM is displayed but inactive.” Showing Pixel SIM card manager with header “Downloaded SIM” and one or more SIM shown as active. The eSIM is not available",
    )
    // Also positional, but two list arguments sit among the texts: one after the available intro
    // and one at the end. Each list holds a single SliderContent built from three literal strings
    // whose first value is "1". The empty string comes just before the second list, so inserting
    // or removing an argument shifts every later value into the wrong field.
    val samsungScreen = SamsungScreen(
        "When you tap the button below, we'll open your phone's SIM card manager within Settings.",
        "AVAILABLE",
        "If your eSIM, or digital SIM, is available, you should see one of the following screens:",
        listOf(
            SliderContent(
                "1", "slider title", "slider desc"
            )
        ),
        "NOT AVAILABLE",
        "If any eSIM is toggled on, you don't have an available eSIM.",
        "",
        listOf(
            SliderContent(
                "1", "slider title", "slider desc"
            )
        )
    )
    // Positional again. Five header and button texts come first, then the screens in pixel,
    // samsung, other order. That order must match this constructor, not the order in which the
    // screens were built above. Passing otherScreen and pixelScreen the wrong way round would fail
    // to compile only if their types differ.
    val model = AvailableInstructionScreenAEMModel(
        "First, let’s check your eSIM",
        "eSIM available",
        "eSIM not available",
        "Check eSIM availability",
        "I know my SIM availability",
        pixelScreen,samsungScreen,otherScreen
    )

    // A single page at index 0 that reuses the option 2 available texts from pixelScreen. Its
    // message is the model's "eSIM available" text. The image is an R.drawable resource, so
    // rendering it needs this module's resources.
    val multiSimInstructionPagerData = listOf(
        PagerItemState(
            index = 0,
            title = "One SIM is displayed but inactive",
            imageSourceId = R.drawable.pixel_available,
            message = "eSIM available",
            contentDescription = "Available eSIM screen: headline “One SIM is displayed but inactive.” Showing Pixel SIM card manager with header “Downloaded SIM”. Only one SIM shown and it’s also inactive. The eSIM is available"
        )
    )

    // Same content as the multi-SIM list, so both pagers show one identical page in the preview.
    val instructionPagerData = listOf(
        PagerItemState(
            index = 0,
            title = "One SIM is displayed but inactive",
            imageSourceId = R.drawable.pixel_available,
            message = "eSIM available",
            contentDescription = "Available eSIM screen: headline “One SIM is displayed but inactive.” Showing Pixel SIM card manager with header “Downloaded SIM”. Only one SIM shown and it’s also inactive. The eSIM is available"
        )
    )

    // Named arguments are used here, unlike the positional model constructors above, so their
    // order does not matter.
    return ESimAvailabilityInstructionState(
        cmsContent = model,
        instructionPagerData = instructionPagerData,
        multiSimInstructionPagerData = multiSimInstructionPagerData
    )
}
