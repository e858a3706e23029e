package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate.UpdateComponent

/**
 * Used to simulate a software update for testing purposes.
 *
 * @property updateType The type of update that the reader is simulating
 * @property components The list of components the update contains
 */
class TestReaderUpdate(
    val updateType: TestReaderUpdateType,
    val components: Set<UpdateComponent>
) {
    /**
     * The kinds of update a simulated reader can present. random() matches on every kind plus null
     * in an exhaustive when, so adding a kind here will not compile until random() handles it.
     */
    enum class TestReaderUpdateType {
        AVAILABLE,
        REQUIRED,
        REQUIRED_OFFLINE,
        /**
         * Like LOW_BATTERY_SUCCEED_CONNECT, this kind is only built with an empty component set by
         * the factories below.
         */
        LOW_BATTERY,
        LOW_BATTERY_SUCCEED_CONNECT,
    }

    /**
     * Components are printed using the set's own string form, so the order follows the set that
     * was passed in.
     */
    override fun toString(): String {
        return "TestReaderUpdate{updateType=$updateType, components=$components}"
    }

    /**
     * Factories for each update kind. The constructor stays public, so a caller can also pair any
     * kind with any component set, including components on the low-battery kinds.
     */
    companion object {
        /**
         * Simulates an available software update.
         *
         * @param components the components required for the software update
         * @return a new [TestReaderUpdate] instance
         */
        @JvmStatic
        fun available(components: Set<UpdateComponent>) = TestReaderUpdate(TestReaderUpdateType.AVAILABLE, components)

        /**
         * Simulates a required software update.
         *
         * @param components the components required to update
         * @return a new [TestReaderUpdate] instance
         */
        @JvmStatic
        fun required(components: Set<UpdateComponent>) = TestReaderUpdate(TestReaderUpdateType.REQUIRED, components)

        /**
         * Simulates a required offline software update.
         *
         * @param components the components required to update
         * @return a new [TestReaderUpdate] instance
         */
        @JvmStatic
        fun requiredOffline(components: Set<UpdateComponent>) = TestReaderUpdate(TestReaderUpdateType.REQUIRED_OFFLINE, components)

        /**
         * Simulates a failed update due to low battery on the reader.
         *
         * This update does not require specific components to update.
         *
         * @return a new [TestReaderUpdate] instance
         */
        @JvmStatic
        fun lowBattery() = TestReaderUpdate(TestReaderUpdateType.LOW_BATTERY, emptySet())

        /**
         * Simulates a low-battery update failure where the connection still succeeds.
         *
         * This update does not require specific components to update.
         *
         * @return a new [TestReaderUpdate] instance
         */
        @JvmStatic
        fun lowBatterySucceedConnect() = TestReaderUpdate(TestReaderUpdateType.LOW_BATTERY_SUCCEED_CONNECT, emptySet())

        /**
         * Returns a random [TestReaderUpdate] of any type, or null. Types that take components use
         * [UpdateComponent.CONFIG] and [UpdateComponent.INCREMENTAL].
         */
        @JvmStatic
        fun random(): TestReaderUpdate? {
            // A fixed set is used for every kind that takes components, so random results differ
            // only in their kind.
            val components = setOf(UpdateComponent.CONFIG, UpdateComponent.INCREMENTAL)
            // Adding null to the five kinds gives six equally likely outcomes, so there is a one
            // in six chance of no update. The when has no else branch and stays exhaustive over
            // the kinds and null.
            return when (TestReaderUpdateType.entries.plus(null).random()) {
                TestReaderUpdateType.AVAILABLE -> available(components)
                TestReaderUpdateType.REQUIRED -> required(components)
                TestReaderUpdateType.REQUIRED_OFFLINE -> requiredOffline(components)
                // Low-battery kinds ignore the shared components and always come back with an
                // empty set.
                TestReaderUpdateType.LOW_BATTERY -> lowBattery()
                TestReaderUpdateType.LOW_BATTERY_SUCCEED_CONNECT -> lowBatterySucceedConnect()
                // Returning null means the simulated reader offers no update at all, so callers
                // must handle a null result.
                null -> null
            }
        }
    }
}
