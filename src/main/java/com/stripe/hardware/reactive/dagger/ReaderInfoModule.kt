/*
 * Builds the single ReaderInfoRepository for the Dagger graph. It runs on the app-wide coroutine
 * scope with the IO dispatcher, and it gets a logger created for the repository's own class.
 */
package com.stripe.hardware.reactive.dagger

import com.stripe.hardware.reactive.ReaderInfoFetcher
import com.stripe.hardware.reactive.ReaderInfoHealthLogger
import com.stripe.hardware.reactive.ReaderInfoRepository
import com.stripe.jvmcore.dagger.AppScope
import com.stripe.jvmcore.dagger.IO
import com.stripe.logging.terminal.log.LoggerFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Provides [ReaderInfoRepository] for fetching reader info.
 */
@Module
object ReaderInfoModule {
    /**
     * Singleton scope means every injection point shares this one repository, so its scope wiring
     * and logger are set up once.
     */
    @Provides
    @Singleton
    fun provideReaderInfoRepository(
        @AppScope appScope: CoroutineScope,
        @IO io: CoroutineDispatcher,
        readerInfoFetcher: ReaderInfoFetcher,
        loggerFactory: LoggerFactory,
        readerInfoHealthLogger: ReaderInfoHealthLogger,
    ): ReaderInfoRepository {
        return ReaderInfoRepository(
            scope = appScope,
            io = io,
            readerInfoFetcher = readerInfoFetcher,
            logger = loggerFactory.create(ReaderInfoRepository::class),
            readerInfoHealthLogger = readerInfoHealthLogger,
        )
    }
}
