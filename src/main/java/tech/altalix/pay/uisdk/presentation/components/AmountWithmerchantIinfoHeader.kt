/*
 * Draws a payment header showing the merchant name above a centred row with the currency symbol
 * and the amount, styled from DojoTheme. The caller passes every value as a ready string, and no
 * formatting happens here. The preview at the end renders it with sample values.
 */
package tech.altalix.pay.uisdk.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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

/**
 * The modifier goes only to the outer Box. Inner sizing uses fresh Modifiers, so a caller's width
 * or padding wraps the whole header without changing the row layout.
 */
@Composable
fun AmountWithMerchantIInfoHeader(
    modifier: Modifier = Modifier,
    amount: String,
    currencyLogo: String,
    merchantName: String
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Full width plus Arrangement.Center keeps both lines centred whatever the caller's width.
        // The minimum height of 40dp holds space even when the name is empty.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 40.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With softWrap off and one line, a long merchant name is cut with an ellipsis instead
            // of pushing the amount row down.
            Text(
                text = merchantName,
                color = DojoTheme.colors.primaryLabelTextColor.copy(ContentAlpha.high),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = DojoTheme.typography.h6.medium,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 30.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The currency symbol uses the smaller h3 style next to the h1 amount. The top
                // padding of 12dp shifts it down relative to the amount within the vertically
                // centred row.
                Text(
                    text = currencyLogo,
                    color = DojoTheme.colors.primaryLabelTextColor.copy(ContentAlpha.high),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = DojoTheme.typography.h3.medium,
                    modifier = Modifier.padding(end = 8.dp, bottom = 2.dp, top = 12.dp)
                )
                // The amount also stays on one line, so a very long value is ellipsized rather
                // than wrapped.
                Text(
                    text = amount,
                    color = DojoTheme.colors.primaryLabelTextColor.copy(ContentAlpha.high),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = DojoTheme.typography.h1.medium,
                )
            }
        }
    }
}

@Preview(name = "Header", group = "Header")
@Composable
fun PreviewHeader() {
    DojoPreview {
        AmountWithMerchantIInfoHeader(
            modifier = Modifier,
            merchantName = "Merchant name",
            amount = "500.00",
            currencyLogo = "\$csc"
        )
    }
}
