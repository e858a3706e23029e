package com.alnodor.kiosk.setup

/**
 * Steps of the setup wizard; SetupFlow decides the transitions between them.
 */
enum class SetupStep { WIFI, UPDATE, ACTIVATE, READER, CONFIRM, HOME }
