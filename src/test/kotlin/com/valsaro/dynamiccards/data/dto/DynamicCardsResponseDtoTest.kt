package com.valsaro.dynamiccards.data.dto

import com.valsaro.dynamiccards.domain.model.CardImageType
import com.valsaro.dynamiccards.domain.model.SectionPlacement
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DynamicCardsResponseDtoTest {

    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun sectionTagsBecomePlacementsAndUnknownTagsAreDropped() {
        val section = ContentSectionDto(
            id = null,
            cards = null,
            tags = listOf("home/top/bottom", "home/bottom", "home/topper")
        ).toModel()

        assertEquals("", section.sectionId)
        assertEquals(emptyList<Any>(), section.cards)
        assertEquals(listOf(SectionPlacement.TOP, SectionPlacement.BOTTOM), section.placements)
    }

    @Test
    fun decodedCardKeepsFirstCtaWithUrlAndOnlyCompleteLinks() {
        val response = json.decodeFromString(
            DynamicCardsResponseDto.serializer(),
            """
            {"sections":[{"id":"s1","tags":["x/middle"],"cards":[{
              "id":"c1","title":"  Offer  ",
              "images":[{"type":"partner","light_mode":"p.png"},{"type":"primary","aria_label":"hero"}],
              "ctas":[{"id":"a","title":"No link"},{"id":"b","title":"Go","url":"https://example.test/go"}],
              "links":[{"id":"l1","modal_body":"Terms"},{"id":"l2"}]
            }]}]}
            """.trimIndent()
        )

        val card = response.sections!!.single().toModel().cards.single()

        assertEquals("c1", card.cardId)
        assertEquals("Offer", card.title)
        assertNull(card.description)
        assertEquals(CardImageType.PRIMARY, card.primaryImage?.type)
        assertEquals("hero", card.primaryImage?.ariaLabel)
        assertEquals("p.png", card.partnerImage?.lightMode)
        assertEquals("b", card.primaryCta?.ctaId)
        assertEquals(listOf("", "https://example.test/go"), card.ctas.map { it.url })
        assertEquals(listOf("l1"), card.links?.map { it.linkId })
    }
}
