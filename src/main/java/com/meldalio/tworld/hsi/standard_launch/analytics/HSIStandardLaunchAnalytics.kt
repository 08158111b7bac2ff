/*
 * Declares five empty nested classes that carry no state or behavior.
 */
package com.meldalio.tworld.hsi.standard_launch.analytics

class HSIStandardLaunchAnalytics{
    class ReconSavedPassword

    class ReconNotSavedPassword

    class AutoReconSkipToHome

    class ManualReconSkipToHome

    class ReconConnectionInProgress
}
