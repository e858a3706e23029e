package com.stripe.stripeterminal.external.models

/**
 * Marks API that is still experimental in the SDK.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SdkExperimental
