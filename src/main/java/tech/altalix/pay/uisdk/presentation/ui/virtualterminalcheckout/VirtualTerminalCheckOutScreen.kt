/*
 * Renders the virtual terminal checkout screen from the view model's LiveData state. A scaffold
 * holds the app bar and a box with two layers: a scrollable column with the amount header, the
 * shipping, billing and card sections, and a pay button column pinned to the bottom. Every section
 * gets the same view model, coroutine scope, scroll state and keyboard controller, so they share
 * one scroll position. A full-screen loading overlay is composed after the content while the state
 * reports loading. The pay button builds its label from the payment details and passes taps to
 * viewModel.onPayClicked.
 */
package tech.altalix.pay.uisdk.presentation.ui.virtualterminalcheckout

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.Locale
import tech.altalix.pay.uisdk.R
import tech.altalix.pay.uisdk.presentation.components.AmountWithMerchantIInfoHeader
import tech.altalix.pay.uisdk.presentation.components.AppBarIcon
import tech.altalix.pay.uisdk.presentation.components.DojoAppBar
import tech.altalix.pay.uisdk.presentation.components.SingleButtonView
import tech.altalix.pay.uisdk.presentation.components.TitleGravity
import tech.altalix.pay.uisdk.presentation.components.WindowSize
import tech.altalix.pay.uisdk.presentation.components.rememberKeyboardController
import tech.altalix.pay.uisdk.presentation.components.theme.DojoTheme
import tech.altalix.pay.uisdk.presentation.ui.virtualterminalcheckout.state.VirtualTerminalViewState
import tech.altalix.pay.uisdk.presentation.ui.virtualterminalcheckout.viewmodel.VirtualTerminalViewModel

/**
 * Takes the window size to pick the content width, the two theme flags to pass to the card
 * section, and the callbacks for the app bar icons.
 */
@Composable
fun VirtualTerminalCheckOutScreen(
    windowSize: WindowSize,
    viewModel: VirtualTerminalViewModel,
    onCloseClicked: () -> Unit,
    onBackClicked: () -> Unit,
    isDarkModeEnabled: Boolean,
    showDojoBrand: Boolean,
) {
    // observeAsState yields null until the LiveData first emits. Until then nothing at all is
    // composed, not even the app bar.
    viewModel.state.observeAsState().value?.let { state ->
        val keyboardController = rememberKeyboardController()
        // The scope and scroll state are remembered once per composition. The sections and the pay
        // button all receive these same instances, so scrolling done by one is seen by the others.
        val scope = rememberCoroutineScope()
        val scrollState = rememberScrollState()

        // Loading is composed last inside this content lambda, after the column. While visible it
        // is drawn over the whole form.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { AppBarItem(onBackClicked, onCloseClicked) },
            backgroundColor = DojoTheme.colors.primarySurfaceBackgroundColor,
            content = { contentsPadding ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 40.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A COMPACT width window uses the full width. Any other width uses 60% of it,
                    // for example 600dp wide becomes 360dp, centred by the parent column's
                    // CenterHorizontally.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(
                                if (windowSize.widthWindowType == WindowSize.WindowType.COMPACT) 1f else .6f,
                            )
                            .padding(contentsPadding),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The 80dp bottom padding lets the end of the scrolled content move up
                        // past the pay button column, which is drawn over the bottom of this box.
                        Column(
                            modifier = Modifier
                                .verticalScroll(scrollState)
                                .padding(
                                    start = 16.dp,
                                    top = 16.dp,
                                    end = 16.dp,
                                    bottom = 80.dp,
                                ),
                            verticalArrangement = Arrangement.spacedBy(32.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Header
                            AmountWithMerchantIInfoHeader(
                                amount = state.paymentDetailsSection?.totalAmount ?: "",
                                currencyLogo = state.paymentDetailsSection?.amountCurrency ?: "",
                                merchantName = state.paymentDetailsSection?.merchantName ?: "",
                            )
                            // Shipping address section
                            ShippingAddressSection(viewModel, scope, scrollState, keyboardController)
                            //Billing address section
                            BillingAddressSection(viewModel, scope, scrollState, keyboardController)

                            // Unlike the address sections, the card section also takes the dark
                            // mode and brand flags passed into the screen.
                            CardDetailsSection(
                                viewModel = viewModel,
                                isDarkMode = isDarkModeEnabled,
                                scope = scope,
                                scrollState = scrollState,
                                keyboardController = keyboardController,
                                showDojoBrand = showDojoBrand,
                            )
                        }
                        // This column comes after the scrolling column in the same Box, so it is
                        // drawn on top. Its surface background hides the fields scrolling beneath
                        // it.
                        Column(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .background(DojoTheme.colors.primarySurfaceBackgroundColor),
                            verticalArrangement = Arrangement.spacedBy(0.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The button gets the shared scroll state and the whole current state.
                            // Each recomposition with a new state rebuilds its label and flags.
                            PayButton(scrollState, state, viewModel)
                        }
                    }
                }
                Loading(state.isLoading)
            },
        )
    }
}

