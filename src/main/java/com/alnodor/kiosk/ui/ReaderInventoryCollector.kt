/*
 * Watches card reader snapshots and sends each new reader serial and model to the backend's
 * settings endpoint.
 */
package com.alnodor.kiosk.ui

import com.alnodor.kiosk.terminal.KioskReaderSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import org.json.JSONObject

// Reports each newly seen reader serial to the backend once.
internal class ReaderInventoryCollector(
    private val saved: Ref.ObjectRef<String?>,
    private val model: KioskViewModel,
    private val scope: CoroutineScope,
) : FlowCollector<KioskReaderSnapshot> {
    override suspend fun emit(snapshot: KioskReaderSnapshot) {
                        val serial = snapshot.serialNumber
                        if (serial.isNullOrBlank()) return
                        // Only the last stored serial in the shared ref is compared, and a blank
                        // kiosk token returns before storing it, so that serial is tried again
                        // once a token exists.
                        if (serial == saved.element || model.settings.kioskToken.isBlank()) return
                        // The serial is stored before the request, so a failed upload is not
                        // retried for that serial.
                        saved.element = serial
                        val body = JSONObject()
                            .put("readerSerial", serial)
                            .put("readerModel", snapshot.readerModel ?: "Reader M2")
                        // The request runs on the IO dispatcher, and any failure is dropped.
                        runCatching { withContext(Dispatchers.IO) { updateReaderSettings(model, body) } }
    }
}
