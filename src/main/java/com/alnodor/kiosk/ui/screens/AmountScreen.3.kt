package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private fun onAmountPicked(
    onPick: (cents: Long) -> Unit,
    state: MutableState<Boolean>,
    cents: Long,
) {
    // The custom entry is collapsed before onPick runs, so the callback sees the preset state.
    setAmountExpanded(state, expanded = false)
    onPick(cents)
}

private fun onCustomAmountPicked(
    cents: Long,
    onPick: (cents: Long) -> Unit,
    state: MutableState<Boolean>,
) {
    setAmountExpanded(state, expanded = true)
    // A current amount below 50 cents is reset when switching to custom entry.
    if (cents < 50) {
        onPick(0)
    }
}

/**
 * Five options make chunked(3) yield rows of 3 and 2. The "Enter amount" chip appears only when a
 * row has exactly 2, so changing this count can drop the custom chip or leave a row unfilled.
 */
private val GIFTS =
    listOf(
        GiftOption(2500, "Support"),
        GiftOption(5000, "Popular"),
        GiftOption(10000, "Generous"),
        GiftOption(25000, "Impact"),
        GiftOption(50000, "Major donation"),
    )

@Composable
private fun GiftGrid(
    cents: Long,
    onPick: (cents: Long) -> Unit,
    onCustom: () -> Unit,
) {
    // Rows of up to three chips, each row filling an equal share of the height.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Each row takes weight 1f, so two rows split the height evenly whatever their chip count.
        GIFTS.chunked(3).forEach { chunk ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                chunk.forEach { opt ->
                    AmountChip(
                        valueDollars = opt.cents / 100,
                        label = opt.impact,
                        selected = cents == opt.cents,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                    ) { onPick(opt.cents) }
                }
                // Row 2 has only a 2-wide tail -> fill the free slot with
                // "Enter amount".
                if (chunk.size == 2) {
                    AmountChip(
                        valueDollars = null,
                        label = "Enter amount",
                        selected = false,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        onClick = onCustom,
                    )
                }
            }
        }
    }
}
