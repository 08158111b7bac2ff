package com.meldalio.tworld.reusables.refresh
