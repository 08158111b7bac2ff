package com.valsaro.tmtrewards.prize.form

sealed class Screen(val route: String) {
    object PrizeSuccess : Screen("prize_success")
}
