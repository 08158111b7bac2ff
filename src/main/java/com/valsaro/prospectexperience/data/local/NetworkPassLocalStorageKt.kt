package com.valsaro.prospectexperience.data.local
