/*
 * Wraps a SetupStep together with flags, texts, a list, callbacks and two indices in a callable
 * object of type (Composer?, Int) -> Unit. invoke reads only its fields and its two arguments and
 * delegates everything to setupScreensContent50.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.runtime.Composer
import com.alnodor.kiosk.setup.SetupStep

/** Composable content lambda that forwards its captured arguments to [setupScreensContent50]. */
class SetupScreensLambda50(
    val step: SetupStep,
    val flagA: Boolean,
    val flagB: Boolean,
    val textA: String,
    val textB: String,
    val textC: String,
    val items: List<*>,
    val textD: String,
    val onA: () -> Unit,
    val onB: () -> Unit,
    val onC: () -> Unit,
    val textE: String,
    val flagC: Boolean,
    val onD: (Any?) -> Unit,
    val onE: () -> Unit,
    val onF: () -> Unit,
    val indexA: Int,
    val indexB: Int,
): Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, keyValue: Int) {
        // textA to textE share String, the three flags share Boolean, and onA, onB, onC, onE and
        // onF share one function type, so binding by name prevents swaps that would still compile.
        setupScreensContent50(
            step = step,
            flagA = flagA,
            flagB = flagB,
            textA = textA,
            textB = textB,
            textC = textC,
            items = items,
            textD = textD,
            onA = onA,
            onB = onB,
            onC = onC,
            textE = textE,
            flagC = flagC,
            onD = onD,
            onE = onE,
            onF = onF,
            indexA = indexA,
            indexB = indexB,
            composer = composer,
            keyValue = keyValue
        )
    }
}
