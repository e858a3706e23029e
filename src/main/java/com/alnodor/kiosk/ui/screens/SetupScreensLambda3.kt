/*
 * Holds the arguments for one setup screen section as read-only fields and exposes them as a
 * function of a Composer and an Int. invoke forwards them to setupScreensContent3.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.runtime.Composer
import com.alnodor.kiosk.setup.AboutColumns

/** Composable content lambda that forwards its captured arguments to [setupScreensContent3]. */
class SetupScreensLambda3(
    val columns: AboutColumns,
    val showA: Boolean,
    val showB: Boolean,
    val showC: Boolean,
    val onA: (Any?) -> Unit,
    val onB: (Any?) -> Unit,
    val onC: (Any?) -> Unit,
    val title: String,
    val enabled: Boolean,
    val onD: () -> Unit,
    val onE: () -> Unit,
    val onF: () -> Unit,
    val indexA: Int,
    val indexB: Int,
): Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, keyValue: Int) {
        // Binding by name matters because onA, onB and onC share one function type, and onD, onE
        // and onF share another, so swapped positions would still compile.
        setupScreensContent3(
            columns = columns,
            showA = showA,
            showB = showB,
            showC = showC,
            onA = onA,
            onB = onB,
            onC = onC,
            title = title,
            enabled = enabled,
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
