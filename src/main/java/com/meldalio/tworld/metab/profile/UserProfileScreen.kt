/*
 * Renders a read-only user profile in Compose from a UserProfileState and reports user actions
 * upward through the onEvent callback instead of changing state itself. UserProfileScreen fires
 * load and chat-icon events when it enters composition. It then shows either a centred progress
 * indicator or a scrolling column of disabled fields, and UserContactDetail adds the country code
 * and mobile number for sync-up users. A bottom login area and a listener that fires
 * OnUserProfileScreenEvent on each resume are composed regardless of the loading flag.
 */
package com.meldalio.tworld.metab.profile

import android.app.Activity
import android.app.DatePickerDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.meldalio.tworld.metab.root.CountryCodeList
import com.meldalio.tworld.metab.root.CountryCodeValue
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWProfileImage
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.spinner.TWSpinner
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.capitalize
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import java.util.Calendar

/**
 * Shows the country code and mobile number as disabled inputs; it reads only countryCode and
 * msisdn from the state and sends no events.
 */
@Composable
fun UserContactDetail(state : UserProfileState){
    // Index of the US/Canada entry, the first item of countryCodeList.
    val default = 0
    // Index into countryCodeList; any other code selects the empty entry
    val initialIndex = if (state.countryCode == CountryCodeValue.USCANADA.code) {
        default
    } else if (state.countryCode == CountryCodeValue.MEXICO.code) {
        1
    } else {
    2
    }
    // remember has no key, so the index comes from the countryCode seen on first composition; a
    // later change to state.countryCode does not move the spinner while this composable stays in
    // composition.
    var preselectedIndex by remember { mutableIntStateOf(initialIndex) }
    // Order must match the indices chosen above: a Mexico code gives initialIndex 1, which picks
    // the second (Mexico) label, and the trailing empty string is what index 2 shows for any other
    // code.
    val countryCodeList = listOf(LocalLanguageService.current.getFormattedString(CountryCodeList.USCANADA.res), LocalLanguageService.current.getFormattedString(CountryCodeList.MEXICO.res),"")
    // Disabled, so the preselected entry is shown but cannot be edited; labels come from resource
    // ids looked up through the language service.
    TWSpinner(
        LocalLanguageService.current.getFormattedString(2132023225), modifier = Modifier.fillMaxWidth()
            .semanticModifier(id = "me_user_profile_input_country_code"), options = countryCodeList,
        preselectedIndex = preselectedIndex,
        enabled = false,
        onSelectionChanged = {
            preselectedIndex = it
        })

    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.mobileFieldSpacing))
    // Shows state.msisdn as given; the empty onChange and enabled = false make it display-only, so
    // the text changes only when the state does.
    TWTmoTextField(
        LocalLanguageService.current.getFormattedString(2132023250), state.msisdn,
        modifier =
        Modifier.fillMaxWidth()
            .semanticModifier(id = "me_user_profile_input_mobile_number"),
        onChange = {}, placeholder = LocalLanguageService.current.getFormattedString(2132023252),
        enabled = false)
}
/**
 * Stateless screen: everything shown comes from state and every interaction goes out through
 * onEvent, leaving the caller to update state and trigger recomposition.
 */
