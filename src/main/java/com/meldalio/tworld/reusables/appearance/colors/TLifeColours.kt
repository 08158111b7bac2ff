/*
 * Builds the two colour sets the app's theme can choose from, one light and one dark, as read-only
 * properties of a singleton object. Each set is a single TWColours built from named arguments.
 * Each slot takes the Light or Dark member of a per-component palette object. A few slots take a
 * Default member instead. Both values are created once, when the object is first accessed, and
 * every later read returns those same instances.
 */
package com.meldalio.tworld.reusables.appearance.colors

object TLifeColours {

    /**
     * Every argument is passed by name, so the order here need not match the parameter order of
     * TWColours or the order used in darkColours. Each slot must still appear in both sets unless
     * TWColours gives it a default value.
     */
    val lightColours = TWColours(
        primary = run {
            // run only evaluates its block and returns the last expression, so each wrapper yields
            // the palette value itself. The result is the same as the unwrapped
            // commerceUpgradeViewsColors argument further down.
            Primary.Light
        },
        screenBackground = run {
            ScreenBackground.Light
        },
        splashLogo = run {
            SplashLogo.Light
        },
        tabColors = run {
            TabColors.Light
        },
        card = run {
            Card.Light
        },
        text = run {
            Text.Light
        },
        bottomSheets = run {
            BottomSheets.Light
        },
        divider = run {
            Divider.Light
        },
        snackbar = run {
            Snackbar.Light
        },
        pagination = run {
            Pagination.Light
        },
        banner = run {
            Banner.Light
        },
        alertMessage = run {
            AlertMessage.Light
        },
        shimmer = run {
            Shimmer.Light
        },
        navigation = run {
            Navigation.Light
        },
        imagesTint = run {
            ImagesTint.Light
        },
        gradient = run {
            Gradient.Light
        },
        meshTroubleshootGradient = run {
            MeshTroubleshootGradient.Light
        },
        lineDetailsGradient = run {
            LineDetailsGradient.Light
        },
        lineGraph = run {
            LineGraph.Light
        },
        radio = run {
            Radio.Light
        },
        progressBar = run {
            ProgressBar.Light
        },
        icon = run {
            Icon.Light
        },
        menu = run {
            Menu.Light
        },
        noticeBar = run {
            NoticeBar.Light
        },
        hsiTelemetry = run {
            HSITelemetry.Light
        },
        hsiRouterBackground = run {
            // HSIRouterBackground, like the two router status palettes below it, is taken from
            // Default rather than Light. The light and dark sets therefore use the same values for
            // these slots.
            HSIRouterBackground.Default
        },
        hsiOverviewRouterStatus = run {
            HSIOverviewRouterStatus.Default
        },
        hsiGatewayCardRouterStatus = run {
            HSIGatewayCardRouterStatus.Default
        },
        tabSelectionGradient = run {
            TabSelectionGradient.Light
        },
        actionButton = run {
            ActionButton.Light
        },
        whiteFloatingActionButton = run {
            WhiteFloatingActionButton.Light
        },
        marker = run {
            Marker.Light
        },
        imageBackGround = run {
            ImageBackGround.Light
        },
        actionButtonHollow = run {
            ActionButtonHollow.Light
        },
        tabBar = run {
            TabBar.Light
        },
        datePicker = run {
            DatePicker.Light
        },
        timePicker = run {
            TimePicker.Light
        },
        textField = run {
            TextField.Light
        },
        iconStatus = run {
            // IconStatus also comes from Default, so editing that palette changes the light and
            // dark themes at once.
            IconStatus.Default
        },
        videoCallButton = run {
            VideoCallButton.Light
        },
        indicatorSecondary = run {
            IndicatorSecondary.Light
        },
        hsiStrength = run {
            HSIStrength.Light
        },
        progressIndicator = run {
            ProgressIndicator.Light
        },
        meshBanner = run {
            MeshBanner.Light
        },
        nblOptColor = run {
            NBLOptColor.Light
        },
        buttonBackground = run {
            // buttonBackground sits after nblOptColor here but after marker in darkColours.
            // Because the arguments are named, the position has no effect on the result.
            ButtonBackground.Light
        },
        bullet = run {
            Bullet.Light
        },
        informationBar = run {
            InformationBar.Light
        },
        selfCareProgressBar = run {
            SelfCareProgressBar.Light
        },
        styledRadioGroup = run {
            StyledRadioGroup.Light
        },
        connectStatusBanner = run {
            ConnectStatusBanner.Light
        },
        basicTextField = run {
            BasicTextField.Light
        },
        searchBox = run {
            SearchBox.Light
        },
        scamShieldColors = run {
            ScamShieldColors.Light
        },
        commerceUpgradeViewsColors = CommerceUpgradeViewsColors.Light,
        errorNoticeBar = run {
                // errorNoticeBar and warningNoticeBar are slots separate from noticeBar above, and
                // each has its own Light member.
                ErrorNoticeBar.Light
        },
        warningNoticeBar = run {
                WarningNoticeBar.Light
        },
        quararaInformationBar = run {
            // This is the last argument. A new slot added to TWColours needs a matching line here
            // with its Light member and one in darkColours with its Dark member, so the two sets
            // stay parallel.
            QuararaInformationBar.Light
        }
    )

