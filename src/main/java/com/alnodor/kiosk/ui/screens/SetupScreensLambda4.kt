/*
 * Captures seven label strings, a set of callbacks and two indices. When called with a Composer
 * and an Int, it passes all of them, plus those two arguments, to setupScreensContent4 without
 * changing any value.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.runtime.Composer

/** Composable content lambda that forwards its captured arguments to [setupScreensContent4]. */
class SetupScreensLambda4(
    val label1: String,
    val label2: String,
    val label3: String,
    val label4: String,
    val label5: String,
    val label6: String,
    val label7: String,
    val onA: (Any?) -> Unit,
    val onB: (Any?) -> Unit,
    val onC: (Any?) -> Unit,
    val onD: (Any?) -> Unit,
    val onE: (Any?) -> Unit,
    val onF: (Any?) -> Unit,
    val onG: (Any?) -> Unit,
    val onH: () -> Unit,
    val indexA: Int,
    val indexB: Int,
): Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, keyValue: Int) {
        // The seven labels are all String and onA through onG all take one nullable argument, so
        // the named arguments are what keep each value bound to its parameter.
        setupScreensContent4(
            label1 = label1,
            label2 = label2,
            label3 = label3,
            label4 = label4,
            label5 = label5,
            label6 = label6,
            label7 = label7,
            onA = onA,
            onB = onB,
            onC = onC,
            onD = onD,
            onE = onE,
            onF = onF,
            onG = onG,
            onH = onH,
            indexA = indexA,
            indexB = indexB,
            composer = composer,
            keyValue = keyValue
        )
    }
}
