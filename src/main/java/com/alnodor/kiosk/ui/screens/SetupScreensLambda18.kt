/*
 * Packages a fixed set of screen arguments as an object that can be called with a Composer and an
 * Int, the shape Compose uses for composable lambdas. The constructor captures the list, columns,
 * flags, strings, callbacks and indices once, and invoke hands each of them unchanged to
 * setupScreensContent18 along with its two call arguments. Nothing is reassigned after
 * construction, so repeated calls forward the same values.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.runtime.Composer
import com.alnodor.kiosk.setup.AboutColumns

/** Composable content lambda that forwards its captured arguments to [setupScreensContent18]. */
class SetupScreensLambda18(
    val items: List<*>,
    val columns: AboutColumns,
    val showA: Boolean,
    val showB: Boolean,
    val showC: Boolean,
    val title: String,
    val onA: (Any?) -> Unit,
    val onB: (Any?) -> Unit,
    val onC: (Any?) -> Unit,
    val onD: (Any?) -> Unit,
    val onE: (Any?, Any?) -> Unit,
    val onF: (Any?) -> Unit,
    val content: (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit,
    val onG: (Any?) -> Unit,
    val subtitle: String,
    val caption: String,
    val enabled: Boolean,
    val onH: () -> Unit,
    val onI: () -> Unit,
    val onJ: () -> Unit,
    val onK: () -> Unit,
    val indexA: Int,
    val indexB: Int,
    val indexC: Int,
): Function2<Composer?, Int, Unit> {
    /**
     * The Composer is nullable in the declared type and is passed on exactly as received, with no
     * check here.
     */
    override operator fun invoke(composer: Composer?, keyValue: Int) {
        // Binding by name matters because onA to onD, onF and onG share one function type and onH
        // to onK share another, so a swap in position would still compile.
        setupScreensContent18(
            items = items,
            columns = columns,
            showA = showA,
            showB = showB,
            showC = showC,
            title = title,
            onA = onA,
            onB = onB,
            onC = onC,
            onD = onD,
            onE = onE,
            onF = onF,
            content = content,
            onG = onG,
            subtitle = subtitle,
            caption = caption,
            enabled = enabled,
            onH = onH,
            onI = onI,
            onJ = onJ,
            onK = onK,
            indexA = indexA,
            indexB = indexB,
            indexC = indexC,
            composer = composer,
            keyValue = keyValue
        )
    }
}
