package com.valsaro.commerce.data.repository
