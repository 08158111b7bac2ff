package com.valsaro.tmtcore.components

import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ComponentsDeserializerTest {

    private val gson = GsonBuilder().registerTypeAdapter(ComponentList::class.java, ComponentsDeserializer()).create()

    @Test
    fun knownModulesAreKeptInOrderAndTheStickyBarBecomesAButtonStack() {
        val json = """
            {"incentive": {"incentive_name": "dessert_week", "rule_name": "tuesday_dessert", "page": {
              "components": [
                {"id": "t1", "module_type": "text", "module": {"text": {"type": "text", "value": "Free dessert"}}},
                {"id": "x1", "module_type": "hologram", "module": {}},
                {"module_type": "divider", "module": {}}
              ],
              "bottom_sticky_bar": {"module_type": "button_stack", "module": {"axis": "V",
                "list": [{"module": {"cta": {"value": "Save"}}}, {"module": {"cta": {"value": "Share"}}}]}}
            }}}
        """
        val page = gson.fromJson(json, ComponentList::class.java)

        val modules = page.modelList!!
        assertEquals(listOf("text", "divider"), modules.map { it.moduleType })
        assertEquals("t1", modules[0].id)
        assertTrue(modules[1].id.isNotEmpty())
        assertEquals("dessert_week", page.incentiveName)
        val bar = page.page.bottomStickyBar!!
        assertEquals("V", bar.axis)
        assertEquals(listOf("Save", "Share"), bar.list.map { it.value })
    }

    @Test
    fun aComponentWithoutAModuleTypeIsDroppedAndTheRestParse() {
        val json = """
            {"incentive": {"incentive_name": "dessert_week", "rule_name": "tuesday_dessert", "page": {
              "components": [
                {"id": "n1", "module": {}},
                {"id": "t1", "module_type": "text", "module": {"text": {"type": "text", "value": "Free dessert"}}}
              ]
            }}}
        """
        val page = gson.fromJson(json, ComponentList::class.java)

        assertEquals(listOf("t1"), page.modelList!!.map { it.id })
    }

    @Test
    fun anIncentiveWithoutARuleNameStillGivesItsPage() {
        val json = """
            {"incentive": {"incentive_name": "dessert_week", "page": {
              "components": [
                {"id": "t1", "module_type": "text", "module": {"text": {"type": "text", "value": "Free dessert"}}}
              ]
            }}}
        """
        val page = gson.fromJson(json, ComponentList::class.java)

        assertEquals(listOf("t1"), page.modelList!!.map { it.id })
        assertEquals("dessert_week", page.incentiveName)
        assertEquals("", page.ruleName)
    }

    @Test
    fun withoutAnIncentiveThePageIsEmpty() {
        val page = gson.fromJson("{}", ComponentList::class.java)

        assertTrue(page.modelList!!.isEmpty())
        assertEquals(null, page.page.bottomStickyBar)
    }
}
