package com.valsaro.prospectexperience.data.utils
