package com.meldalio.tworld.reusables.utils
