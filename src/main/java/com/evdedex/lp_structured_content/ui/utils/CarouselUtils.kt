package com.evdedex.lp_structured_content.ui.utils
