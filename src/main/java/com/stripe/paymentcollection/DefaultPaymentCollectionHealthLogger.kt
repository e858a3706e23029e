/*
 * Counts payment-collection milestones in two health-logging domains at once. The constructor uses
 * the injected builder twice to build two typed loggers: one puts its payments scope under a bbpos
 * domain, and the other puts it under a reader domain. onEvent maps each Event case to a counter
 * field of the same name and calls incrementCounter on both loggers, so each event is recorded
 * once per domain.
 */
package com.stripe.paymentcollection

import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.jvmcore.logging.HealthLoggerBuilder
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos.BbposDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos.PaymentsScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.reader.ReaderDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.reader.PaymentsScope as ReaderPaymentsScope

internal class DefaultPaymentCollectionHealthLogger(
  healthLoggerBuilder: HealthLoggerBuilder,
) : PaymentCollectionHealthLogger {
  /**
   * The DomainedBuilder lambda assigns the domain object to the bbpos field and the ScopedBuilder
   * lambda assigns the scope to payments, so these counters sit under bbpos and then payments;
   * build() is called only after both are set.
   */
  private val bbposDomainHealthLogger: HealthLogger<BbposDomain, BbposDomain.Builder, PaymentsScope, PaymentsScope.Builder> =
    healthLoggerBuilder
      .DomainedBuilder(BbposDomain::class.java, BbposDomain.Builder::class.java) {
        bbpos = it
      }
      .ScopedBuilder(PaymentsScope::class.java, PaymentsScope.Builder::class.java) {
        payments = it
      }
      .build()

  /**
   * This is the same chain as above for the reader domain, whose field is reader_; the reader
   * package's PaymentsScope is imported as ReaderPaymentsScope because its simple name clashes
   * with the bbpos one.
   */
  private val readerDomainHealthLogger: HealthLogger<ReaderDomain, ReaderDomain.Builder, ReaderPaymentsScope, ReaderPaymentsScope.Builder> =
    healthLoggerBuilder
      .DomainedBuilder(ReaderDomain::class.java, ReaderDomain.Builder::class.java) {
        reader_ = it
      }
      .ScopedBuilder(ReaderPaymentsScope::class.java, ReaderPaymentsScope.Builder::class.java) {
        payments = it
      }
      .build()

  override fun onEvent(event: PaymentCollectionHealthLogger.Event) {
    // Each branch updates the bbpos logger first and then the reader logger, setting the same
    // counter field name in both scopes. A new Event case needs a branch that sets its matching
    // field on both loggers, or the two domains' counts will diverge.
    when (event) {
      PaymentCollectionHealthLogger.Event.FinalConfirm -> {
        bbposDomainHealthLogger.incrementCounter { final_confirm = it }
        readerDomainHealthLogger.incrementCounter { final_confirm = it }
      }

      PaymentCollectionHealthLogger.Event.HandleAuthorisationResponse -> {
        bbposDomainHealthLogger.incrementCounter { handle_authorisation_response = it }
        readerDomainHealthLogger.incrementCounter { handle_authorisation_response = it }
      }

      PaymentCollectionHealthLogger.Event.SelectAccountType -> {
        bbposDomainHealthLogger.incrementCounter { select_account_type = it }
        readerDomainHealthLogger.incrementCounter { select_account_type = it }
      }

      PaymentCollectionHealthLogger.Event.SelectApplication -> {
        bbposDomainHealthLogger.incrementCounter { select_application = it }
        readerDomainHealthLogger.incrementCounter { select_application = it }
      }

      PaymentCollectionHealthLogger.Event.StartReader -> {
        bbposDomainHealthLogger.incrementCounter { start_reader = it }
        readerDomainHealthLogger.incrementCounter { start_reader = it }
      }
    }
  }
}
