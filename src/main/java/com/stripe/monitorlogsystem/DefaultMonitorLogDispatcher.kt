/*
 * Prunes and uploads monitor log records kept in an in-memory and an on-disk repository, handling
 * one record type at a time. pruneAndUploadLogs runs processRecords four times in a fixed order.
 * Each run reads the type's metadata and deletes records from the front of that list until the
 * total fits a storage cap. If the network is available, it fetches the leading records that fit
 * one upload budget. It sends them to the handler for that type, and only a successful result
 * deletes them from their repository, so a failed batch stays for a later call.
 */
package com.stripe.monitorlogsystem

import com.stripe.logwriter.LogWriter
import com.stripe.network.IsNetworkAvailableProvider
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData

/**
 * Default implementation of [MonitorLogDispatcher] that handles pruning and uploading monitor logs.
 *
 * This class coordinates:
 * - Retrieving log records from on-disk and in-memory repositories.
 * - Pruning records to stay within storage size limits.
 * - Uploading records up to a specific size limit.
 * - Deleting records after successful upload.
 */
internal class DefaultMonitorLogDispatcher(
    private val logWriter: LogWriter,
    private val uploadProxySpanPb: MonitorLogUploadHandler<ProxySpanPb>,
    private val uploadObservabilityData: MonitorLogUploadHandler<ObservabilityData>,
    private val onDiskMonitorLogRepository: OnDiskMonitorLogRepository,
    private val inMemoryMonitorLogRepository: InMemoryMonitorLogRepository,
    private val isNetworkAvailableProvider: IsNetworkAvailableProvider,
) : MonitorLogDispatcher {
    companion object {
        private val TAG: String = DefaultMonitorLogDispatcher::class.simpleName.toString()
        /**
         * Upload budget per batch: 1024 * 1024 = 1,048,576 bytes.
         */
        private const val MAX_UPLOAD_SIZE_BYTES: Int = 1024 * 1024 // 1 MB
        /**
         * Storage cap per repository and record type, three upload budgets: 3,145,728 bytes.
         */
        private const val MAX_STORAGE_SIZE_BYTES: Int = MAX_UPLOAD_SIZE_BYTES * 3 // 3 MB
    }

    /**
     * In-memory records are handled before on-disk ones, and observability data before proxy spans
     * within each repository. An early return inside one processRecords call does not skip the
     * calls after it.
     */
    override suspend fun pruneAndUploadLogs() {
        processRecords(
            monitorLogRepository = inMemoryMonitorLogRepository,
            monitorRecordType = MonitorRecordType.OBSERVABILITY_DATA,
        )

        processRecords(
            monitorLogRepository = inMemoryMonitorLogRepository,
            monitorRecordType = MonitorRecordType.PROXY_SPAN_PB,
        )

        processRecords(
            monitorLogRepository = onDiskMonitorLogRepository,
            monitorRecordType = MonitorRecordType.OBSERVABILITY_DATA,
        )

        processRecords(
            monitorLogRepository = onDiskMonitorLogRepository,
            monitorRecordType = MonitorRecordType.PROXY_SPAN_PB,
        )
    }

    private suspend fun processRecords(
        monitorLogRepository: MonitorLogRepository,
        monitorRecordType: MonitorRecordType,
    ) {
        // 1. Retrieve metadata
        val metadata = monitorLogRepository.getAllRecordMetadata(monitorRecordType)

        // With no metadata there is nothing to prune or upload, so the later steps never see an
        // empty list.
        if (metadata.isEmpty()) {
            logWriter.d(TAG, "No $monitorRecordType records found in ${monitorLogRepository.storageMedium} repository; nothing to process.")
            return
        }
        logWriter.d(TAG, "Retrieved ${metadata.size} $monitorRecordType records from ${monitorLogRepository.storageMedium} repository for processing.")

        // 2. Prune records
        val recordsAfterPruning = pruneRecords(monitorLogRepository, metadata, monitorRecordType)

        if (recordsAfterPruning.isEmpty()) {
            logWriter.d(TAG, "No $monitorRecordType records to upload from ${monitorLogRepository.storageMedium} repository.")
            return
        }

        // The network check comes after pruning, so storage is still capped while offline even
        // though nothing is uploaded.
        if (!isNetworkAvailableProvider.isNetworkAvailable()) {
            logWriter.d(TAG, "Network unavailable; skipping $monitorRecordType upload from ${monitorLogRepository.storageMedium} repository.")
            return
        }

        // 3. Select records to upload
        val recordsToUpload = selectRecordsToUpload(monitorLogRepository, recordsAfterPruning, monitorRecordType)

        if (recordsToUpload.isEmpty()) {
            logWriter.d(TAG, "No $monitorRecordType records from ${monitorLogRepository.storageMedium} repository suitable for upload.")
            return
        }

        // 4. Upload records
        uploadRecords(monitorLogRepository, recordsToUpload, monitorRecordType)
    }

    private fun pruneRecords(
        monitorLogRepository: MonitorLogRepository,
        records: List<MonitorRecordMetadata>,
        monitorRecordType: MonitorRecordType,
    ): List<MonitorRecordMetadata> {
        val totalSize = records.sumOf { it.sizeBytes }

        if (totalSize <= MAX_STORAGE_SIZE_BYTES) {
            logWriter.d(TAG, "Total size ($totalSize bytes) under limit for $monitorRecordType in ${monitorLogRepository.storageMedium} repository. No pruning necessary.")
            return records
        }

        var currentSize = totalSize
        // Example: a 3,500,000-byte total against the 3,145,728-byte cap leaves 354,272 bytes to
        // delete.
        var bytesToDelete = currentSize - MAX_STORAGE_SIZE_BYTES

        logWriter.w(TAG, "Storage exceeds limit by $bytesToDelete bytes. Pruning oldest $monitorRecordType records in ${monitorLogRepository.storageMedium} repository.")

        // Deletes from the front of the list, which holds the oldest records
        val recordsToDeleteUuids = mutableListOf<String>()
        // Whole records are taken from the front until the deficit is covered, so more than needed
        // may go. With leading sizes 200,000 and 300,000 and a deficit of 354,272, the first
        // leaves 154,272, and the second makes it negative. Both are deleted, freeing 500,000
        // bytes.
        for (record in records) {
            if (bytesToDelete <= 0) break
            recordsToDeleteUuids.add(record.uuid)
            bytesToDelete -= record.sizeBytes
        }

        // Reached only when the total is over the cap, so at least one uuid is normally present;
        // the guard avoids an empty delete call.
        if (recordsToDeleteUuids.isNotEmpty()) {
            logWriter.i(TAG, "Deleting ${recordsToDeleteUuids.size} $monitorRecordType records from ${monitorLogRepository.storageMedium} repository for pruning.")
            monitorLogRepository.deleteRecordsByUuids(recordsToDeleteUuids, monitorRecordType)
            logWriter.i(TAG, "Pruned ${recordsToDeleteUuids.size} $monitorRecordType records from ${monitorLogRepository.storageMedium} repository.")
        }

        // Return the list of records that were NOT deleted
        val deletedUuids = recordsToDeleteUuids.toHashSet()
        // Filtering by uuid keeps the survivors in their original order, which the upload
        // selection relies on to take the front of the list first.
        return records.filterNot { it.uuid in deletedUuids }
    }

    private fun selectRecordsToUpload(
        monitorLogRepository: MonitorLogRepository,
        recordsToConsider: List<MonitorRecordMetadata>,
        monitorRecordType: MonitorRecordType,
    ): List<MonitorRecord> {
        val actualRecordsToSelectMetadata = mutableListOf<MonitorRecordMetadata>()
        var cumulativeSize = 0L
        for (recordMeta in recordsToConsider) {
            // Selection stops at the first record that would push the batch past 1,048,576 bytes,
            // even if later, smaller records would fit. Example: with sizes 600,000 then 500,000,
            // only the first is taken, because 1,100,000 exceeds the budget. A first record larger
            // than the budget yields an empty batch, and the record stays in the repository.
            if (recordMeta.sizeBytes + cumulativeSize > MAX_UPLOAD_SIZE_BYTES) {
                logWriter.d(TAG, "Reached upload size limit for $monitorRecordType (1 MB) in ${monitorLogRepository.storageMedium} repository.")
                break
            }
            actualRecordsToSelectMetadata.add(recordMeta)
            cumulativeSize += recordMeta.sizeBytes
        }

        if (actualRecordsToSelectMetadata.isEmpty()) {
            logWriter.d(TAG, "No records fit within size limits for $monitorRecordType in ${monitorLogRepository.storageMedium} repository.")
            return emptyList()
        }

        val uuidsToFetch = actualRecordsToSelectMetadata.map { it.uuid }
        logWriter.d(TAG, "Selected ${uuidsToFetch.size} $monitorRecordType records from ${monitorLogRepository.storageMedium} repository to upload.")
        // Metadata only sizes the batch; the full records sent to the handler come from this fetch
        // by uuid.
        return monitorLogRepository.getRecords(uuidsToFetch, monitorRecordType)
    }

    private suspend fun uploadRecords(
        monitorLogRepository: MonitorLogRepository,
        recordsToUpload: List<MonitorRecord>,
        monitorRecordType: MonitorRecordType,
    ) {
        // The when covers both record types with no else branch, so each type goes to its own
        // handler.
        val uploadResult =
            when (monitorRecordType) {
                MonitorRecordType.OBSERVABILITY_DATA -> {
                    uploadObservabilityData.uploadData(recordsToUpload)
                }
                MonitorRecordType.PROXY_SPAN_PB -> {
                    uploadProxySpanPb.uploadData(recordsToUpload)
                }
            }

        when (uploadResult) {
            MonitorLogUploadResult.SUCCESS -> {
                // Deletion uses the uuids of the records that were actually fetched and uploaded,
                // not the selected metadata.
                val uuids = recordsToUpload.map { it.uuid }
                logWriter.i(TAG, "$monitorRecordType upload successful from ${monitorLogRepository.storageMedium} repository. Deleting ${uuids.size} records.")
                monitorLogRepository.deleteRecordsByUuids(uuids, monitorRecordType)
                logWriter.i(TAG, "Deleted ${uuids.size} $monitorRecordType records from ${monitorLogRepository.storageMedium} repository after successful upload.")
            }
            // On failure nothing is deleted. The same records are considered again on the next
            // call, after that call's pruning.
            MonitorLogUploadResult.FAILURE -> {
                logWriter.e(TAG, "$monitorRecordType upload failed from ${monitorLogRepository.storageMedium} repository (ApplicationError/RpcError).")
            }
        }
    }
}
