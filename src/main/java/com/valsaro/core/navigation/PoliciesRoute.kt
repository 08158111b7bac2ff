/*
 * Lists five policy kinds as empty subclasses of a sealed class, so a when over PoliciesRoute can
 * cover every case.
 */
package com.valsaro.core.navigation

public sealed class PoliciesRoute {
    public class PrivacyPolicy : PoliciesRoute()

    public class TermsConditions : PoliciesRoute()

    public class PrivacyCenter : PoliciesRoute()

    public class DoNotSell : PoliciesRoute()

    public class OfficialRule : PoliciesRoute()
}
