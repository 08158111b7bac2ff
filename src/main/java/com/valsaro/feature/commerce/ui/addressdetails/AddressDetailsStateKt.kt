package com.valsaro.feature.commerce.ui.addressdetails