    // The router status and icon status palettes have no dark variant and are shared with the light theme.
    val darkColours = TWColours(
        primary = run {
            // This set mirrors lightColours slot for slot, swapping each Light member for the Dark
            // one, apart from the Default slots named above.
            Primary.Dark
        },
        screenBackground = run {
            ScreenBackground.Dark
        },
        splashLogo = run {
            SplashLogo.Dark
        },
        tabColors = run {
            TabColors.Dark
        },
        card = run {
            Card.Dark
        },
        text = run {
            Text.Dark
        },
        bottomSheets = run {
            BottomSheets.Dark
        },
        divider = run {
            Divider.Dark
        },
        snackbar = run {
            Snackbar.Dark
        },
        pagination = run {
            Pagination.Dark
        },
        banner = run {
            Banner.Dark
        },
        alertMessage = run {
            AlertMessage.Dark
        },
        shimmer = run {
            Shimmer.Dark
        },
        navigation = run {
            Navigation.Dark
        },
        imagesTint = run {
            ImagesTint.Dark
        },
        gradient = run {
            Gradient.Dark
        },
        meshTroubleshootGradient = run {
            MeshTroubleshootGradient.Dark
        },
        lineDetailsGradient = run {
            LineDetailsGradient.Dark
        },
        lineGraph = run {
            LineGraph.Dark
        },
        radio = run {
            Radio.Dark
        },
        progressBar = run {
            ProgressBar.Dark
        },
        icon = run {
            Icon.Dark
        },
        menu = run {
            Menu.Dark
        },
        noticeBar = run {
            NoticeBar.Dark
        },
        hsiTelemetry = run {
            HSITelemetry.Dark
        },
        hsiRouterBackground = run {
            // The router background reuses the same Default value as lightColours, so this slot
            // does not change between themes.
            HSIRouterBackground.Default
        },
        hsiOverviewRouterStatus = run {
            HSIOverviewRouterStatus.Default
        },
        hsiGatewayCardRouterStatus = run {
            HSIGatewayCardRouterStatus.Default
        },
        tabSelectionGradient = run {
            TabSelectionGradient.Dark
        },
        actionButton = run {
            ActionButton.Dark
        },
        whiteFloatingActionButton = run {
            WhiteFloatingActionButton.Dark
        },
        marker = run {
            Marker.Dark
        },
        buttonBackground = run {
            // buttonBackground moves up here compared with lightColours. The value passed is still
            // ButtonBackground.Dark, whatever its position.
            ButtonBackground.Dark
        },
        imageBackGround = run {
            ImageBackGround.Dark
        },
        actionButtonHollow = run {
            ActionButtonHollow.Dark
        },
        tabBar = run {
            TabBar.Dark
        },
        datePicker = run {
            DatePicker.Dark
        },
        timePicker = run {
            TimePicker.Dark
        },
        textField = run {
            TextField.Dark
        },
        iconStatus = run {
            IconStatus.Default
        },
        videoCallButton = run {
            VideoCallButton.Dark
        },
        indicatorSecondary = run {
            IndicatorSecondary.Dark
        },
        hsiStrength = run {
            HSIStrength.Dark
        },
        progressIndicator = run {
            ProgressIndicator.Dark
        },
        meshBanner = run {
            MeshBanner.Dark
        },
        nblOptColor = run {
            NBLOptColor.Dark
        },
        bullet = run {
            Bullet.Dark
        },
        informationBar = run {
            InformationBar.Dark
        },
        selfCareProgressBar = run {
            SelfCareProgressBar.Dark
        },
        styledRadioGroup = run {
            StyledRadioGroup.Dark
        },
        connectStatusBanner = run {
            ConnectStatusBanner.Dark
        },
        basicTextField = run {
            BasicTextField.Dark
        },
        searchBox = run {
            SearchBox.Dark
        },
        scamShieldColors = run {
            ScamShieldColors.Dark
        },
        commerceUpgradeViewsColors = CommerceUpgradeViewsColors.Dark,
        errorNoticeBar = run {
                // This run block selects ErrorNoticeBar.Dark like its neighbours; its deeper
                // indentation does not change the value.
                ErrorNoticeBar.Dark
        },
        warningNoticeBar = run {
            WarningNoticeBar.Dark
        },
        quararaInformationBar = run {
            // This is the closing argument of the dark set. A TWColours parameter without a
            // default that is missing here fails at compile time rather than falling back to the
            // light value.
            QuararaInformationBar.Dark
        }
    )
}
