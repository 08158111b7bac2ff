package com.meldalio.tworld.rewards.prize.common
