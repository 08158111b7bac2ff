package com.garnolia.discover.common
