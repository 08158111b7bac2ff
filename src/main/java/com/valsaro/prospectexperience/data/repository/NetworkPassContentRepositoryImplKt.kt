package com.valsaro.prospectexperience.data.repository
