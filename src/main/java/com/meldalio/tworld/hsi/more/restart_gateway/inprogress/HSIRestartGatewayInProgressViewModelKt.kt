package com.meldalio.tworld.hsi.more.restart_gateway.inprogress
