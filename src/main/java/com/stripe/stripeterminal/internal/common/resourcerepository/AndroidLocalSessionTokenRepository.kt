/*
 * Stores and looks up one local session token per reader, scoped to the account ID read from the
 * offline key-value store. Each token passes through the cipher before the DAO stores it and is
 * decrypted again on read. Every store is followed by an eviction pass that trims the account back
 * to a fixed cap, oldest entries first. Both public methods return quietly (null for reads) when
 * no account ID is set or when any DAO or cipher call throws, logging instead of propagating.
 */
package com.stripe.stripeterminal.internal.common.resourcerepository

import com.stripe.jvmcore.offlinemode.storage.OfflineKeyValueStore
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.offlinemode.cipher.LocalSessionTokenCipher
import com.stripe.offlinemode.storage.LocalSessionTokenDao
import com.stripe.offlinemode.storage.LocalSessionTokenEntity
import com.stripe.proto.model.offline_mode.LocalSessionToken
import com.stripe.stripeterminal.external.models.DeviceType

internal class AndroidLocalSessionTokenRepository(
    private val localSessionTokenDao: LocalSessionTokenDao,
    private val localSessionTokenCipher: LocalSessionTokenCipher,
    private val offlineKeyValueStore: OfflineKeyValueStore,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) : LocalSessionTokenRepository {

    /**
     * Always inserts a new row and never checks for an existing token for the same reader, so
     * which row getToken returns depends on the DAO's query.
     */
    override suspend fun storeToken(serialNumber: String, deviceType: DeviceType, token: String) {
        val accountId = offlineKeyValueStore.getAccountId()
        if (accountId == null) {
            logger.w("Cannot store token: account ID not set")
            return
        }

        try {
            val now = System.currentTimeMillis()
            val localSessionToken = LocalSessionToken(
                0L,
                account_id = accountId,
                serial_number = serialNumber,
                device_type = deviceType.deviceName,
                token = token,
                created_at = now
            )
            val encryptedEntity = localSessionTokenCipher.encrypt(localSessionToken)
            localSessionTokenDao.insert(encryptedEntity)
            logger.i("Stored local session token for reader", "serialNumber" to serialNumber)

            // Evict old tokens if we've exceeded the limit for this account
            evictOldTokensIfNeeded(accountId)
        } catch (e: Exception) {
            // Failures in insert or the cipher are swallowed here, so callers cannot tell a failed
            // store from a successful one. Eviction has its own catch and never reaches this
            // block.
            logger.e("Failed to store local session token", e)
        }
    }

    override suspend fun getToken(serialNumber: String, deviceType: DeviceType): String? {
        val accountId = offlineKeyValueStore.getAccountId()
        if (accountId == null) {
            logger.w("Cannot get token: account ID not set")
            return null
        }

        // A DAO or decrypt failure returns null, just as a missing token does, so callers see both
        // cases as no token.
        return try {
            val encryptedEntity = localSessionTokenDao.getByDeviceAndAccount(
                serialNumber = serialNumber,
                accountId = accountId,
                deviceType = deviceType.deviceName
            )

            if (encryptedEntity == null) {
                logger.d("No local session token found")
                null
            } else {
                val decrypted = localSessionTokenCipher.decrypt(encryptedEntity)
                decrypted.token
            }
        } catch (e: Exception) {
            logger.e("Failed to get local session token", e)
            null
        }
    }

    private suspend fun evictOldTokensIfNeeded(accountId: String) {
        try {
            val currentCount = localSessionTokenDao.getCountByAccount(accountId)
            // Example: with the cap of 1000 and a count of 1003, numToEvict is 3 and the three
            // oldest rows are requested. A count of exactly 1000 evicts nothing.
            if (currentCount > MAX_TOKENS_PER_ACCOUNT) {
                val numToEvict = currentCount - MAX_TOKENS_PER_ACCOUNT
                // Get the oldest entities to delete
                val entitiesToEvict = localSessionTokenDao.getOldestByAccount(accountId, numToEvict)
                // An empty result returns before deleteByIds is called.
                if (entitiesToEvict.isEmpty()) return

                // Log and redact evicted tokens before deletion
                entitiesToEvict.mapNotNull {
                    // A decrypt failure only drops that entry from the log output. Its ID is still
                    // in entitiesToEvict, so the row is deleted anyway.
                    try {
                        val token = localSessionTokenCipher.decrypt(it)
                        Triple(token.serial_number, token.device_type, token.token)
                    } catch (e: Exception) {
                        logger.e("Failed to decrypt token for logging during eviction", e)
                        null
                    }
                }.forEach { (serial, deviceType, tokenValue) ->
                    val redactedToken =
                        LocalSessionTokenRepository.redactLocalSessionToken(tokenValue)
                    logger.i(
                        "Evicting local session token",
                        "account" to accountId,
                        "serial" to serial,
                        "deviceType" to deviceType,
                        "token" to redactedToken
                    )
                }

                // Extract IDs and delete
                val entityIds = entitiesToEvict.map(LocalSessionTokenEntity::id)
                // The numEvicted logged below is the requested count. It can be higher than the
                // number of rows the DAO actually returned.
                localSessionTokenDao.deleteByIds(entityIds)
                logger.i(
                    "Evicted old local session tokens",
                    "numEvicted" to numToEvict,
                    "account" to accountId
                )
            }
        } catch (e: Exception) {
            logger.e("Failed to evict old local session tokens", e)
        }
    }

    companion object {
        /**
         * The cap applies per account, across all readers and device types together.
         */
        private const val MAX_TOKENS_PER_ACCOUNT = 1000
    }
}
