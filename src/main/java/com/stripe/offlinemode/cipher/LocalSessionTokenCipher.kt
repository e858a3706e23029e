/*
 * Converts LocalSessionToken protobuf messages to and from LocalSessionTokenEntity rows by filling
 * in the hooks of BaseOfflineCipher, which is given the Cipher and Key. The entity keeps id,
 * account id, serial number, device type and creation time in plain columns beside the encrypted
 * data and its IV.
 */
package com.stripe.offlinemode.cipher

import com.stripe.offlinemode.storage.LocalSessionTokenEntity
import com.stripe.proto.model.offline_mode.LocalSessionToken
import java.security.Key
import java.time.Instant
import javax.crypto.Cipher

internal class LocalSessionTokenCipher(
    cipher: Cipher,
    key: Key,
) : BaseOfflineCipher<LocalSessionToken, LocalSessionTokenEntity>(cipher, key) {
    override val entityName: String = "local_session_token"

    /**
     * The decoded message takes the passed id, so the row's id replaces any id carried in the
     * encoded bytes.
     */
    override fun decode(
        encoded: ByteArray,
        id: Long,
    ): LocalSessionToken = LocalSessionToken.ADAPTER.decode(encoded).copy(id = id)

    /**
     * Each Pair puts an entity's plain column beside the matching message field; created is
     * converted to epoch millis to match created_at.
     */
    override fun getCommonFields(
        entity: LocalSessionTokenEntity,
        message: LocalSessionToken,
    ): List<Pair<Any, Any>> {
        return listOf(
            entity.id to message.id,
            entity.accountId to message.account_id,
            entity.serialNumber to message.serial_number,
            entity.deviceType to message.device_type,
            entity.created.toEpochMilli() to message.created_at
        )
    }

    /**
     * created_at is read as epoch millis, the inverse of the toEpochMilli used in getCommonFields.
     */
    override fun buildEncryptedEntity(
        message: LocalSessionToken,
        encryptedData: ByteArray,
        encryptionIV: ByteArray
    ): LocalSessionTokenEntity {
        return LocalSessionTokenEntity(
            id = message.id,
            accountId = message.account_id,
            serialNumber = message.serial_number,
            deviceType = message.device_type,
            encryptedData = encryptedData,
            encryptionIv = encryptionIV,
            created = Instant.ofEpochMilli(message.created_at)
        )
    }
}
