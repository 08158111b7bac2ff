/*
 * Drives a child-profile form in a watch pairing flow. It checks an eight-digit birth date, a name
 * and a relation, and holds the child as a pending record. After consent it sends an onboarding
 * request and then uploads the chosen avatar. The UI sends CreateChildProfileEvent values to
 * handleEvent, which updates CreateChildProfileUIState through updateState and also keeps the
 * entered values in private fields. The steps run in order: getTerms loads the consent terms, a
 * Next press builds pendingKid and opens the parental notice route, and OnAcceptedConsent stamps
 * the terms onto pendingKid, posts it and moves on to the turn-on-your-watch route with the new
 * thing id.
 */
package com.meldalio.tworld.connect.pairing.createChild

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.kids_watch.profile.ProfileSettingInteractor
import com.meldalio.tworld.connect.pairing.PairingInteractor
import com.meldalio.tworld.connect.utils.BitmapUtils
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.connect.utils.FileUtils
import com.meldalio.tworld.feature.connectinterface.models.syncup.Locale
import com.meldalio.tworld.feature.connectinterface.models.syncup.UnitPreference
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.terms.TermsDocument
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.AcceptedTerms
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.AddKid
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.CreateOnboardingRequest
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.joda.time.Months
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.R.string as Strings

/**
 * Hilt injects every dependency. The base class gets the analytics helper and supplies state,
 * updateState and trackEvent used below.
 */
