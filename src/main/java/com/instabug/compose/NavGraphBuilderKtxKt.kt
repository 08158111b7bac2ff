@file:TransformationClass

package com.instabug.compose

import com.instabug.library.transform.TransformationClass
