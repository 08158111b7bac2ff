/*
 * Renders one lazy-list item of the add-or-edit virtual boundary name screen as a fixed vertical
 * run of headings, spacers, dividers and input controls. invoke calls private composables whose
 * call order is the on-screen order. Each reads the uiState passed in, takes sizes from values or
 * literals, and takes localized strings from languageService. uiState.isFromEdit switches the
 * heading and chooses between a plain distance row (add mode) and a clickable map card (edit
 * mode). User actions go back to viewModel through callbacks: name typing, preset selection, map
 * camera moves and card taps.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.connect.utils.UnitUtil
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Compose content for the LazyListScope item { } block in AddVirtualBoundaryNameScreen.kt
 * Retrieves UI state variables of AddVirtualBoundaryNameScreenState via params
 */
class AddVirtualBoundaryNameItemContent(
    private val values: TWValues,
    private val uiState: AddVirtualBoundaryNameScreenState,
    private val languageService: LanguageService,
    private val colours: TWColours,
    private val literals: Literal,
    private val viewModel: AddVirtualBoundaryNameViewModel
) {

    /**
     * Distance and Column each render something only in one mode, so exactly one of the two shows,
     * in the same slot between the address and the name label.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Spacer1()

        //Title
        Title()

        //Spacer
        Spacer2()

        //Description
        Description()

        //Spacer
        Spacer3()

        //Address
        Box()

        //Spacer
        Spacer4()

        //Distance (add mode)
        Distance()

        //Map card (edit mode)
        Column()

        //Spacer
        Spacer00()

        //Boundary Name Input Label
        BoundaryNameInputLabel()

        //Spacer
        Spacer01()

        //Boundary Name Input Description
        BoundaryNameInputDescription()

        //Spacer
        Spacer04()

        //BoundaryNameOutLineTextField
        BoundaryNameOutLineTextField()

        //SpacerWithSizeLiteral
        SpacerWithSizeLiteral()

        //RequiredOrMaxLimitErrorView
        RequiredOrMaxLimitErrorView()

        //BoundaryNameRadioGroup
        BoundaryNameRadioGroup()

        //Spacer
        Spacer02()

        //Divider
        Divider1()

        //Spacer
        Spacer03()

        //GroupMembersText
        GroupMembersText()

        //Spacer
        Spacer05()

        //GroupMembersDescription
        GroupMembersDescription()

        //Spacer
        Spacer06()

        //Divider
        Divider2()

        // The empty-group placeholder shows only when viewModel.memberList has no entries, and it
        // is the last thing in the item.
        if(viewModel.memberList.isEmpty()){
            //EmptyGroup
            EmptyGroup()
        }
    }

    @Composable
    private fun Spacer1() {
        Spacer(Modifier.height(values.literals.q))
    }

    @Composable
    private fun Title() {
        // In edit mode the heading uses the first string and in add mode the second; both use the
        // same size and fontStyle 2.
        val isFromEdit = uiState.isFromEdit
        if (isFromEdit) {
            CustomTextView(languageService.getFormattedString(2132021303), 24.sp, fontStyle = 2)
        } else {
            CustomTextView(languageService.getFormattedString(2132021280), 24.sp, fontStyle = 2)
        }
    }

    @Composable
    private fun Spacer2() {
        Spacer(Modifier.height(values.literals.w))
    }

    @Composable
    private fun Description() {
        // The place name is shown as given in uiState, at 18 sp with fontStyle 1, with no
        // localization step.
        val placeName = uiState.placeName
        CustomTextView(placeName, 18.sp, fontStyle = 1)
    }

    @Composable
    private fun Spacer3() {
        Spacer(Modifier.height(values.literals.j))
    }

    @Composable
    private fun Box() {
        val placeAddress = uiState.placeAddress
        CustomTextView(placeAddress, 14.sp)
    }

    @Composable
    private fun Spacer4() {
        Spacer(Modifier.height(values.literals.j))
    }

    @Composable
    private fun Distance() {
        // Add mode only: the negated check means this block never renders together with the
        // edit-mode card from Column.
        val isFromEdit1 = uiState.isFromEdit
        if (!isFromEdit1) {
            //Row
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(painterResource(2131234746), "", Modifier.height(literals.t).width(literals.t))
                Spacer(Modifier.width(values.literals.j))
                // UnitUtil.formatDistance gets languageService along with the radius, and the
                // result follows the label after a single space.
                val distance = UnitUtil.formatDistance(uiState.radius, languageService)
                CustomTextView(languageService.getFormattedString(2132021308) + " " + distance, 14.sp)
            }

            //Spacer
            Spacer(Modifier.height(values.literals.u))

            //Divider
            Divider(thickness = values.literals.c, color = LocalTWTheme.current.colours().divider.surface)
        }
    }

    @Composable
    private fun Column() {
        val isFromEdit2 = uiState.isFromEdit
        // Edit mode only: it renders a leading spacer and then the map card.
        if (isFromEdit2) {

            //Spacer
            Spacer5()

            //Column
            val modifier1 = Modifier
                            .padding(values.literals.f)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(
                                color = colours.screenBackground.onSurface
                            )
                            .border(
                                width = literals.c,
                                color = colours.divider.surface,
                                shape = RoundedCornerShape(literals.g)
                            )
                            .clickable { viewModel.onCardClick() }

            Column(modifier1) {

                    //GoogleMapUi
                    val modifier = Modifier.fillMaxWidth(1f).height(literals.X)
                    // Children of the Box share one centered area. DrawGeoCircle is emitted after
                    // GoogleMapUI, so it draws on top of the map. Each camera position reported by
                    // the map is passed to viewModel.onCameraPositionChange.
                    Box(modifier, contentAlignment = Alignment.Center) {

                        GoogleMapUI(uiState) { position -> viewModel.onCameraPositionChange(position) }
                        DrawGeoCircle(values, colours)

                    }

                    //Divider
                    val valueLiterals = values.literals
                    Divider(thickness = valueLiterals.c, color = LocalTWTheme.current.colours().divider.surface)

                    //Distance
                    val iconSize = literals.t
                    // The distance row repeats the add-mode label and distance. The spacer with
                    // weight 1f and fill true takes all leftover width, which pushes the second
                    // icon to the row's end.
                    Row(
                        Modifier
                            .padding(start = valueLiterals.k, end = valueLiterals.k)
                            .fillMaxWidth()
                            .height(valueLiterals.G),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(painterResource(2131234746), "", Modifier.height(iconSize).width(iconSize))
                        Spacer(Modifier.width(valueLiterals.j))
                        val distance = UnitUtil.formatDistance(uiState.radius, languageService)
                        CustomTextView(languageService.getFormattedString(2132021308) + " " + distance, 14.sp)
                        Spacer(Modifier.weight(1f, true))
                        Icon(painterResource(2131234256), "", Modifier.height(iconSize).width(iconSize))
                    }

            }
        }
    }

    @Composable
    private fun Spacer5(){
        Spacer(Modifier.height(values.literals.t))
    }

    @Composable
    private fun Spacer00(){
        Spacer(Modifier.height(values.literals.u))
    }

    @Composable
    private fun BoundaryNameInputLabel(){
        CustomTextView(languageService.getFormattedString(2132021283), 18.sp, fontStyle = 1)
    }

    @Composable
    private fun Spacer01(){
        Spacer(Modifier.height(values.literals.k))
    }

    @Composable
    private fun BoundaryNameInputDescription(){
        CustomTextView(languageService.getFormattedString(2132021290), 14.sp)
    }

    @Composable
    private fun Spacer04(){
        Spacer(Modifier.height(values.literals.m))
    }

    @Composable
    private fun BoundaryNameOutLineTextField(){

        //Input Field
        BoundaryNameOutLineTextField(
            uiState.boundaryName,
            uiState.showBoundaryNameError || uiState.showRequiredBoundaryNameError,
            colours
        ) { typed -> viewModel.onBoundaryNameChange(typed) }

    }

    @Composable
    private fun SpacerWithSizeLiteral(){
        Spacer(Modifier.height(values.literals.k))
    }

    @Composable
    private fun RequiredOrMaxLimitErrorView(){

        // Shown when the boundary name is missing or too long
        if (uiState.showBoundaryNameError || uiState.showRequiredBoundaryNameError) {
            // The icon and message render only while an error flag is set, so nothing takes up
            // space when the name is valid.
            Row(Modifier.fillMaxWidth(1f).wrapContentHeight()) {
                Icon(painterResource(2131234324), "", tint = colours.iconTint.error)
                Spacer(Modifier.width(values.literals.g))
                // If both flags are true, the showBoundaryNameError message wins and the
                // required-name message is not shown.
                if (uiState.showBoundaryNameError) {
                    CustomTextView(languageService.getFormattedString(2132021284), 13.sp, colours.text.error)
                } else {
                    CustomTextView(languageService.getFormattedString(2132021288), 13.sp, colours.text.error)
                }
            }
            // This trailing spacer is inside the error branch, so the gap before the radio group
            // exists only while an error is visible.
            Spacer(Modifier.height(values.literals.k))
        }
    }

    @Composable
    private fun BoundaryNameRadioGroup(){

        // The radio group's current choice is read from boundaryName.value.selected, the same
        // state object the text field shows, and a new choice goes to
        // viewModel.onBoundaryNameSelected.
        BoundaryNameRadioGroup(uiState.boundaryName.value.selected, literals) { selected ->
            viewModel.onBoundaryNameSelected(selected)
        }
    }

    @Composable
    private fun Spacer02(){
        Spacer(Modifier.height(values.literals.z))
    }

    @Composable
    private fun Divider1(){
        // Divider1 and Divider2 draw the same themed divider. One closes the name section and the
        // other closes the group-members header.
        Divider(thickness = values.literals.c, color = LocalTWTheme.current.colours().divider.surface)
    }

    @Composable
    private fun Spacer03(){
        Spacer(Modifier.height(values.literals.x))
    }

    @Composable
    private fun GroupMembersText(){
        CustomTextView(languageService.getFormattedString(2132021307), 18.sp, fontStyle = 1)
    }

    @Composable
    private fun Spacer05(){
        Spacer(Modifier.height(values.literals.m))
    }

    @Composable
    private fun GroupMembersDescription(){
        CustomTextView(languageService.getFormattedString(2132021306), 14.sp)
    }

    @Composable
    private fun Spacer06(){
        Spacer(Modifier.height(values.literals.t))
    }

    @Composable
    private fun Divider2(){
        Divider(thickness = values.literals.c, color = LocalTWTheme.current.colours().divider.surface)
    }

    @Composable
    private fun EmptyGroup(){

        //Column -> Empty Group
        val modifier = Modifier.fillMaxSize(1f).padding(literals.G)

        // fillMaxSize plus centered arrangement and alignment place the icon and both texts in the
        // middle of the space given to the item.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ){

            //Icon
            Icon(painterResource(2131234346), languageService.getFormattedString(2132021304))

            //Spacer
            Spacer(Modifier.height(values.literals.j))

            //Empty Group text
            CustomTextView(languageService.getFormattedString(2132021304), textSize = 13.sp, fontStyle = 1)

            //Spacer
            Spacer(Modifier.height(values.literals.j))

            //Text
            CustomTextView(languageService.getFormattedString(2132021305), textSize = 12.sp,
                textColor = colours.text.secondary, maxLines = 3, lineHeight = 15.sp)

        }

    }

}
