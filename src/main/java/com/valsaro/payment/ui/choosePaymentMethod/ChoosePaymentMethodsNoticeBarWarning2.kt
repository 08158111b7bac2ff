package com.valsaro.payment.ui.choosePaymentMethod
