/*
 * Builds the three options shown as welcome messages on the status and connect chat screens. Each
 * enum constant overrides one abstract method that, given a LanguageService, turns three pairs of
 * string resources into MessageOption items. The first string of each pair is the shown text, and
 * the second goes into data. The order of the add calls is the order of the options in the
 * returned list, and each call builds a new list.
 */
package com.valsaro.chat.util

import com.evdedex.infra.model.MessageOption
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.chat.R

enum class ChatWelcomeMsgEnum {

    /**
     * Takes its options from the chat_status_option resources, numbered 1 to 3.
     */
    STATUS_SCREEN_WELCOME_MESSAGE {
        override fun getScreenWelcomeMsg(languageService: LanguageService): List<MessageOption> {
            val optionsList = mutableListOf<MessageOption>()
            optionsList.add(
                MessageOption(
                    getFormattedString(languageService, R.string.chat_status_option_message_1),
                    data = getFormattedString(languageService, R.string.chat_status_option_value_1)
                )
            )
            optionsList.add(
                MessageOption(
                    getFormattedString(languageService, R.string.chat_status_option_message_2),
                    data = getFormattedString(languageService, R.string.chat_status_option_value_2)
                )
            )
            optionsList.add(
                MessageOption(
                    getFormattedString(languageService, R.string.chat_status_option_message_3),
                    data = getFormattedString(languageService, R.string.chat_status_option_value_3)
                )
            )
            return optionsList
        }
    },

    /**
     * Has the same shape as the status constant, but draws on the chat_welcome_option resources.
     */
    CONNECT_SCREEN_WELCOME_MESSAGE {
        override fun getScreenWelcomeMsg(languageService: LanguageService): List<MessageOption> {
            val optionsList = mutableListOf<MessageOption>()
            optionsList.add(
                MessageOption(
                    getFormattedString(languageService, R.string.chat_welcome_option_message_1),
                    data = getFormattedString(languageService, R.string.chat_welcome_option_value_1)
                )
            )
            optionsList.add(
                MessageOption(
                    getFormattedString(languageService, R.string.chat_welcome_option_message_2),
                    data = getFormattedString(languageService, R.string.chat_welcome_option_value_2)
                )
            )
            optionsList.add(
                MessageOption(
                    getFormattedString(languageService, R.string.chat_welcome_option_message_3),
                    data = getFormattedString(languageService, R.string.chat_welcome_option_value_3)
                )
            )
            return optionsList
        }
    };

    /**
     * Each constant must implement this; callers pick the screen by constant and get a newly built
     * list of exactly three options.
     */
    abstract fun getScreenWelcomeMsg(languageService: LanguageService): List<MessageOption>

    companion object
}
