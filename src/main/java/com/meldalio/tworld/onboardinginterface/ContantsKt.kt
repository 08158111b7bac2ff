package com.meldalio.tworld.onboardinginterface
