package com.valsaro.prospectexperience.presentation.utils
