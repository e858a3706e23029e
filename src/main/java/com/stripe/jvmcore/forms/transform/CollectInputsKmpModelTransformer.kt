/*
 * Converts a successful collect-inputs result from the KMP client models into the terminal SDK's
 * public list of CollectInputsResult, with one output per input in the same order. Each result
 * subtype is matched to its public counterpart of the same name and given the same skipped flag
 * and payload fields. Every toggle list goes through a private enum mapping. The class holds no
 * state, so one instance can be reused for any number of calls.
 */
package com.stripe.jvmcore.forms.transform

import com.stripe.kmpcore.jackrabbitclient.models.EmailResult
import com.stripe.kmpcore.jackrabbitclient.models.KmpCollectInputsResultSuccess
import com.stripe.kmpcore.jackrabbitclient.models.NumericResult
import com.stripe.kmpcore.jackrabbitclient.models.PhoneResult
import com.stripe.kmpcore.jackrabbitclient.models.SelectionResult
import com.stripe.kmpcore.jackrabbitclient.models.SignatureResult
import com.stripe.kmpcore.jackrabbitclient.models.TextResult
import com.stripe.kmpcore.jackrabbitclient.models.ToggleResult as KmpToggleResult
import com.stripe.stripeterminal.external.models.CollectInputsResult
import com.stripe.stripeterminal.external.models.ToggleResult

class CollectInputsKmpModelTransformer {
    fun transform(
        kmpCollectInputsResultSuccess: KmpCollectInputsResultSuccess,
    ): List<CollectInputsResult> =
        kmpCollectInputsResultSuccess.results.map {
            // The when is an expression, so the compiler requires it to cover every result
            // subtype; adding a new KMP subtype fails compilation here until a matching branch is
            // written, rather than dropping or mis-mapping that input at runtime.
            when (it) {
                is EmailResult ->
                    com.stripe.stripeterminal.external.models.EmailResult(
                        it.skipped,
                        it.email,
                        transformToggles(it.toggles),
                    )
                is NumericResult ->
                    com.stripe.stripeterminal.external.models.NumericResult(
                        it.skipped,
                        it.numericString,
                        transformToggles(it.toggles),
                    )
                is PhoneResult ->
                    com.stripe.stripeterminal.external.models.PhoneResult(
                        it.skipped,
                        it.phone,
                        transformToggles(it.toggles),
                    )
                is SelectionResult ->
                    com.stripe.stripeterminal.external.models.SelectionResult(
                        it.skipped,
                        it.selection,
                        it.selectionId,
                        transformToggles(it.toggles),
                    )
                is SignatureResult ->
                    com.stripe.stripeterminal.external.models.SignatureResult(
                        it.skipped,
                        it.signatureSvg,
                        transformToggles(it.toggles),
                    )
                is TextResult ->
                    com.stripe.stripeterminal.external.models.TextResult(
                        it.skipped,
                        it.text,
                        transformToggles(it.toggles),
                    )
            }
        }

    /**
     * Maps each KMP toggle state to the public enum constant of the same name, keeping list order
     * and length; for example [ENABLED, SKIPPED] becomes [ToggleResult.ENABLED,
     * ToggleResult.SKIPPED], and an empty list gives an empty list.
     */
    private fun transformToggles(
        toggles: List<KmpToggleResult>,
    ): List<ToggleResult> =
        toggles.map {
            // Exhaustive when without an else, so a new KMP toggle constant breaks the build here
            // instead of being mapped to a wrong value.
            when (it) {
                KmpToggleResult.ENABLED -> ToggleResult.ENABLED
                KmpToggleResult.DISABLED -> ToggleResult.DISABLED
                KmpToggleResult.SKIPPED -> ToggleResult.SKIPPED
            }
        }
}
