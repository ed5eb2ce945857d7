package tech.altalix.pay.uisdk.presentation.components

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    @get:Rule
    val composeRule = createComposeRule()

    @Test
    fun checkBoxReportsTheFlippedValue() {
        val reported = mutableListOf<Boolean>()
        composeRule.setContent { CheckBoxItem(itemText = "Same address") { reported += it } }
        composeRule.onNodeWithText("Same address").performClick()
        composeRule.onNodeWithText("Same address").performClick()
        assertEquals(listOf(false, true), reported)
    }
}
