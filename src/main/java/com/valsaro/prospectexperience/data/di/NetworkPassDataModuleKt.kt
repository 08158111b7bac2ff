package com.valsaro.prospectexperience.data.di
