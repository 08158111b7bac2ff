/*
 * Renders an HttpURLConnection's method, request headers, optional body and quoted URL as a curl
 * -v command spread over shell-continued lines.
 */
package com.valsaro.pr.connectionsdk.sdk.util

import java.net.HttpURLConnection

object Curl {

    /**
     * Space, backslash, newline and two spaces, so each option sits on its own continued shell
     * line.
     */
    private const val SEPARATOR = " \\\n  "

    fun toCurlRequest(httpURLConnection: HttpURLConnection, body: String?): String {

        val contentString = body?.toByteArray()
        val command = StringBuilder("curl -v -X ")
        command.append(httpURLConnection.requestMethod)
        command.append(SEPARATOR)

        for ((key, value) in httpURLConnection.requestProperties) {
            command.append("-H \"")
            command.append(key)
            command.append(":")
            // Several values for one header are joined with spaces, e.g. -H "Accept: a b".
            for (line in value) {
                command.append(" ")
                command.append(line)
            }
            command.append("\"")
            command.append(SEPARATOR)
        }
        contentString?.let {
            command.append("-d '")
            command.append(String(it))
            command.append("'")
            command.append(SEPARATOR)
        }
        return command
            .append("\"")
            .append(httpURLConnection.url)
            .append("\"")
            .toString()
    }
}
