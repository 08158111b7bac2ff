package com.valsaro.prospectexperience

import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.prospectexperience.data.repository.NetworkPassContentRepositoryImpl
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import io.mockk.every
import io.mockk.mockk
import kotlinx.serialization.json.Json
import org.robolectric.RuntimeEnvironment

/** The Network Pass content as the app builds it from its strings (no translation diff stored). */
fun prospectContent(): GetNetworkPassContentUseCase {
    val context = RuntimeEnvironment.getApplication()
    val languageService = LanguageService(
        context, mockk(relaxed = true) { every { getTranslationDiff(any()) } returns null },
        mockk(relaxed = true), mockk(relaxed = true)
    )
    return GetNetworkPassContentUseCase(NetworkPassContentRepositoryImpl(context, mockk(relaxed = true), languageService, Json))
}
