/*
 * Builds the resource repository graph. ProxyResourceRepository combines the direct router with a
 * remote-reader repository and is exposed as ResourceRepository through Bindings. The
 * remote-reader side authenticates through ActivationAuthRepository, which draws on connection
 * tokens, locally stored session tokens and the simulated offline setting. Local session token
 * storage needs a database, a cipher and a key; if obtaining any of them throws, a no-op
 * repository is used instead.
 */
package com.stripe.stripeterminal.dagger

import com.stripe.activate.ReaderActivationInfoProvider
import com.stripe.jvmcore.dagger.IO
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.jvmcore.offlinemode.storage.OfflineKeyValueStore
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.logwriter.LogWriter
import com.stripe.offlinemode.cipher.LocalSessionTokenCipher
import com.stripe.offlinemode.cipher.OfflineAesKeyProvider
import com.stripe.offlinemode.cipher.OfflineCipherProvider
import com.stripe.offlinemode.helpers.OfflineConfigHelper
import com.stripe.offlinemode.simoffline.SimulatedOfflineModeRepository
import com.stripe.offlinemode.storage.OfflineDatabaseProvider
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain
import com.stripe.stripeterminal.internal.common.ActiveConnectionTypeProvider
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.api.ApiClient
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory
import com.stripe.stripeterminal.internal.common.remotereadercontrollers.ProxyRemoteReaderController
import com.stripe.stripeterminal.internal.common.resourcerepository.ActivationAuthRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.AndroidLocalSessionTokenRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.DefaultActivationAuthRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.DirectResourceRepositoryRouter
import com.stripe.stripeterminal.internal.common.resourcerepository.LocalSessionTokenRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.NoopLocalSessionTokenRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.OnlineDirectResourceRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.ProxyResourceRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.RemoteReaderResourceRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.ResourceRepository
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository
import com.stripe.transaction.ChargeAttemptManager
import com.stripe.transaction.TransactionRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module(
    includes = [
        ResourceRepositoryModule.Bindings::class,
    ],
)
internal object ResourceRepositoryModule {
    /**
     * The constructor takes the direct router first and the remote repository second, the reverse
     * of this parameter list.
     */
    @Provides
    @Singleton
    fun provideProxyResourceRepository(
        remoteReaderResourceRepository: RemoteReaderResourceRepository,
        directResourceRepository: DirectResourceRepositoryRouter
    ) = ProxyResourceRepository(directResourceRepository, remoteReaderResourceRepository)

    /**
     * The remote repository gets the singleton ActivationAuthRepository built below, the same
     * instance any other consumer receives.
     */
    @Provides
    @Singleton
    fun provideRemoteReaderResourceRepository(
        proxyRemoteReaderController: ProxyRemoteReaderController,
        activationAuthRepository: ActivationAuthRepository,
        loggerFactory: LoggerFactory,
    ) = RemoteReaderResourceRepository(
        proxyReaderController = proxyRemoteReaderController,
        activationAuthRepository = activationAuthRepository,
        loggerFactory = loggerFactory,
    )

    /**
     * Arguments pass through unchanged by name, so adding a dependency means editing both the
     * parameter list and the call. The dispatcher injected is the IO-qualified one.
     */
    @Provides
    @Singleton
    fun provideOnlineDirectResourceRepository(
        apiClient: ApiClient,
        chargeAttemptManager: ChargeAttemptManager,
        statusManager: TerminalStatusManager,
        transactionRepository: TransactionRepository,
        connectionTokenRepository: ConnectionTokenRepository,
        apiRequestFactory: ApiRequestFactory,
        offlineConfigHelper: OfflineConfigHelper,
        offlineDiscreteLogger: HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder>,
        logWriter: LogWriter,
        @IO dispatcher: CoroutineDispatcher,
        readerActivationInfoProvider: ReaderActivationInfoProvider,
        activeConnectionTypeProvider: ActiveConnectionTypeProvider,
        loggerFactory: LoggerFactory,
    ) = OnlineDirectResourceRepository(
        apiClient = apiClient,
        chargeAttemptManager = chargeAttemptManager,
        statusManager = statusManager,
        transactionRepository = transactionRepository,
        connectionTokenRepository = connectionTokenRepository,
        apiRequestFactory = apiRequestFactory,
        offlineConfigHelper = offlineConfigHelper,
        offlineDiscreteLogger = offlineDiscreteLogger,
        logWriter = logWriter,
        dispatcher = dispatcher,
        readerActivationInfoProvider = readerActivationInfoProvider,
        activeConnectionTypeProvider = activeConnectionTypeProvider,
        loggerFactory = loggerFactory,
    )

    /**
     * Returns the interface type so the provider can fall back to a different implementation on
     * failure. Being a singleton, that choice is made once per component and then kept.
     */
    @Provides
    @Singleton
    fun provideLocalSessionTokenRepository(
        offlineDatabaseProvider: OfflineDatabaseProvider,
        cipherProvider: OfflineCipherProvider,
        keyProvider: OfflineAesKeyProvider,
        offlineKeyValueStore: OfflineKeyValueStore,
        loggerFactory: LoggerFactory
    ): LocalSessionTokenRepository {
        // With a delegated property, getValue runs when the variable is read, and that first
        // happens inside the try at localSessionTokenDao(). So an exception raised while obtaining
        // the database also lands in the catch.
        val offlineDatabase by offlineDatabaseProvider
        // Created before the try so the catch block can use it.
        val logger = loggerFactory.create(AndroidLocalSessionTokenRepository::class)
        return try {
            // Cipher and key are fetched eagerly here. Any exception from either provider then
            // surfaces now and selects the fallback, rather than reaching callers later.
            val cipher = cipherProvider.get()
            val key = keyProvider.get()
            AndroidLocalSessionTokenRepository(
                localSessionTokenDao = offlineDatabase.localSessionTokenDao(),
                localSessionTokenCipher = LocalSessionTokenCipher(
                    cipher,
                    key
                ),
                offlineKeyValueStore = offlineKeyValueStore,
                logger = logger
            )
        } catch (e: Exception) {
            // Only Exception is caught, so Errors still propagate out of this provider.
            logger.w(e, "Failed to initialize LocalSessionTokenRepository, local session tokens will be unavailable")
            NoopLocalSessionTokenRepository()
        }
    }

    /**
     * The offline mode is passed as a lambda, so the repository reads
     * simulatedOfflineModeRepository.configuration each time it calls it, not once at
     * construction. A later configuration change is therefore seen.
     */
    @Provides
    @Singleton
    fun provideActivationAuthRepository(
        connectionTokenRepository: ConnectionTokenRepository,
        localSessionTokenRepository: LocalSessionTokenRepository,
        simulatedOfflineModeRepository: SimulatedOfflineModeRepository,
        loggerFactory: LoggerFactory,
    ): ActivationAuthRepository = DefaultActivationAuthRepository(
        connectionTokenRepository = connectionTokenRepository,
        localSessionTokenRepository = localSessionTokenRepository,
        sdkOfflineModeProvider = { simulatedOfflineModeRepository.configuration.sdkOfflineMode },
        loggerFactory = loggerFactory,
    )

    @Module
    internal interface Bindings {
        // Requests for ResourceRepository receive the singleton proxy, so callers asking for the
        // interface do not choose between direct and remote themselves.
        @Binds
        fun bindResourceRepository(proxyResourceRepository: ProxyResourceRepository): ResourceRepository
    }
}