@HiltViewModel
class CreateChildProfileViewModel @Inject constructor(
        analyticsHelper: IAnalyticsHelper,
        val navigationManager: NavigationManager,
        val languageService: LanguageService,
        private val pairingInteractor: PairingInteractor,
        private val profileSettingInteractor: ProfileSettingInteractor,
        val snackBarDelegate: SnackBarDelegate,
        val connectivityUtils: ConnectivityUtils,

        ) : BaseViewModel<CreateChildProfileEvent, CreateChildProfileUIState>(analyticsHelper) {
    /**
     * Child built by saveChildAndNavigate and held across screens until OnAcceptedConsent adds the
     * consent record and sends it. It is null until a Next press passes validation.
     */
    private var pendingKid: AddKid? = null
    /**
     * Terms document picked by getTerms. If it is still null at consent time, the pending kid is
     * sent with no accepted-terms record.
     */
    private var coppaTerms: TermsDocument? = null
    /**
     * Birth date parts are written only by a Next press whose date passes every check. While they
     * are null, Next saves the child with no birth date.
     */
    private var birthYear: Int? = null
    private var birthMonth: Int? = null
    private var birthDay: Int? = null
    /**
     * Copies of the name and relation in UI state, read by Next and by the relation handler. A
     * blank value stops Next from saving.
     */
    private var childName: String? = ""
    private var relation: String? = ""
    /**
     * Path of the saved avatar file, written by OnImageSelected and uploaded after the onboarding
     * request succeeds.
     */
    private var imagePath: String = ""

    /**
     * Sends one analytics event under a fixed category and action, named by eventAction, with a
     * shared set of base attributes.
     */
    private fun trackAnalyticsEvent(
            eventAction: String,
            action: String,
            label: String,
            screenName: String,
            parentalConsent: Boolean? = null,
            attribute: HashMap<String, Any?>
    ) {

        val attributes = hashMapOf<String, Any?>(
                "action" to action,
                "label" to label,
                "channel" to "Connect",
                "screen_name" to screenName,
                "sub_category" to "Watch Pairing",
        )

        // The consent flag is added only when given, as the text "true" or "false".
        parentalConsent?.let {
            attributes.put(
                    "parental_consent",
                    parentalConsent.toString()
            )
        }

        // Caller attributes go in last, so a key such as "label" given here replaces the base
        // value.
        attributes.putAll(attribute)

        trackEvent(
                category = "Event Attribute",
                action = "Watch Pairing",
                name = eventAction,
                props = attributes
        )
    }


    /**
     * Values are positional, so their order must match the CreateChildProfileUIState constructor:
     * booleans start false, texts empty and optional values null.
     */
    override fun createInitialState(): CreateChildProfileUIState = CreateChildProfileUIState(
            false, false, "", "", null, null, null, "", null, "", false, null, null,
            false, false, false, false
    )

    /**
     * Single entry point for UI events. Each branch updates state, the private fields, analytics
     * or navigation.
     */
    override fun handleEvent(event: CreateChildProfileEvent) {

        when (event) {
            is CreateChildProfileEvent.OnNextButtonClicked -> {
                trackAnalyticsEvent(
                        eventAction = "Kids Child Details Confirmed",
                        action = "Button Click",
                        label = "Next" ,
                        screenName = "Create Child Profile",
                        attribute = hashMapOf("sub_section" to "Kids",
                                "event_version" to 2,
                                "click_to_action" to "1")
                )
                // The date arrives as eight digits in month, day, year order: "03152015" gives
                // month 3, day 15, year 2015. An empty or null entry skips every check, so
                // dateValidated stays true and the birth fields keep what they held.
                val selectedDate = state.value.selectedDate
                // Cleared by any failed check. Once it is false, the name and relation checks
                // below never run and nothing is saved.
                var dateValidated = true
                if (!selectedDate.isNullOrEmpty()) {
                    if (selectedDate.length == 8) {
                        // An eight-character all-digit entry matches this pattern. An entry that
                        // fails it takes the branch that sets only the invalid flag.
                        val regex = "[0-9]+(\\\\[0-9]+)?".toRegex()
                        if (regex.matches(selectedDate)) {
                            val month = selectedDate.substring(0, 2).toInt()
                            val day = selectedDate.substring(2, 4).toInt()
                            val year = selectedDate.substring(4, 8).toInt()

                            // Range checks come first. LocalDate then rejects days that don't
                            // exist in the month, which runCatching turns into null.
                            if (day in 1..31 && month in 1..12 && year >= 1900) {
                                // Days that do not exist in the month (e.g. 02/30) are treated as invalid
                                val localDate = runCatching { LocalDate(year, month, day) }.getOrNull()?.toDate()
                                // Both sides are midnight of their day, so a birth date of today
                                // is not before today and is rejected, as is any future date.
                                val currentDate = LocalDate.now().toDate()
                                if (localDate != null && localDate.before(currentDate)) {
                                    // The fields are written only after every check passes. They
                                    // are used below and by OnConfirmButtonClick.
                                    this.birthYear = year
                                    this.birthMonth = month
                                    this.birthDay = day
                                } else {
                                    dateValidated = false
                                    updateState {
                                        it.copy(
                                                dobInvalidError = true
                                        )
                                    }

                                    showInvalidBirthdayError()

                                }
                            } else {
                                // A year below 1900 or a day or month out of range gets the same
                                // invalid error and analytics as a future date.
                                dateValidated = false
                                updateState { it.copy(dobInvalidError = true) }
                                showInvalidBirthdayError()

                            }
                        } else {
                            // Failing the digit pattern sets only the flag, with no analytics
                            // call.
                            dateValidated = false
                            updateState { it.copy(dobInvalidError = true) }
                        }
                    } else {
                        // Any non-empty entry that is not exactly eight characters, such as
                        // "0315201", is reported as incomplete rather than invalid.
                        dateValidated = false
                        updateState {
                            it.copy(
                                    dobIncompleteError = true
                            )
                        }

                        trackAnalyticsEvent(
                                eventAction = "Kids Watch Error Birthday Incomplete",
                                action = "Error",
                                label = "Birthday Incomplete",
                                screenName = "Create Child Profile",
                                attribute = hashMapOf(
                                        "sub_section" to "Kids",
                                        "event_version" to 2,
                                        "error" to "1",
                                        "description" to "Birthday Incomplete"
                                )
                        )

                    }
                }
                // With a blank name or relation this press does nothing further, and no error is
                // raised here for them.
                if (dateValidated) {
                    if(!(childName.isNullOrBlank())){
                        if(!(relation.isNullOrBlank())){

                            // Date validation
                            if (birthYear != null && birthMonth != null && birthDay != null) {

                                // The ?: 0 fallbacks never apply here, because the null check
                                // above passed.
                                val localDate = LocalDate(birthYear ?: 0, birthMonth ?: 0, birthDay ?: 0)

                                // Whole months are divided with integer division: 119 months gives
                                // 9 years, and 35 months gives 2.
                                val years =
                                        Months.monthsBetween(localDate, LocalDate()).months / 12
                                // Ages 3 through 15 go straight on. Any other age opens the
                                // confirmation dialog with a title built from the same month
                                // count.
                                if ((years in 3..15)) {
                                    saveChildAndNavigate(localDate.toDate())

                                } else {

                                    trackAnalyticsEvent(
                                            eventAction = "Kids Child Age Popup",
                                            action = "Popup",
                                            label = "Child Age Confirmation",
                                            screenName = "Create Child Profile",
                                            attribute = hashMapOf("sub_section" to "Kids",
                                                    "event_version" to 2,
                                                    "modal_load" to "1","modal_name" to "Child Age Confirmation")
                                    )
                                    updateState {
                                        it.copy(
                                                showAgeValidationDialog = true,
                                                ageValidationDialogTitle = getAgeValidationMessageTitle(
                                                        Months.monthsBetween(
                                                                localDate,
                                                                LocalDate()
                                                        ).months, localDate
                                                )
                                        )
                                    }
                                }
                            } else {
                                // No birth date was entered, so the child is saved without one and
                                // no age check runs.
                                saveChildAndNavigate(null)
                            }


                        }
                    }

                }
            }
            is CreateChildProfileEvent.UpdateDob -> {
                // Stores the raw text only; validation waits until Next.
                updateState { it.copy(selectedDate = event.selectedDate) }
            }

            is CreateChildProfileEvent.DismissAgeValidationDialog -> {
                updateState { it.copy(showAgeValidationDialog = false) }
            }

            is CreateChildProfileEvent.OnConfirmButtonClick -> {
                trackAnalyticsEvent(
                        eventAction = "Kids Child Age Confirm",
                        action = "Button Click",
                        label = "Confirm" ,
                        screenName = "Create Child Profile",
                        attribute = hashMapOf("sub_section" to "Kids",
                                "event_version" to 2,
                                "modal_name" to "Child Age Confirmation",
                                "click_to_action" to "1")
                )
                // The age dialog is shown for ages under 3 or 16 and over

                updateState { it.copy(showAgeValidationDialog = false) }

                // Confirming keeps the date that opened the dialog. The birth fields were set by
                // that Next press, so the zero fallbacks are not reached on this path.
                saveChildAndNavigate(LocalDate(birthYear ?: 0, birthMonth ?: 0, birthDay ?: 0).toDate())


            }
            is CreateChildProfileEvent.OnUpdateButtonClick ->     {
                trackAnalyticsEvent(
                        eventAction = "Kids Child Age Update",
                        action = "Button Click",
                        label = "Updated" ,
                        screenName = "Create Child Profile",
                        attribute = hashMapOf("sub_section" to "Kids",
                                "event_version" to 2,
                                "modal_name" to "Child Age Confirmation",
                                "click_to_action" to "1")
                )
                // Update only closes the dialog and leaves the user on the form to change the
                // date; nothing is saved.
                updateState { it.copy(showAgeValidationDialog = false) }
            }
            is CreateChildProfileEvent.OnAcceptedConsent -> {
                trackAnalyticsEvent(
                        eventAction = "Kids Consent Accepted",
                        action = "Button Click",
                        label = "Accept and Consent" ,
                        screenName = "Kids Watch Parental Notice",
                        parentalConsent = true,
                        attribute = hashMapOf("sub_section" to "Kids",
                                "event_version" to 2,
                                "click_to_action" to "1")
                )
                // Consent is attached only when getTerms found the terms and a Next press built
                // pendingKid. The record holds the terms version, the current time, the language
                // and country from the language service, US units and a fixed time zone.
                coppaTerms?.let {
                    if (pendingKid != null) {
                        pendingKid = pendingKid!!.copy(
                                coppa = AcceptedTerms(
                                        it.version, Date(), Locale(languageService.getLocale()?.language,
                                        languageService.getLocale()?.country,
                                        UnitPreference.US, "America/Los_Angeles")
                                )
                        )
                    }
                }
                // The network check comes before any request. When offline, a snackbar shows and
                // pendingKid stays as it is for another try.
                if (connectivityUtils.isNetworkConnected()) {
                    updateState {
                        it.copy(
                                loading = true
                        )
                    }
                    viewModelScope.launch {

                        // A fixed entity name is sent along with the child's name, relation, birth
                        // date and consent record.
                        val addkid = pendingKid?.let {
                            CreateOnboardingRequest(it.name,
                                    "Pennystone Kids Watch Entity",
                                    relation = it.relation,
                                    birthdate = it.birthdate,
                                    coppa = it.coppa
                                    )
                        }

                        // With no pending kid the result is null, which lands in the else branch
                        // and shows the generic error.
                        val result =
                                addkid?.let {
                                    pairingInteractor.createKidsWatch(addkid)
                                }

                        when (result) {
                            is NetworkResult.Success -> {
                                updateState {
                                    it.copy(
                                            loading = false
                                    )
                                }
                                // A success with no id clears loading and does nothing else.
                                result.response.data?.id?.let { thingId ->

                                    val filePath = imagePath

                                    // The connection is checked again before the avatar upload.
                                    if (connectivityUtils.isNetworkConnected()) {
                                        viewModelScope.launch {
                                            val imageBody =
                                                    FileUtils.createFilePart(filePath, null)
                                            // The upload result does not change the route: both
                                            // branches open the turn-on-your-watch screen with the
                                            // new id as the thing_id query value.
                                            var uploadImageResult = profileSettingInteractor.uploadAvatar(
                                                    thingId, imageBody
                                            )
                                            when (uploadImageResult) {
                                                is NetworkResult.Success -> {
                                                    navigationManager.navigateToRoute(
                                                            NavigationBase.turnOnYourWatch.destination + "?thing_id=$thingId"
                                                    )
                                                }

                                                else -> {
                                                    navigationManager.navigateToRoute(
                                                            NavigationBase.turnOnYourWatch.destination + "?thing_id=$thingId"
                                                    )
                                                }

                                            }
                                        }
                                    } else {
                                        // No retry handler is passed, so the retry label has no
                                        // action.
                                        showSnackbar(snackBarDelegate,
                                                languageService.getFormattedString(Strings.no_internet_title),
                                                startIconResId = R.drawable.ic_dash_error,
                                                actionText = languageService.getFormattedString(Strings.retry),
                                                actionClick = null)
                                    }
                                }
                            }
                            else -> {
                                updateState {
                                    it.copy(
                                            loading = false
                                    )
                                }
                                // A failed onboarding request, or none sent, clears loading and
                                // shows the generic error, and the user stays on this screen.
                                showErrorSnackBar()

                            }
                        }
                    }
                } else {
                    showSnackbar(snackBarDelegate,
                            languageService.getFormattedString(Strings.no_internet_title),
                            startIconResId = R.drawable.ic_dash_error,
                            actionText = languageService.getFormattedString(Strings.retry),
                            actionClick = null)
                }
            }
            is CreateChildProfileEvent.UpdateName -> {
                // The name is kept in the field as well as in state, because Next and
                // UpdateRelation read the field.
                childName = event.name
                updateState {
                    it.copy(
                            childName = event.name
                    )
                }
            }
            is CreateChildProfileEvent.UpdateRelation -> {
                // Choosing a relation before a name flags the name as required and logs the error.
                // Choosing one after a name clears that flag.
                relation = event.relation
                var showNameRequiredError = false
                if(childName.isNullOrBlank()){
                    showNameRequiredError = true
                    trackAnalyticsEvent(
                            eventAction = "Kids Watch Error Name Required",
                            action = "Error",
                            label = "Name Required",
                            screenName = "Create Child Profile",
                            attribute = hashMapOf(
                                    "sub_section" to "Kids",
                                    "event_version" to 2,
                                    "error" to "1",
                                    "description" to "Name Required"
                            )
                    )
                }
                updateState {
                    it.copy(
                            childRelationshipText = relation!!,
                            showNameRequiredError = showNameRequiredError
                    )
                }
            }

            is CreateChildProfileEvent.OnEditChildImage -> {
                // event.isEditing opens or closes the image picker dialog.
                updateState { it.copy(showImagePickerDialog = event.isEditing) }
            }
            is CreateChildProfileEvent.OnImageSelected -> {
                // The picked image shows at once. It is then copied through BitmapUtils and saved
                // under a fixed file name using the event's activity, and the returned path is
                // kept for the upload after onboarding.
                updateState { it.copy(selectedImage = event.image) }

                val immutableBitmap: ImageBitmap? = event.image
                val mutableBitmap: Bitmap? = immutableBitmap?.asAndroidBitmap()
                    ?.let { BitmapUtils.copyBitmap(it) }
                imagePath = BitmapUtils.saveBitmap(event.activity, mutableBitmap, "tmp_childProfileImage.png")

            }

            is CreateChildProfileEvent.RemoveErrorTextOfDob -> {
                // Both date errors are cleared together, so editing the date hides whichever one
                // was shown.
                updateState { it.copy(dobIncompleteError = false,dobInvalidError = false) }
            }
            is CreateChildProfileEvent.RemoveErrorTextOfName -> {
                updateState { it.copy(showNameRequiredError = false) }
            }

            is CreateChildProfileEvent.OnAnalyticsEvent -> {
                // Lets the screen report its own analytics events through the same attribute
                // merge.
                trackAnalyticsEvent(
                        eventAction = event.eventAction,
                        action = event.action,
                        label = event.label,
                        screenName = event.screenName,
                        parentalConsent = event.parentalConsent,
                        attribute = event.attribute
                )
            }

        }
    }

    /**
     * Shows a red generic error with a retry label. No click handler is passed, so the label has
     * no action of its own.
     */
    private fun showErrorSnackBar() {

        val text = languageService.getFormattedString(Strings.generic_error_message)
        val buttonLabel = languageService.getFormattedString(Strings.retry)
        snackBarDelegate.showSnackBar(
                text,
                backgroundColor = Color.Red,
                icon = R.drawable.ic_dash_error,
                actionLabel = buttonLabel,
        )
    }

    /**
     * Public so the screen can set the loading flag directly.
     */
    fun showLoading(isLoading: Boolean) = updateState { it.copy(loading = isLoading) }

    /**
     * Maps this view model's parameter names onto the delegate's parameters; snackBarType defaults
     * to 0.
     */
    fun showSnackbar(
            delegate: SnackBarDelegate,
            text: String,
            startIconResId: Int? = null,
            snackBarType: Int = 0,
            actionText: String = "",
            actionClick: (() -> Unit)? = null
    ) = delegate.showSnackBar(
            message = text,
            snackBarType = snackBarType,
            leftIconRes = startIconResId,
            actionLabel = actionText,
            onActionClick = actionClick
    )

    /**
     * Must finish before OnAcceptedConsent, since that handler reads the coppaTerms set here. A
     * loaded list also clears loading.
     */
    fun getTerms() {
        viewModelScope.launch {
            val details =
                    pairingInteractor.getTerms(languageService.getLocale()?.language)
            when (details) {
                is NetworkResult.Success -> {
                    // A success with no data or no terms list leaves loading as it was.
                    val termsList = details.response.data
                    termsList?.terms?.let {
                        it.forEach {
                            // Every entry is scanned. The entry with this type is kept as
                            // coppaTerms, and its HTML address goes to state as the parental
                            // notice url. If more than one matched, the last one would remain.
                            if (it.type == "TLIFEKIDSWATCHCOPPA") {
                                val url = it.htmlUrl
                                coppaTerms = it
                                updateState { state ->
                                    state.copy(
                                            parentalNoticeUrl = url,
                                            loading = false
                                    )
                                }
                            } else {
                                updateState { it.copy(loading = false) }
                            }
                        }

                    }

                }
                else -> {
                    // A failed request shows the generic error and sends the user to the root
                    // route.
                    updateState { it.copy(loading = false) }
                    showErrorSnackBar()
                    navigationManager.navigateToRoot()
                }
            }
        }
    }


    /**
     * Builds the child from the name, relation and given date, leaving the two last arguments
     * null. OnAcceptedConsent later fills coppa through copy.
     */
    private fun saveChildAndNavigate(localDate: Date?) {
        pendingKid = childName?.let {
            AddKid(
                    it,
                    relation,
                    localDate,
                    null,
                    null
            )
        }

        // Opens the parental notice screen, where consent leads to OnAcceptedConsent.
        navigationManager.navigateToRoute(NavigationBase.parentalNoticeConsent.destination)
    }


    /**
     * Builds the dialog title from the whole-month age and the day count since the birth date.
     */
    private fun getAgeValidationMessageTitle(months: Int, localDate: LocalDate): String {
        // Milliseconds become whole days, truncated. A birth date less than a day ago would give
        // 0, so the count is raised to 1.
        val difference = Date().time - localDate.toDate().time
        var days: Long = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS)

        if (days < 1) {
            days = 1
        }

        val yearCount: Int
        val monthCount: Int
        val dayCount: Int = days.toInt()
        // The month count is split into years and leftover months: 26 months gives 2 years and 2
        // months.
        if (months >= 12) {
            yearCount = months / 12
            monthCount = months - (12 * yearCount)
        } else {
            yearCount = 0
            monthCount = months
        }
        // Under one month, the title uses the day count, with one resource for more than one day
        // and another for exactly one. For 10 days, the inner text comes from selectedDayCountWeek
        // with 10.
        return if (yearCount < 1 && monthCount < 1) {
            if (dayCount > 1) {
                languageService.getTranslationWithArgs(
                        Strings.weeks_old,
                        languageService.getTranslationWithArgs(Strings.selectedDayCountWeek, dayCount)
                                .toString()
                ).toString()
            } else {
                languageService.getTranslationWithArgs(
                        Strings.weeks_old,
                        languageService.getTranslationWithArgs(Strings.selectedDayCount, dayCount)
                                .toString()
                ).toString()
            }
        } else if (yearCount < 1 && monthCount >= 1) {
            // Under a year, only months are shown, such as 5 months.
            languageService.getTranslationWithArgs(
                    Strings.months_old,
                    DateUtils.formatDayCount(monthCount, languageService)
            )
                    .toString()
        } else if (yearCount >= 1 && monthCount < 1) {
            // Whole years with no leftover months, such as 24 months, give years only (2).
            languageService.getTranslationWithArgs(
                    Strings.years_old,
                    DateUtils.formatWeekCount(yearCount, languageService)
            )
                    .toString()
        } else if (yearCount < 3 && monthCount >= 1) {
            // Under three years with leftover months, both parts are shown, such as 26 months.
            // From three years up, leftover months are dropped, so 200 months gives only 16 years.
            languageService.getTranslationWithArgs(
                    Strings.weeks_months_old,
                    DateUtils.formatWeekCount(yearCount, languageService),
                    DateUtils.formatDayCount(monthCount, languageService)
            )
                    .toString()
        } else {
            languageService.getTranslationWithArgs(
                    Strings.years_old,
                    DateUtils.formatWeekCount(yearCount, languageService)
            )
                    .toString()
        }

    }

    /**
     * Only logs the analytics event; callers set dobInvalidError themselves.
     */
    private fun showInvalidBirthdayError() {
        trackAnalyticsEvent(
                "Kids Watch Error Birthday Incomplete",
                "Error",
                "Please Enter A Valid Birthday",
                "Create Child Profile",
                attribute = hashMapOf(
                        "sub_section" to "Kids",
                        "event_version" to 2,
                        "error" to "1",
                        "description" to "Create Child Profile"
                )
        )
    }

}
