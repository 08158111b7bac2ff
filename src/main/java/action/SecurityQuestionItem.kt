/*
 * Pairs a security question's text with its answer, empty until set.
 */
package action

data class SecurityQuestionItem(
 val securityQuestion: String,
 var securityAnswer: String = ""
)
