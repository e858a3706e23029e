/*
 * Flattens a CreateGiftCardRequest and its nested magstripe, encryption, track 2 and DUKPT
 * messages into flat key/value pairs for three OkHttp builders: URL query parameters, url-encoded
 * form bodies and multipart bodies. Each builder has a chain of extension functions that mirror
 * the message nesting. A parent passes each child the child's field name run through wrapWith with
 * the parent's own key as context, so nested keys build on their parent's key. Null fields are
 * skipped at every level. A separate helper returns a property's value for display, with selected
 * card fields replaced by a fixed marker.
 */
package com.stripe.proto.api.rest

import com.stripe.wirecrpc.wrapWith
import kotlin.reflect.KProperty1
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody

/**
 * Redacted implementations for [CreateGiftCardRequest]
 */
public object CreateGiftCardRequestExt {
    /**
     * Entry point for query encoding; the caller supplies the outer context. Non-null scalar
     * fields become query parameters, magstripe is flattened recursively, and the same builder is
     * returned so calls can be chained.
     */
    public fun HttpUrl.Builder.addCreateGiftCardRequest(message: CreateGiftCardRequest,
                                                        context: String): HttpUrl.Builder {
        message.brand?.let {
            addQueryParameter("brand".wrapWith(context), it.toString())
        }
        // The magstripe subtree is appended between brand and number, so its parameters land in
        // that position in the query string. An absent magstripe adds nothing for any of its
        // descendants.
        message.magstripe?.let {
            addMagstripe(it, "magstripe".wrapWith(context))
        }
        message.number?.let {
            addQueryParameter("number".wrapWith(context), it.toString())
        }
        message.pin?.let {
            addQueryParameter("pin".wrapWith(context), it.toString())
        }
        return this
    }

    /**
     * Adds no pairs of its own; it only derives the encryption_data key from its context and
     * descends.
     */
    public fun HttpUrl.Builder.addMagstripe(message: CreateGiftCardRequest.Magstripe,
                                            context: String): HttpUrl.Builder {
        message.encryption_data?.let {
            addEncryptionData(it, "encryption_data".wrapWith(context))
        }
        return this
    }

    /**
     * Example of key growth: for outer context C, the format key here is "format" wrapped with
     * ("encryption_data" wrapped with ("magstripe" wrapped with C)).
     */
    public fun HttpUrl.Builder.addEncryptionData(message: CreateGiftCardRequest.Magstripe.EncryptionData,
                                                 context: String): HttpUrl.Builder {
        message.format?.let {
            addQueryParameter("format".wrapWith(context), it.toString())
        }
        message.track_2?.let {
            addTrack2(it, "track_2".wrapWith(context))
        }
        return this
    }

    /**
     * Track 2 mixes leaf values (encrypted_value, scheme) with a further nested DUKPT message,
     * which is flattened after the leaf values.
     */
    public fun HttpUrl.Builder.addTrack2(message: CreateGiftCardRequest.Magstripe.EncryptionData.Track2,
                                         context: String): HttpUrl.Builder {
        message.encrypted_value?.let {
            addQueryParameter("encrypted_value".wrapWith(context), it.toString())
        }
        message.scheme?.let {
            addQueryParameter("scheme".wrapWith(context), it.toString())
        }
        message.dukpt?.let {
            addDukpt(it, "dukpt".wrapWith(context))
        }
        return this
    }

    /**
     * Deepest level of the chain, where recursion stops: ksn and bdk_id are plain values written
     * with keys derived from the DUKPT context.
     */
    public fun HttpUrl.Builder.addDukpt(message: CreateGiftCardRequest.Magstripe.EncryptionData.Track2.Dukpt,
                                        context: String): HttpUrl.Builder {
        message.ksn?.let {
            addQueryParameter("ksn".wrapWith(context), it.toString())
        }
        message.bdk_id?.let {
            addQueryParameter("bdk_id".wrapWith(context), it.toString())
        }
        return this
    }

    /**
     * Form-body version of the query encoder, with the same field order and key derivation, so
     * both encodings produce identical names and values for the same message.
     */
    public fun FormBody.Builder.addCreateGiftCardRequest(message: CreateGiftCardRequest,
                                                         context: String): FormBody.Builder {
        message.brand?.let {
            add("brand".wrapWith(context), it.toString())
        }
        message.magstripe?.let {
            addMagstripe(it, "magstripe".wrapWith(context))
        }
        message.number?.let {
            add("number".wrapWith(context), it.toString())
        }
        message.pin?.let {
            add("pin".wrapWith(context), it.toString())
        }
        return this
    }

    public fun FormBody.Builder.addMagstripe(message: CreateGiftCardRequest.Magstripe,
                                             context: String): FormBody.Builder {
        message.encryption_data?.let {
            addEncryptionData(it, "encryption_data".wrapWith(context))
        }
        return this
    }

