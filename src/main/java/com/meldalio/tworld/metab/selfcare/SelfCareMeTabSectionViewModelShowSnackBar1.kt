package com.meldalio.tworld.metab.selfcare

/**
 * Action run from the snack bar shown by showSnackBar.
 */
internal fun SelfCareMeTabSectionViewModel.showSnackBar1() {
    // The action only dismisses the snack bar and changes no state.
    snackBarDelegate.dismissCurrentSnackBar()
}
