package com.stripe.jvmcore.restclient

/**
 * Blocks the calling thread for the given number of milliseconds.
 *
 * `REAL` is `Thread.sleep`; non-positive durations return immediately.
 */
fun interface Sleeper {
  fun sleep(millis: Long)

  companion object {
    val REAL: Sleeper =
      Sleeper { ms ->
        if (ms > 0) {
          try {
            Thread.sleep(ms)
          } catch (e: InterruptedException) {
            // Restores the interrupt flag that Thread.sleep cleared, so callers up the stack still
            // see it after the rethrow.
            Thread.currentThread().interrupt()
            throw e
          }
        }
      }
  }
}
