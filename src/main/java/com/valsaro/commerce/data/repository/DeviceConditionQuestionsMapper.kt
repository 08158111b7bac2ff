/*
 * Converts a questionnaire response into domain trade-in questions by copying the language, name,
 * script and answer list of each response set into TradeInQuestion and Answer objects.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.valsaro.commerce.data.dto.tradein.QuestionnaireDto
import com.valsaro.commerce.domain.model.tradein.Answer
import com.valsaro.commerce.domain.model.tradein.TradeInQuestion

internal object DeviceConditionQuestionsMapper {
    operator fun invoke(
        questionnaire: BaseResponse<QuestionnaireDto>,
    ): List<TradeInQuestion>? {
        // Returns null when there is no data or no response sets, and an empty list when the set
        // list is empty; question and answer order is kept.
        return questionnaire.data?.questionnaireResponseSets?.map { question ->
            TradeInQuestion(
                language = question.language,
                questionName = question.questionName,
                questionScript = question.questionScript,
                answers = question.answers.map { answer ->
                    Answer(answerName = answer.answerName, answerScript = answer.answerScript)
                }
            )
        }
    }
}
