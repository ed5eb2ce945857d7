/*
 * Shows a header that stacks the merchant name, the order id and the supported payment method
 * icons, centred horizontally in a column at least 40 dp tall within a top-start box. A preview
 * renders it with sample text and no icons.
 */
package tech.altalix.pay.uisdk.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import tech.altalix.pay.uisdk.presentation.components.theme.DojoTheme
import tech.altalix.pay.uisdk.presentation.components.theme.medium

@Composable
fun MerchantInfoWithSupportedNetworksHeader(
    modifier: Modifier = Modifier,
    merchantName: String,
    orderId: String,
    allowedPaymentMethodsIcons: List<Int>
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Filling the width lets the horizontal centring use the whole box; any height beyond the
        // 40 dp minimum is split evenly, so the children sit vertically centred.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 40.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // One line with no soft wrap, so a long name is cut with an ellipsis rather than
            // making the header taller.
            Text(
                text = merchantName,
                color = DojoTheme.colors.primaryLabelTextColor.copy(alpha = ContentAlpha.high),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = DojoTheme.typography.h3.medium
            )
            // Same single-line truncation as the name, but in body1 rather than medium-weight h3.
            Text(
                text = orderId,
                color = DojoTheme.colors.primaryLabelTextColor.copy(alpha = ContentAlpha.high),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = DojoTheme.typography.body1
            )
            // The 16 dp top padding separates the icons from the text above.
            SupportedPaymentMethods(
                modifier = Modifier.padding(top = 16.dp),
                allowedPaymentMethodsIcons = allowedPaymentMethodsIcons
            )
        }
    }
}

@Preview(name = "MerchantInfoWithSupportedNetworksHeader", group = "MerchantInfoWithSupportedNetworksHeader")
@Composable
private fun PreviewMerchantInfoWithSupportedNetworksHeader() {
    DojoPreview {
        // An empty icon list shows how the header looks when no payment method icons are supplied.
        MerchantInfoWithSupportedNetworksHeader(
            modifier = Modifier.padding(4.dp),
            merchantName = "Merchant name",
            orderId = "#Order Id",
            allowedPaymentMethodsIcons = emptyList()
        )
    }
}
