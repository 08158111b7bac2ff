package com.halilibo.richtext.ui.util