@Composable
fun UserProfileScreen(
    state: UserProfileState, onEvent: (UserProfileEvent) -> Unit
) {
    val context = LocalContext.current
    // The chat events below take an Activity, so this screen relies on LocalContext being an
    // Activity instance for the as cast to succeed.
    val activity = context as Activity

    // Keyed on Unit, so it runs once each time the screen enters composition, not on
    // recompositions; the load request is sent before the chat icon update.
    LaunchedEffect(Unit) {
        onEvent(UserProfileEvent.OnLoadScreen)
        onEvent(UserProfileEvent.UpdateChatIcon(activity))
    }
    val selectedDate = remember { mutableStateOf<Calendar?>(null) }
    // The app bar title is empty; chat visibility, loading state and unread badge follow the
    // state, and a tap sends StartLPChat with the activity.
    TWScaffold(modifier = Modifier.fillMaxSize(), topBar = {
        TWBackTitleAppBar(
            title = "", enableChat = state.enableChatBot,
            isChatLoading = state.isChatLoading,
            chatClickAction = { onEvent(UserProfileEvent.StartLPChat((activity))) },
            unreadMessageBadgeCount = state.unreadMessageBadgeCount,
            backIconLayoutId = "me_user_profile_button_back"
        )
    }, content = {
        if (state.loading) {
            // While loading, only a centred spinner fills the content and none of the profile
            // fields are composed.
            Column(
                modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) { CircularProgressIndicator(modifier = Modifier.semanticModifier(id = "me_user_profile_loader")) }
        } else {
            // verticalScroll lets the form scroll when the fields are taller than the available
            // space.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = LocalTWValues.current.literals.screenHorizontalPadding)
                    .verticalScroll(rememberScrollState()),
            ) {
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.screenTop))
                TWText(
                    LocalLanguageService.current.getFormattedString(2132023260),
                    modifier = Modifier.semanticModifier(id = "me_user_profile_title"),
                    style = getSubtitleTextStyle().copy(
                        color = LocalTWTheme.current.currentColours.textColours.title, textAlign = TextAlign.Start
                    )
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.profileImageTopSpacing))
                // Initials take the first character of each name, so "Ana" and "Lee" give "AL",
                // and an empty first name gives just "L"; no image URL is passed.
                TWProfileImage(
                    Modifier
                        .size(LocalTWValues.current.literals.profileImageSize)
                        .semanticModifier(id = "me_user_profile_image")
                    , imageUrl = null,
                    nameInitials = "${state.firstName.take(1)}${state.lastName.take(1)}",
                    msisdn = state.msisdn,
                    textStyles = getTitleTextStyle(),
                    )
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.firstFieldSpacing))
                // Names pass through the capitalize extension before display and, like every field
                // on this screen, are disabled with a no-op onChange.
                TWTmoTextField(
                    LocalLanguageService.current.getFormattedString(2132023230),
                    state.firstName.capitalize(),
                    onChange = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .semanticModifier(id = "me_user_profile_input_first_name"),
                    enabled = false
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.fieldSpacing))
                TWTmoTextField(
                    LocalLanguageService.current.getFormattedString(2132023231),
                    state.lastName.capitalize(),
                    onChange = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .semanticModifier(id = "me_user_profile_input_last_name"),
                    enabled = false
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.fieldSpacing))
                // The == true check keeps the contact block hidden when the flag is false or null;
                // its trailing spacer is added only together with it.
                if (state.isSyncupUser == true) {
                    UserContactDetail(state)

                    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.fieldSpacing))
                }
                // The birthday field needs both flags true; a null birthday is passed as empty
                // text.
                if(state.isUserTuesdayEligible == true && state.isDOBVisibleInProfile == true){
                    TWTmoTextField(
                        LocalLanguageService.current.getFormattedString(2132023222),
                        state.birthday ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(enabled = false) {
                                // The picker starts on today's date, read from a fresh Calendar
                                // and passed as its initial year, month and day.
                                val calendar = Calendar.getInstance()
                                val year = calendar.get(Calendar.YEAR)
                                val month = calendar.get(Calendar.MONTH)
                                val day = calendar.get(Calendar.DAY_OF_MONTH)
                                val dialog = DatePickerDialog(context, { _, year, month, dayOfMonth ->
                                    selectedDate.value = Calendar.getInstance().apply {
                                        set(year, month, dayOfMonth)
                                    }
                                }, year, month, day)
                                dialog.show()
                                // Calendar months are zero-based, so month + 1 sends 1 to 12:
                                // March arrives as 2 and is sent as 3; only day and month go into
                                // the event, not the year.
                                dialog.setOnDateSetListener { _, year, month, dayOfMonth ->
                                    onEvent(UserProfileEvent.OnBirthDayClick(dayOfMonth, month + 1))
                                }
                            }
                            .semanticModifier(id = "me_user_profile_input_last_name"),
                        onChange = { },
                        placeholder = LocalLanguageService.current.getFormattedString(2132023223),
                        enabled = false
                    )
                }
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.fieldSpacing))
            }
        }
        if (state.isLoginButtonVisible) {
            // Composed outside the loading branch, so the login area appears whenever
            // isLoginButtonVisible is set, even while loading; fillMaxHeight with
            // Arrangement.Bottom puts its contents at the bottom of the content area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = LocalTWValues.current.paddings.horizontal),
                verticalArrangement = Arrangement.Bottom
            ) {

                // The caption and its spacer appear only with this flag; the login button below is
                // shown either way.
                if (state.isLoginForFullExperienceVisible){
                    TWText(
                        text = LocalLanguageService.current.getFormattedString(2132023264), modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = LocalTWValues.current.paddings.horizontal)
                            .semanticModifier(id = "me_user_profile_label_login"),
                        style = getFootnoteTextStyle(),
                        color = LocalTWTheme.current.currentColours.textColours.caption,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.fieldSpacing))
                }

                // Sends OnLoginClicked and leaves any navigation to whoever handles the event.
                TWPrimaryButton(
                    text = LocalLanguageService.current.getFormattedString(2132023265),
                    modifier = Modifier
                        .fillMaxWidth(),
                    testTag = "me_user_profile_button_login",
                    onClick = {
                        onEvent(UserProfileEvent.OnLoginClicked)
                    })
            }
        }

        val lifecycleOwner = LocalLifecycleOwner.current
        LaunchedEffect(Unit)
        {
            // repeatOnLifecycle starts the block each time the lifecycle reaches RESUMED and
            // cancels it when it drops below, so the event fires on first show and again on every
            // return to the foreground; the enclosing LaunchedEffect keeps this running only while
            // the content is composed.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                onEvent(UserProfileEvent.OnUserProfileScreenEvent)

            }
        }

    })

}
