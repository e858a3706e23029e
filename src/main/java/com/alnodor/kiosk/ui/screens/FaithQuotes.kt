/*
 * Holds a fixed list of charity-and-wealth quotes, a function that decides which quote to show
 * next, and a composable that draws one. nextFaithQuote takes an optional pool and the quote now
 * on screen: a null pool falls back to the current quote or to a random entry of FAITH_QUOTES;
 * with a pool, the synced flag keeps the current quote while the pool still holds it, and
 * otherwise the injectable choose picks one. FaithQuoteHeader renders the chosen quote and its
 * source as one centered annotated Text.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.alnodor.kiosk.ui.theme.NunitoFamily
import com.alnodor.kiosk.ui.theme.TextPrimary

/**
 * Local fallback of eleven entries, read by nextFaithQuote only when the pool is null and neither
 * synced nor a current quote is set.
 */
val FAITH_QUOTES: List<FaithQuote> =
        listOf(
                FaithQuote(
                        "It is Allah alone who decreases and increases wealth",
                        "Qur'an 2:245  •  Surah Al-Baqarah"
                ),
                FaithQuote(
                        "Take from their wealth a charity by which you purify them and cause them increase",
                        "Qur'an 9:103  •  Surah At-Tawbah"
                ),
                FaithQuote(
                        "If you are grateful, I will surely increase you in favor",
                        "Qur'an 14:7  •  Surah Ibrahim"
                ),
                FaithQuote("Charity does not decrease wealth", "Sahih Muslim 2588"),
                FaithQuote(
                        "Eat of what Allah has provided for you, lawful and good, and be grateful",
                        "Qur'an 16:114  •  Surah An-Nahl"
                ),
                FaithQuote(
                        "Save yourself from Hell-fire even by giving half a date in charity",
                        "Sahih al-Bukhari 1417"
                ),
                FaithQuote(
                        "Give charity without delay, for it stands in the way of calamity",
                        "Mishkat al-Masabih 1887"
                ),
                FaithQuote(
                        "Spend, O son of Adam, and I shall spend on you",
                        "Sahih al-Bukhari 5352  •  Hadith Qudsi"
                ),
                FaithQuote(
                        "Whatever you donate will be paid back to you in full, and you will not be wronged",
                        "Qur'an 2:272  •  Surah Al-Baqarah"
                ),
                FaithQuote(
                        "Who will loan Allah a goodly loan, so He may multiply it many times over?",
                        "Qur'an 2:245  •  Surah Al-Baqarah"
                ),
                FaithQuote(
                        "You will never attain righteousness until you spend from that which you love",
                        "Qur'an 3:92  •  Surah Ali 'Imran"
                )
        )

/** Picks the next quote; [choose] selects one from a non-empty pool. */
fun nextFaithQuote(
        pool: List<FaithQuote>?,
        current: FaithQuote? = null,
        synced: Boolean = false,
        choose: (List<FaithQuote>) -> FaithQuote = { it.random() },
): FaithQuote? {
        // Without a pool, keep the current quote, or start from a random local one.
        val quotes = pool ?: return if (synced || current != null) current else FAITH_QUOTES.random()
        // A null pool and an empty pool are handled differently: with pool = null, synced = false
        // and current = null, the result is a random FAITH_QUOTES entry, but emptyList() returns
        // null even when current is set. The membership test below uses data-class equality, so a
        // pool entry matches only if both line and source are equal. When synced is false, choose
        // runs on every call, and the default random pick can return the same quote again.
        if (quotes.isEmpty()) return null
        // Once synced, keep the current quote while it is still in the pool.
        if (synced && current != null && quotes.any { it == current }) return current
        // Otherwise pick a new quote from the pool.
        return choose(quotes)
}

/**
 * Faith quote header: the quote line in bold, followed by its source in italics, centered
 * and limited to two lines with an ellipsis.
 *
 * [compact] uses the smaller fixed sizes (28sp/34sp/13sp) instead of the display typography.
 */
@Composable
fun FaithQuoteHeader(quote: FaithQuote, modifier: Modifier = Modifier, compact: Boolean = false) {
        // In compact mode the quote is a fixed 28sp with 34sp line height; otherwise both values
        // come from the theme's displaySmall style.
        val quoteSize = if (compact) 28.sp else MaterialTheme.typography.displaySmall.fontSize
        val lineHeight = if (compact) 34.sp else MaterialTheme.typography.displaySmall.lineHeight
        // The source stays smaller than the quote in both modes, at 13sp compact and 14sp
        // otherwise.
        val sourceSize = if (compact) 13.sp else 14.sp
        // One Text holding two spans lets the quote and its source wrap together and share the
        // two-line limit, so a long quote can push the source past line two, where the ellipsis
        // cuts it off.
        Text(
                buildAnnotatedString {
                        withStyle(
                                SpanStyle(
                                        color = TextPrimary,
                                        fontSize = quoteSize,
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = NunitoFamily,
                                )
                        ) { append(quote.line) }
                        // The source span is prefixed with a spaced em dash so it continues on the
                        // quote's last line rather than starting a new one; the Text-level
                        // lineHeight applies to both spans.
                        withStyle(
                                SpanStyle(
                                        color = Color.White.copy(alpha = 0.7f),
                                        fontSize = sourceSize,
                                        fontStyle = FontStyle.Italic,
                                        fontFamily = NunitoFamily,
                                )
                        ) { append("  —  ${quote.source}") }
                },
                modifier = modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                lineHeight = lineHeight,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
        )
}