    public fun FormBody.Builder.addEncryptionData(message: CreateGiftCardRequest.Magstripe.EncryptionData,
                                                  context: String): FormBody.Builder {
        message.format?.let {
            add("format".wrapWith(context), it.toString())
        }
        message.track_2?.let {
            addTrack2(it, "track_2".wrapWith(context))
        }
        return this
    }

    /**
     * As in the query version, a null dukpt leaves out both its keys while the track's own leaf
     * values are still written.
     */
    public fun FormBody.Builder.addTrack2(message: CreateGiftCardRequest.Magstripe.EncryptionData.Track2,
                                          context: String): FormBody.Builder {
        message.encrypted_value?.let {
            add("encrypted_value".wrapWith(context), it.toString())
        }
        message.scheme?.let {
            add("scheme".wrapWith(context), it.toString())
        }
        message.dukpt?.let {
            addDukpt(it, "dukpt".wrapWith(context))
        }
        return this
    }

    public fun FormBody.Builder.addDukpt(message: CreateGiftCardRequest.Magstripe.EncryptionData.Track2.Dukpt,
                                         context: String): FormBody.Builder {
        message.ksn?.let {
            add("ksn".wrapWith(context), it.toString())
        }
        message.bdk_id?.let {
            add("bdk_id".wrapWith(context), it.toString())
        }
        return this
    }

    /**
     * Multipart version: every non-null scalar becomes its own text form-data part, named with the
     * same derived key as in the other two encodings.
     */
    public fun MultipartBody.Builder.addCreateGiftCardRequest(message: CreateGiftCardRequest,
                                                              context: String): MultipartBody.Builder {
        message.brand?.let {
            addFormDataPart("brand".wrapWith(context), it.toString())
        }
        message.magstripe?.let {
            addMagstripe(it, "magstripe".wrapWith(context))
        }
        message.number?.let {
            addFormDataPart("number".wrapWith(context), it.toString())
        }
        message.pin?.let {
            addFormDataPart("pin".wrapWith(context), it.toString())
        }
        return this
    }

    public fun MultipartBody.Builder.addMagstripe(message: CreateGiftCardRequest.Magstripe,
                                                  context: String): MultipartBody.Builder {
        message.encryption_data?.let {
            addEncryptionData(it, "encryption_data".wrapWith(context))
        }
        return this
    }

    public fun MultipartBody.Builder.addEncryptionData(message: CreateGiftCardRequest.Magstripe.EncryptionData,
                                                       context: String): MultipartBody.Builder {
        message.format?.let {
            addFormDataPart("format".wrapWith(context), it.toString())
        }
        message.track_2?.let {
            addTrack2(it, "track_2".wrapWith(context))
        }
        return this
    }

    /**
     * Calls the multipart overloads of the nested encoders, chosen by the receiver type, so the
     * whole tree lands in the same multipart builder.
     */
    public fun MultipartBody.Builder.addTrack2(message: CreateGiftCardRequest.Magstripe.EncryptionData.Track2,
                                               context: String): MultipartBody.Builder {
        message.encrypted_value?.let {
            addFormDataPart("encrypted_value".wrapWith(context), it.toString())
        }
        message.scheme?.let {
            addFormDataPart("scheme".wrapWith(context), it.toString())
        }
        message.dukpt?.let {
            addDukpt(it, "dukpt".wrapWith(context))
        }
        return this
    }

    /**
     * Writes ksn and then bdk_id as separate parts whenever they are non-null.
     */
    public fun MultipartBody.Builder.addDukpt(message: CreateGiftCardRequest.Magstripe.EncryptionData.Track2.Dukpt,
                                              context: String): MultipartBody.Builder {
        message.ksn?.let {
            addFormDataPart("ksn".wrapWith(context), it.toString())
        }
        message.bdk_id?.let {
            addFormDataPart("bdk_id".wrapWith(context), it.toString())
        }
        return this
    }

    /**
     * Compares this property reference for equality against the three listed properties. For
     * magstripe, number or pin the result is the marker string whatever the field holds, even
     * null, so the whole magstripe subtree is hidden too. Any other property, such as brand,
     * returns its real value.
     */
    public fun KProperty1<CreateGiftCardRequest, *>.getSanitizedProperty(message: CreateGiftCardRequest): Any? =
            if (this == CreateGiftCardRequest::magstripe || this == CreateGiftCardRequest::number ||
                    this == CreateGiftCardRequest::pin) {
                "__redacted__"
            } else {
                // Reads the property reflectively from the given message, so the result is
                // whatever that field currently holds, null included.
                this.get(message)
            }
}
