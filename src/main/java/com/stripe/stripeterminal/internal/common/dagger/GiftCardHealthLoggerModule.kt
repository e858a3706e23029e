/*
 * Dagger module that builds the gift card health loggers. Two HealthLogger instances share
 * GiftCardDomain: one is scoped to discrete events and the other to stages. They are combined into
 * the single GiftCardHealthLogger that this module exposes. Their full generic types keep the two
 * bindings distinct, so Dagger needs no qualifier to tell them apart.
 */
package com.stripe.stripeterminal.internal.common.dagger

import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.jvmcore.logging.HealthLoggerBuilder
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard.GiftCardDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard.StageScope
import com.stripe.stripeterminal.internal.common.log.DefaultGiftCardHealthLogger
import com.stripe.stripeterminal.internal.common.log.GiftCardHealthLogger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal object GiftCardHealthLoggerModule {
    /**
     * The domain setter puts the gift card domain in gift_card and the scope setter puts the
     * discrete scope in discrete. The builder is chained domain first, then scope, then built.
     */
    @Provides
    @Singleton
    fun provideGiftCardHealthDiscreteLogger(
        healthLoggerBuilder: HealthLoggerBuilder
    ): HealthLogger<GiftCardDomain, GiftCardDomain.Builder, DiscreteScope, DiscreteScope.Builder> {
        return healthLoggerBuilder
            .DomainedBuilder(
                domainClass = GiftCardDomain::class.java,
                domainBuilderClass = GiftCardDomain.Builder::class.java,
                domainSetter = { domain ->
                    gift_card = domain
                }
            )
            .ScopedBuilder(
                scopeClass = DiscreteScope::class.java,
                scopeBuilderClass = DiscreteScope.Builder::class.java,
                scopeSetter = { scope ->
                    discrete = scope
                }
            ).build()
    }

    /**
     * Same chain as the discrete logger, except the scope is StageScope and is written to stage.
     */
    @Provides
    @Singleton
    fun provideGiftCardHealthStageLogger(
        healthLoggerBuilder: HealthLoggerBuilder
    ): HealthLogger<GiftCardDomain, GiftCardDomain.Builder, StageScope, StageScope.Builder> {
        return healthLoggerBuilder
            .DomainedBuilder(
                domainClass = GiftCardDomain::class.java,
                domainBuilderClass = GiftCardDomain.Builder::class.java,
                domainSetter = { domain ->
                    gift_card = domain
                }
            )
            .ScopedBuilder(
                scopeClass = StageScope::class.java,
                scopeBuilderClass = StageScope.Builder::class.java,
                scopeSetter = { scope ->
                    stage = scope
                }
            ).build()
    }

    /**
     * Both loggers arrive as the singletons above, matched only by their type arguments.
     */
    @Provides
    @Singleton
    fun provideGiftCardHealthLogger(
        giftCardHealthDiscreteLogger: HealthLogger<GiftCardDomain, GiftCardDomain.Builder, DiscreteScope, DiscreteScope.Builder>,
        giftCardHealthStageLogger: HealthLogger<GiftCardDomain, GiftCardDomain.Builder, StageScope, StageScope.Builder>
    ): GiftCardHealthLogger = DefaultGiftCardHealthLogger(
        discreteLogger = giftCardHealthDiscreteLogger,
        stageLogger = giftCardHealthStageLogger
    )
}
