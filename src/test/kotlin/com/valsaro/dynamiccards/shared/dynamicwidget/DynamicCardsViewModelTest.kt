package com.valsaro.dynamiccards.shared.dynamicwidget

import android.app.Application
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.dynamiccards.domain.model.ContentCard
import com.valsaro.dynamiccards.domain.model.ContentCardLink
import com.valsaro.dynamiccards.domain.model.ContentSection
import com.valsaro.dynamiccards.domain.model.SectionPlacement
import com.valsaro.dynamiccards.domain.usecase.GetDynamicCardsContentUseCase
import com.valsaro.dynamiccards.shared.tags.DynamicCardSize
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DynamicCardsViewModelTest {

    private fun card(id: String, tags: List<String>, links: List<ContentCardLink>? = null) =
        ContentCard(id, null, null, "Title", null, null, null, null, null, emptyList(), links, tags)

    private val links = listOf(ContentCardLink("l1", "Terms", "Read these"), ContentCardLink("l2", "Offer", "Details"))
    private val useCase = mockk<GetDynamicCardsContentUseCase> {
        every { this@mockk.invoke(any(), any(), any(), any()) } returns flowOf(
            DataResult.Success(
                listOf(
                    ContentSection("mid", listOf(card("c1", listOf("cards/small-promo-card"), links)), listOf(SectionPlacement.MIDDLE)),
                    ContentSection("rest", listOf(card("c2", emptyList())), emptyList())
                )
            )
        )
    }
    private lateinit var viewModel: DynamicCardsViewModel

    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(viewModel)
        Dispatchers.resetMain()
    }

    @Test
    fun sectionsGoToTheirPlacementsAndAnUnknownLinkOpensTheLastOne() {
        viewModel = DynamicCardsViewModel(
            "tlife-manage-screen", mockk(relaxed = true), useCase, mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        val state = viewModel.state.value
        assertEquals(listOf("mid"), state.middleCardMap?.dynamicSections?.map { it.section.sectionId })
        assertEquals(listOf("rest"), state.bottomCardMap?.dynamicSections?.map { it.section.sectionId })
        assertEquals(0, state.topCardMap?.dynamicSections?.size)
        assertEquals(DynamicCardSize.SMALL, state.middleCardMap?.dynamicSections?.first()?.listDynamicCardSpec?.first()?.cardSpec?.cardSize)

        viewModel.onEvent(DynamicCardsEvent.OpenBottomSheetModal(SectionPlacement.MIDDLE, "mid", "c1", "gone"))

        assertEquals("l2", viewModel.state.value.contentCardLink?.linkId)
    }
}
