/*
 * Carries BindingBuildInfo, the marker the data binding build step looks for; the class has no
 * members.
 */
package com.valsaro.tuesdays;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
