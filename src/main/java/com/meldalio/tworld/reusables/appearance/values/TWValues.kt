/*
 * Gathers the per-area value classes into one immutable object, with each field defaulting to that
 * class's own defaults. Getters in the body give other names for the same fields, and the
 * companion exposes a shared Default instance with matching static shortcuts. A screen can copy it
 * with one field replaced and the aliases follow, since they read the fields on each access.
 */
package com.meldalio.tworld.reusables.appearance.values

data class TWValues(
    val app: App = App(),
    val literals: Literal = Literal(),
    val paddings: Padding = Padding(),
    val margins: Margin = Margin(),
    val fabs: FAB = FAB(),
    val cards: Card = Card(),
    val buttons: Button = Button(),
    val connectButton: ConnectButton = ConnectButton(),
    val dividers: Divider = Divider(),
    val images: Image = Image(),
    val checkboxes: Checkbox = Checkbox(),
    val textFields: TextField = TextField(),
    val chipValues: ChipWithIcon = ChipWithIcon(),
    val discoverAppBar: DiscoverAppBar = DiscoverAppBar(),
    val permissionScreenImageAndText: PermissionScreen = PermissionScreen(),
    val customSwitch: CustomSwitch = CustomSwitch(),
    val nblScreenImageAndText: NBLOptingScreen = NBLOptingScreen(),
    val billingScreen: BillingScreen = BillingScreen(),
    val meTabScreen: MeTabScreen = MeTabScreen(),
    val cartScreen: CartScreen = CartScreen(),
    val weight: Weight = Weight(),
    val trackerScreenText: TrackerScreen = TrackerScreen(),
    val focusViewDrawer: FocusViewDrawer = FocusViewDrawer(),
    val dimensions: Dimensions = Dimensions(),
    val sizes: Sizes = Sizes(),
    val spacings: Spacings = Spacings(),
    val iconSizes: IconSizes = IconSizes(),
) {
    /**
     * spacing, padding, spacer and cardPaddings all return the same Padding object as paddings.
     */
    val spacing: Padding get() = paddings
    val padding: Padding get() = paddings
    val card: Card get() = cards
    val margin: Margin get() = margins
    val button: Button get() = buttons
    val image: Image get() = images
    val spacer: Padding get() = paddings
    val cardPaddings: Padding get() = paddings
    val literal: Literal get() = literals
    val spacingSmall get() = paddings.small
    val spacingMedium get() = paddings.medium
    val spacingLarge get() = paddings.large
    /**
     * These build a new object on each read; dimens, corners and fontSizes use no field of this
     * instance, while shapes is built from cards.
     */
    val dimens: Dimens get() = Dimens()
    val corners: Corners get() = Corners()
    val fontSizes: FontSizes get() = FontSizes()
    val shapes: Shapes get() = Shapes(cards)

    /**
     * The companion getters always read Default, so a customised TWValues held elsewhere is not
     * seen through them.
     */
    companion object {
        // Shared instance with all default values
        val Default = TWValues()

        val literals: Literal get() = Default.literals

        val literal: Literal get() = Default.literals
        val paddings: Padding get() = Default.paddings
        val spacing: Padding get() = Default.paddings
        val spacings: Spacings get() = Default.spacings
        val dimensions: Dimensions get() = Default.dimensions
        val dimens: Dimens get() = Default.dimens
    }
}
