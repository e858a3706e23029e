/*
 * Aliases the JVM OutOfMemoryError under an internal name in this package.
 */
package com.stripe.loggingmodels

internal typealias OutOfMemoryError = java.lang.OutOfMemoryError
