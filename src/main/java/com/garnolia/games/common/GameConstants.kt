package com.garnolia.games.common
