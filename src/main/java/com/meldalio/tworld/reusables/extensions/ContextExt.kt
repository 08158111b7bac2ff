package com.meldalio.tworld.reusables.extensions
