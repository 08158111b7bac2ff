package com.meldalio.tworld.selfcare.ui.plan
