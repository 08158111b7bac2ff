package com.meldalio.tworld.connect.map

interface PhoneKidsMonitorItem
