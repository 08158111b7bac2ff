package com.meldalio.tworld.reusables.shimmers