@Composable
private fun Loading(isVisible: Boolean) {
    // When isVisible is false nothing is emitted, so the form underneath is fully shown.
    when (isVisible) {
        // The box fills the screen with the surface colour, hiding the form while loading.
        true -> Box(
            modifier = Modifier
                .fillMaxSize()
                .background(DojoTheme.colors.primarySurfaceBackgroundColor)
                .clickable(enabled = false) { },
            contentAlignment = Alignment.Center,
        ) {
            // The indicator is centred by the box's contentAlignment and uses the theme's loading
            // colour.
            CircularProgressIndicator(color = DojoTheme.colors.loadingIndicatorColor)
        }
        else -> {}
    }
}

@Composable
private fun AppBarItem(onBackClicked: () -> Unit, onCloseClicked: () -> Unit) {
    // The title is a fixed string resource aligned left. Both icons use the header tint and simply
    // call the callbacks given to the screen.
    DojoAppBar(
        title = stringResource(id = R.string.dojo_ui_sdk_card_details_checkout_title_payment_details),
        backIcon = AppBarIcon.back(
            tint = DojoTheme.colors.headerButtonTintColor,
        ) { onBackClicked() },
        closeIcon = AppBarIcon.close(
            tint = DojoTheme.colors.headerButtonTintColor,
        ) { onCloseClicked() },
        titleGravity = TitleGravity.LEFT,
    )
}

@Composable
private fun PayButton(
    scrollState: ScrollState,
    state: VirtualTerminalViewState,
    viewModel: VirtualTerminalViewModel,
) {
    // The focus manager is read during composition, because a CompositionLocal cannot be read
    // inside the click lambda below.
    val focusManager = LocalFocusManager.current
    // The label joins three parts with spaces. For example "Pay", "£" and "10.00" give "Pay £
    // 10.00", using the default locale.
    val buttonText = String.format(
        Locale.getDefault(),
        "%s %s %s",
        stringResource(R.string.dojo_ui_sdk_card_details_checkout_button_pay),
        state.paymentDetailsSection?.amountCurrency,
        state.paymentDetailsSection?.totalAmount,
    )

    // A missing payButtonSection counts as disabled and not loading.
    SingleButtonView(
        text = buttonText,
        isEnabled = state.payButtonSection?.isEnabled ?: false,
        isLoading = state.payButtonSection?.isLoading ?: false,
        scrollState = scrollState,
    ) {
        // Comparing with false means a tap does nothing while the button is loading, and also when
        // payButtonSection is null.
        if (state.payButtonSection?.isLoading == false) {
            // Focus is cleared from any text field before the payment is requested.
            focusManager.clearFocus()
            viewModel.onPayClicked()
        }
    }
}
