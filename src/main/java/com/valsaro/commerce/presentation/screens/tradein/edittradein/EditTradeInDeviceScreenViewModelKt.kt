package com.valsaro.commerce.presentation.screens.tradein.edittradein
