/*
 * Bundles the app's per-theme colour groups into one object and derives combined colour sets from
 * them. The constructor takes each group once and stores it as a read-only property, and alias
 * getters such as texts, background or button return those same stored objects under other names.
 * Getters typed ColourGroup build a fresh bundle on every read through the private group helper,
 * which takes three slots from the caller and fixes the other five from text, alertMessage and
 * primary. Only the stored groups take part in equals, hashCode and toString, so a group added to
 * the constructor must be added to all three.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

/**
 * A plain class, not a data class, so it has no generated copy or componentN functions, and a
 * changed theme needs a new instance built from every constructor argument.
 */
class TWColours(
    primary: Primary,
    screenBackground: ScreenBackground,
    splashLogo: SplashLogo,
    tabColors: TabColors,
    card: Card,
    text: Text,
    bottomSheets: BottomSheets,
    divider: Divider,
    snackbar: Snackbar,
    pagination: Pagination,
    banner: Banner,
    alertMessage: AlertMessage,
    shimmer: Shimmer,
    navigation: Navigation,
    imagesTint: ImagesTint,
    gradient: Gradient,
    meshTroubleshootGradient: MeshTroubleshootGradient,
    lineGraph: LineGraph,
    radio: Radio,
    progressBar: ProgressBar,
    progressIndicator: ProgressIndicator,
    icon: Icon,
    menu: Menu,
    noticeBar: NoticeBar,
    hsiTelemetry: HSITelemetry,
    hsiRouterBackground: HSIRouterBackground.Default,
    hsiOverviewRouterStatus: HSIOverviewRouterStatus.Default,
    hsiGatewayCardRouterStatus: HSIGatewayCardRouterStatus.Default,
    tabSelectionGradient: TabSelectionGradient,
    imageBackGround: ImageBackGround,
    actionButton: ActionButton,
    whiteFloatingActionButton: WhiteFloatingActionButton,
    marker: Marker,
    actionButtonHollow: ActionButtonHollow,
    tabBar: TabBar,
    datePicker: DatePicker,
    timePicker: TimePicker,
    textField: TextField,
    iconStatus: IconStatus.Default,
    videoCallButton: VideoCallButton,
    indicatorSecondary: IndicatorSecondary,
    hsiStrength: HSIStrength,
    meshBanner: MeshBanner,
    nblOptColor: NBLOptColor,
    buttonBackground: ButtonBackground,
    lineDetailsGradient: LineDetailsGradient,
    bullet: Bullet,
    informationBar: InformationBar,
    selfCareProgressBar: SelfCareProgressBar,
    styledRadioGroup: StyledRadioGroup,
    connectStatusBanner: ConnectStatusBanner,
    basicTextField: BasicTextField,
    searchBox: SearchBox,
    commerceUpgradeViewsColors: CommerceUpgradeViewsColors,
    scamShieldColors: ScamShieldColors,
    errorNoticeBar: ErrorNoticeBar,
    warningNoticeBar: WarningNoticeBar,
    quararaInformationBar: QuararaInformationBar,
) {

    // Each stored property is assigned straight from the constructor parameter of the same name
    // with no check, so a TWColours shares the group objects it was given.
    val primary = primary

    val screenBackground = screenBackground

    val splashLogo = splashLogo

    val tabColors = tabColors

    val card = card

    val text = text

    // Four names for the stored text group; each read returns that same object, so they differ
    // only in spelling at call sites.
    val texts: Text get() = text
    val textColours: Text get() = text
    val textColors: Text get() = text
    val content: Text get() = text
    // Both return the stored screenBackground group itself, not a ColourGroup; backgroundColours
    // further down is the ColourGroup built from it.
    val background: ScreenBackground get() = screenBackground
    val backgrounds: ScreenBackground get() = screenBackground
    // avatar hands back the stored imageBackGround group unchanged.
    val avatar: ImageBackGround get() = imageBackGround

    val bottomSheets = bottomSheets

    val divider = divider

    val snackbar = snackbar

    val pagination = pagination

    val banner = banner

    val alertMessage = alertMessage

    val shimmer = shimmer

    val navigation = navigation

    val imagesTint = imagesTint

    val gradient = gradient

    val meshTroubleshootGradient = meshTroubleshootGradient

    val lineGraph = lineGraph

    val radio = radio

    val progressBar = progressBar

    val progressIndicator = progressIndicator

    val icon = icon

    val menu = menu

    val noticeBar = noticeBar

    val hsiTelemetry = hsiTelemetry

    // The property is declared with the wider HSIRouterBackground type, although the constructor
    // only accepts HSIRouterBackground.Default, so readers see the base type. The next two
    // properties and iconStatus are widened the same way.
    val hsiRouterBackground: HSIRouterBackground = hsiRouterBackground

    val hsiOverviewRouterStatus: HSIOverviewRouterStatus = hsiOverviewRouterStatus

    val hsiGatewayCardRouterStatus: HSIGatewayCardRouterStatus = hsiGatewayCardRouterStatus

    val tabSelectionGradient = tabSelectionGradient

    val imageBackGround = imageBackGround

    val actionButton = actionButton
    // button aliases only actionButton; actionButtonHollow and whiteFloatingActionButton are
    // separate groups.
    val button: ActionButton get() = actionButton

    val whiteFloatingActionButton = whiteFloatingActionButton

    val marker = marker

    val actionButtonHollow = actionButtonHollow

    val tabBar = tabBar

    val datePicker = datePicker

    val timePicker = timePicker

    val textField = textField

    val iconStatus: IconStatus = iconStatus

    val videoCallButton = videoCallButton

    val indicatorSecondary = indicatorSecondary

    val hsiStrength = hsiStrength

    val meshBanner = meshBanner

    val nblOptColor = nblOptColor

    val buttonBackground = buttonBackground

    val lineDetailsGradient = lineDetailsGradient

    val bullet = bullet

    val informationBar = informationBar

    val selfCareProgressBar = selfCareProgressBar

    val styledRadioGroup = styledRadioGroup

    val connectStatusBanner = connectStatusBanner

    val basicTextField = basicTextField

    val searchBox = searchBox

    val commerceUpgradeViewsColors = commerceUpgradeViewsColors

    val scamShieldColors = scamShieldColors

    val errorNoticeBar = errorNoticeBar

    val warningNoticeBar = warningNoticeBar

    val quararaInformationBar = quararaInformationBar

    // Only primary, secondary and background vary by caller. The other slots are fixed: tertiary,
    // border and disabled from text, error from alertMessage.titleColor, and accent from the
    // primary group's baseColor. The this. qualifier is needed because the parameter named primary
    // shadows the property; without it, accent would get the caller's primary Color.
    private fun group(primary: Color, secondary: Color, background: Color) = ColourGroup(
        primary = primary,
        secondary = secondary,
        tertiary = text.tertiary,
        background = background,
        border = text.border,
        disabled = text.disabled,
        error = alertMessage.titleColor,
        accent = this.primary.baseColor,
    )

    // Fills primary with surfaceColor, secondary with cardColor and background with
    // backgroundColor from screenBackground.
    val surface: ColourGroup
        get() = group(screenBackground.surfaceColor, screenBackground.cardColor, screenBackground.backgroundColor)

    // surfaces reads surface, so each read still calls group and returns a new ColourGroup.
    val surfaces: ColourGroup get() = surface

    // Puts the brand baseColor first and accentColor second, so primary and the fixed accent slot
    // hold the same colour; accents, brand and actions return this same computation.
    val accent: ColourGroup
        get() = group(primary.baseColor, primary.accentColor, screenBackground.backgroundColor)

    val accents: ColourGroup get() = accent

    val brand: ColourGroup get() = accent

    val actions: ColourGroup get() = accent

    // Pairs text.title with text.secondary over the screen background, so foreground.primary
    // equals textPrimary.
    val foreground: ColourGroup
        get() = group(text.title, text.secondary, screenBackground.backgroundColor)

    // Differs from foreground only in primary, which comes from icon.tint; iconColours,
    // iconsColours and iconTint all return it.
    val icons: ColourGroup
        get() = group(icon.tint, text.secondary, screenBackground.backgroundColor)

    val iconColours: ColourGroup get() = icons

    // Uses backgroundColor for both primary and background, with cardColor as secondary.
    val backgroundColours: ColourGroup
        get() = group(screenBackground.backgroundColor, screenBackground.cardColor, screenBackground.backgroundColor)

    // Uses the bottom sheet background twice, with the scrim as secondary, so sheet.primary ==
    // sheet.background == bottomSheets.backgroundColor.
    val sheet: ColourGroup
        get() = group(bottomSheets.backgroundColor, bottomSheets.scrimColor, bottomSheets.backgroundColor)

    // errorColors, cautionColors and warningColors follow the sheet pattern: a background colour
    // fills primary and background, and a content, icon or text colour fills secondary. Their
    // error slot still comes from alertMessage.titleColor. warningNoticeBar's fields are named
    // background and text, not backgroundColor and contentColor.
    val errorColors: ColourGroup
        get() = group(errorNoticeBar.backgroundColor, errorNoticeBar.contentColor, errorNoticeBar.backgroundColor)

    val cautionColors: ColourGroup
        get() = group(alertMessage.backgroundColor, alertMessage.iconColor, alertMessage.backgroundColor)

    val warningColors: ColourGroup
        get() = group(warningNoticeBar.background, warningNoticeBar.text, warningNoticeBar.background)

    // snackBar, with a capital B, is a derived SnackBarColours, distinct from the stored snackbar
    // group. It copies three snackbar colours and takes successTint from alertMessage.borderColor
    // and errorTint from alertMessage.titleColor.
    val snackBar: SnackBarColours
        get() = SnackBarColours(
            background = snackbar.backgroundColor,
            content = snackbar.contentColor,
            action = snackbar.actionColor,
            successTint = alertMessage.borderColor,
            errorTint = alertMessage.titleColor,
        )

    // Maps the four hsiStrength levels to banner icons: strong to goodIcon, weak to poorIcon,
    // medium to adminPasswordIcon and none to offlineIcon.
    val strengthBanner: StrengthBannerColours
        get() = StrengthBannerColours(
            goodIcon = hsiStrength.strong,
            poorIcon = hsiStrength.weak,
            adminPasswordIcon = hsiStrength.medium,
            offlineIcon = hsiStrength.none,
        )

    // Same as accent but with text.secondary in place of primary.accentColor; main and functional
    // return it.
    val palette: ColourGroup
        get() = group(primary.baseColor, text.secondary, screenBackground.backgroundColor)

    // text.tertiary fills the secondary slot and group also puts it in tertiary, so both slots
    // hold the same colour; neutrals and info return this group.
    val neutral: ColourGroup
        get() = group(text.secondary, text.tertiary, screenBackground.backgroundColor)

    val neutrals: ColourGroup get() = neutral

    val info: ColourGroup get() = neutral

    val main: ColourGroup get() = palette

    val textPrimary: Color get() = text.title

    // A single Color read from screenBackground, unlike surface, which is a whole group.
    val onSurface: Color get() = screenBackground.onSurface

    val iconsColours: ColourGroup get() = icons

    val iconTint: ColourGroup get() = icons

    val functional: ColourGroup get() = palette

    // Returns the whole cautionColors group, not one border colour.
    val alertBorder: ColourGroup get() = cautionColors

    // The divider colours fill primary and secondary, while the border slot still comes from
    // text.border through group.
    val border: ColourGroup
        get() = group(divider.color, divider.secondaryColor, screenBackground.backgroundColor)

    // Matches foreground except for background, which comes from navigation.backgroundColor.
    val defaultRouterAdapter: ColourGroup
        get() = group(text.title, text.secondary, navigation.backgroundColor)

    // These three return stored groups under other names: swipeAction the errorNoticeBar,
    // comparison the lineGraph and tileColours the card.
    val swipeAction: ErrorNoticeBar get() = errorNoticeBar

    val comparison: LineGraph get() = lineGraph

    val tileColours: Card get() = card

    // Only the selected colour comes from radio, and selectedPressed reuses it, so both selected
    // states are equal. Unselected states use text colours, and both disabled states share
    // text.disabled.
    val radioButtonColours: RadioButtonColours
        get() = RadioButtonColours(
            selected = radio.selectedColor,
            selectedPressed = radio.selectedColor,
            unselected = text.secondary,
            unselectedPressed = text.title,
            disabledSelected = text.disabled,
            disabledUnselected = text.disabled,
        )

    // Mixes colours from primary, text, divider and alertMessage. Only warning is a literal, so it
    // is the same in every TWColours instance whatever groups were passed in.
    val darkBorderThick: DarkBorderThick
        get() = DarkBorderThick(
            accentBorderThick = primary.baseColor,
            neutralBorder = text.border,
            lightBorder = divider.color,
            defaultText = text.title,
            secondaryText = text.secondary,
            error = alertMessage.titleColor,
            warning = Color(0xFFFFA700),
        )

    // Compares every stored group in constructor order and returns false at the first mismatch.
    // Alias and derived getters are skipped because they are computed from these groups. Each !=
    // calls that group's own equals, which for singleton objects such as TabBar.Light, with no
    // override, means identity.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check also rejects null, so equals(null) returns false.
        if (other !is TWColours) return false

        if (primary != other.primary) return false
        if (screenBackground != other.screenBackground) return false
        if (splashLogo != other.splashLogo) return false
        if (tabColors != other.tabColors) return false
        if (card != other.card) return false
        if (text != other.text) return false
        if (bottomSheets != other.bottomSheets) return false
        if (divider != other.divider) return false
        if (snackbar != other.snackbar) return false
        if (pagination != other.pagination) return false
        if (banner != other.banner) return false
        if (alertMessage != other.alertMessage) return false
        if (shimmer != other.shimmer) return false
        if (navigation != other.navigation) return false
        if (imagesTint != other.imagesTint) return false
        if (gradient != other.gradient) return false
        if (meshTroubleshootGradient != other.meshTroubleshootGradient) return false
        if (lineGraph != other.lineGraph) return false
        if (radio != other.radio) return false
        if (progressBar != other.progressBar) return false
        if (progressIndicator != other.progressIndicator) return false
        if (icon != other.icon) return false
        if (menu != other.menu) return false
        if (noticeBar != other.noticeBar) return false
        if (hsiTelemetry != other.hsiTelemetry) return false
        if (hsiRouterBackground != other.hsiRouterBackground) return false
        if (hsiOverviewRouterStatus != other.hsiOverviewRouterStatus) return false
        if (hsiGatewayCardRouterStatus != other.hsiGatewayCardRouterStatus) return false
        if (tabSelectionGradient != other.tabSelectionGradient) return false
        if (imageBackGround != other.imageBackGround) return false
        if (actionButton != other.actionButton) return false
        if (whiteFloatingActionButton != other.whiteFloatingActionButton) return false
        if (marker != other.marker) return false
        if (actionButtonHollow != other.actionButtonHollow) return false
        if (tabBar != other.tabBar) return false
        if (datePicker != other.datePicker) return false
        if (timePicker != other.timePicker) return false
        if (textField != other.textField) return false
        if (iconStatus != other.iconStatus) return false
        if (videoCallButton != other.videoCallButton) return false
        if (indicatorSecondary != other.indicatorSecondary) return false
        if (hsiStrength != other.hsiStrength) return false
        if (meshBanner != other.meshBanner) return false
        if (nblOptColor != other.nblOptColor) return false
        if (buttonBackground != other.buttonBackground) return false
        if (lineDetailsGradient != other.lineDetailsGradient) return false
        if (bullet != other.bullet) return false
        if (informationBar != other.informationBar) return false
        if (selfCareProgressBar != other.selfCareProgressBar) return false
        if (styledRadioGroup != other.styledRadioGroup) return false
        if (connectStatusBanner != other.connectStatusBanner) return false
        if (basicTextField != other.basicTextField) return false
        if (searchBox != other.searchBox) return false
        if (commerceUpgradeViewsColors != other.commerceUpgradeViewsColors) return false
        if (scamShieldColors != other.scamShieldColors) return false
        if (errorNoticeBar != other.errorNoticeBar) return false
        if (warningNoticeBar != other.warningNoticeBar) return false
        if (quararaInformationBar != other.quararaInformationBar) return false

        return true
    }

    // Folds each stored group's hash in the same order as equals, using result = 31 * result +
    // next, and Int overflow wraps silently. With two groups hashing to 2 and 5, the result would
    // be 31 * 2 + 5 = 67. Equal instances hash alike only while this list matches the one in
    // equals.
    override fun hashCode(): Int {
        var result = primary.hashCode()
        result = 31 * result + screenBackground.hashCode()
        result = 31 * result + splashLogo.hashCode()
        result = 31 * result + tabColors.hashCode()
        result = 31 * result + card.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + bottomSheets.hashCode()
        result = 31 * result + divider.hashCode()
        result = 31 * result + snackbar.hashCode()
        result = 31 * result + pagination.hashCode()
        result = 31 * result + banner.hashCode()
        result = 31 * result + alertMessage.hashCode()
        result = 31 * result + shimmer.hashCode()
        result = 31 * result + navigation.hashCode()
        result = 31 * result + imagesTint.hashCode()
        result = 31 * result + gradient.hashCode()
        result = 31 * result + meshTroubleshootGradient.hashCode()
        result = 31 * result + lineGraph.hashCode()
        result = 31 * result + radio.hashCode()
        result = 31 * result + progressBar.hashCode()
        result = 31 * result + progressIndicator.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + menu.hashCode()
        result = 31 * result + noticeBar.hashCode()
        result = 31 * result + hsiTelemetry.hashCode()
        result = 31 * result + hsiRouterBackground.hashCode()
        result = 31 * result + hsiOverviewRouterStatus.hashCode()
        result = 31 * result + hsiGatewayCardRouterStatus.hashCode()
        result = 31 * result + tabSelectionGradient.hashCode()
        result = 31 * result + imageBackGround.hashCode()
        result = 31 * result + actionButton.hashCode()
        result = 31 * result + whiteFloatingActionButton.hashCode()
        result = 31 * result + marker.hashCode()
        result = 31 * result + actionButtonHollow.hashCode()
        result = 31 * result + tabBar.hashCode()
        result = 31 * result + datePicker.hashCode()
        result = 31 * result + timePicker.hashCode()
        result = 31 * result + textField.hashCode()
        result = 31 * result + iconStatus.hashCode()
        result = 31 * result + videoCallButton.hashCode()
        result = 31 * result + indicatorSecondary.hashCode()
        result = 31 * result + hsiStrength.hashCode()
        result = 31 * result + meshBanner.hashCode()
        result = 31 * result + nblOptColor.hashCode()
        result = 31 * result + buttonBackground.hashCode()
        result = 31 * result + lineDetailsGradient.hashCode()
        result = 31 * result + bullet.hashCode()
        result = 31 * result + informationBar.hashCode()
        result = 31 * result + selfCareProgressBar.hashCode()
        result = 31 * result + styledRadioGroup.hashCode()
        result = 31 * result + connectStatusBanner.hashCode()
        result = 31 * result + basicTextField.hashCode()
        result = 31 * result + searchBox.hashCode()
        result = 31 * result + commerceUpgradeViewsColors.hashCode()
        result = 31 * result + scamShieldColors.hashCode()
        result = 31 * result + errorNoticeBar.hashCode()
        result = 31 * result + warningNoticeBar.hashCode()
        result = 31 * result + quararaInformationBar.hashCode()
        return result
    }

    // Lists every stored group, but some labels differ from the property names: tab for tabColors,
    // lineDetailsHeaderGradient for lineDetailsGradient, styledRadioButton for styledRadioGroup,
    // searchBoxField for searchBox and commerceUpgradeViewColors for commerceUpgradeViewsColors.
    // The last three pieces put the comma first, which gives the same ", " between entries.
    override fun toString(): String {
        return "TWColours(primary=$primary, " +
                "screenBackground=$screenBackground, " +
                "splashLogo=$splashLogo, " +
                "tab=$tabColors, " +
                "card=$card, " +
                "text=$text, " +
                "bottomSheets=$bottomSheets, " +
                "divider=$divider, " +
                "snackbar=$snackbar, " +
                "pagination=$pagination, " +
                "banner=$banner, " +
                "alertMessage=$alertMessage, " +
                "shimmer=$shimmer, " +
                "navigation=$navigation, " +
                "imagesTint=$imagesTint, " +
                "gradient=$gradient, " +
                "meshTroubleshootGradient=$meshTroubleshootGradient, " +
                "lineGraph=$lineGraph, " +
                "radio=$radio, " +
                "progressBar=$progressBar, " +
                "progressIndicator=$progressIndicator, " +
                "icon=$icon, " +
                "menu=$menu, " +
                "noticeBar=$noticeBar, " +
                "hsiTelemetry=$hsiTelemetry, " +
                "hsiRouterBackground=$hsiRouterBackground, " +
                "hsiOverviewRouterStatus=$hsiOverviewRouterStatus, " +
                "hsiGatewayCardRouterStatus=$hsiGatewayCardRouterStatus, " +
                "tabSelectionGradient=$tabSelectionGradient, " +
                "imageBackGround=$imageBackGround, " +
                "actionButton=$actionButton, " +
                "whiteFloatingActionButton=$whiteFloatingActionButton, " +
                "marker=$marker, " +
                "actionButtonHollow=$actionButtonHollow, " +
                "tabBar=$tabBar, " +
                "datePicker=$datePicker, " +
                "timePicker=$timePicker, " +
                "textField=$textField, " +
                "iconStatus=$iconStatus, " +
                "videoCallButton=$videoCallButton, " +
                "indicatorSecondary=$indicatorSecondary, " +
                "hsiStrength=$hsiStrength, " +
                "meshBanner=$meshBanner, " +
                "nblOptColor=$nblOptColor, " +
                "buttonBackground=$buttonBackground, " +
                "lineDetailsHeaderGradient=$lineDetailsGradient, " +
                "bullet=$bullet, " +
                "informationBar=$informationBar, " +
                "selfCareProgressBar=$selfCareProgressBar, " +
                "styledRadioButton=$styledRadioGroup, " +
                "connectStatusBanner=$connectStatusBanner, " +
                "basicTextField=$basicTextField, " +
                "searchBoxField=$searchBox, " +
                "commerceUpgradeViewColors=$commerceUpgradeViewsColors, " +
                "scamShieldColors=$scamShieldColors" +
                ", errorNoticeBar=$errorNoticeBar" +
                ", warningNoticeBar=$warningNoticeBar" +
                ", quararaInformationBar=$quararaInformationBar)"
    }
}
