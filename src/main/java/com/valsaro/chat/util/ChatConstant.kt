/*
 * Declares ChatConstant as a class with no members.
 */
package com.valsaro.chat.util

class ChatConstant
