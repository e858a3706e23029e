package com.stripe.hardware.reactive.dagger

import dagger.Module

/**
 * Module that groups the reader management dependencies.
 */
@Module(includes = [ReaderConfigurationModule::class])
object ReaderManagementModule
