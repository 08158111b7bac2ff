package com.garnolia.discover.ui
