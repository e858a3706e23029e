/*
 * Draws a rounded, gradient-filled bar with three weighted areas: Hijri and Gregorian dates, a row
 * of prayer chips, and a countdown panel for the next prayer. A remembered clock value is
 * refreshed about once a second, and each refresh recomputes the next prayer, the current prayer,
 * the chip states and the countdown. prayerLook turns a prayer name into an icon and colors, which
 * are shared by the chips and the countdown panel. PrayerChip draws a single slot. Its look is set
 * by the next, now and past flags that the bar works out for that slot.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Brightness5
import androidx.compose.material.icons.filled.Brightness6
import androidx.compose.material.icons.filled.Nightlight
import androidx.compose.material.icons.filled.NightsStay
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material.icons.filled.WbTwilight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alnodor.kiosk.data.models.PrayerSchedule
import com.alnodor.kiosk.data.models.formatCountdown
import com.alnodor.kiosk.data.models.formatPrayerClock
import com.alnodor.kiosk.ui.theme.NunitoFamily
import com.alnodor.kiosk.ui.theme.TextPrimary

import kotlinx.coroutines.delay

/**
 * accent tints icons and borders. wash fills the vertical gradients behind each chip and behind
 * the countdown panel.
 */
private data class PrayerLook(
    val icon: ImageVector,
    val accent: Color,
    val wash: Color,
)

/**
 * The name must match exactly, including case. Any other string, including every name not listed
 * here, gets the look in the else branch.
 */
private fun prayerLook(name: String): PrayerLook = when (name) {
    "Fajr" -> PrayerLook(Icons.Filled.Nightlight, Color(0xFFB388FF), Color(0xFF4A148C))
    "Sunrise" -> PrayerLook(Icons.Filled.WbTwilight, Color(0xFFFFAB40), Color(0xFFE65100))
    "Dhuhr" -> PrayerLook(Icons.Filled.WbSunny, Color(0xFFFFD54F), Color(0xFFF57F17))
    "Asr" -> PrayerLook(Icons.Filled.Brightness5, Color(0xFFFFB74D), Color(0xFFEF6C00))
    "Maghrib" -> PrayerLook(Icons.Filled.Brightness6, Color(0xFFFF8A65), Color(0xFFBF360C))
    else -> PrayerLook(Icons.Filled.NightsStay, Color(0xFF82B1FF), Color(0xFF1A237E))
}

/**
 * A null schedule shows only a loading line. Once a schedule is present, every time-dependent
 * value below is read from the same nowMs snapshot.
 */
@Composable
fun PrayerTimesBar(
    schedule: PrayerSchedule?,
    modifier: Modifier = Modifier,
) {
    // remember keeps this state across recompositions. Each write to longValue makes the
    // composable recompose, so the countdown and chip states stay current.
    val nowMs = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // Keyed on schedule, so a new schedule cancels the loop and starts it again, and the time is
    // set right away. The loop ends only when this composable leaves composition.
    LaunchedEffect(schedule) {
        while (true) {
            nowMs.longValue = System.currentTimeMillis()
            // The wall clock is read again on every pass rather than adding one second each time,
            // so a late tick does not build up error in the shown time.
            delay(1_000)
        }
    }

    val shape = RoundedCornerShape(18.dp)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFF1A237E),
                        Color(0xFF0D47A1),
                        Color(0xFF00695C),
                        Color(0xFF0D47A1),
                    ),
                ),
            )
            .border(
                width = 1.5.dp,
                color = Color(0x66FFFFFF),
                shape = shape,
            )
            .padding(horizontal = 14.dp, vertical = 8.dp),
    ) {
        // return@Box leaves only the Box content lambda. The ticking effect keeps running while
        // the placeholder is shown.
        if (schedule == null) {
            Text(
                text = "Loading prayer times…",
                modifier = Modifier.fillMaxWidth(),
                color = TextPrimary.copy(alpha = 0.75f),
                fontSize = 16.sp,
                fontFamily = NunitoFamily,
                textAlign = TextAlign.Center,
            )
            return@Box
        }

        // The countdown is the next slot's epochMs minus now. For example, a slot 90,000 ms ahead
        // passes 90,000 to formatCountdown.
        val slot = schedule.nextPrayer(nowMs.longValue)
        val countdown = formatCountdown(slot.epochMs - nowMs.longValue)
        val currentName = schedule.currentPrayerName(nowMs.longValue)
        val look = prayerLook(slot.name)

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weights 1.25, 3.5 and 1.15 add up to 5.9. After the 10dp gaps, this gives the
            // date about 21% of the width, the chips about 59% and the countdown about 19%.
            Column(modifier = Modifier.weight(1.25f)) {
                // Falls back to the Arabic weekday when no Arabic date is available.
                val arabicDate = schedule.hijriArabicDate.ifBlank {
                    schedule.hijriArabicWeekday
                }
                // Kept to one line with an ellipsis, so a long Arabic date cannot push the rows
                // below it out of place.
                Text(
                    text = arabicDate,
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = NunitoFamily,
                    lineHeight = 26.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = schedule.hijriLabel,
                    color = Color(0xFFFFD54F),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = NunitoFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // There is no overflow setting here, unlike the lines above, so a long Gregorian
                // label is cut off at one line with no ellipsis.
                Text(
                    text = schedule.gregorianLabel,
                    color = Color.White.copy(alpha = 0.8f),
                    fontSize = 12.sp,
                    fontFamily = NunitoFamily,
                    maxLines = 1,
                )
            }
            Row(
                modifier = Modifier.weight(3.5f),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Every chip gets weight 1, so all slots share the 3.5 portion equally whatever
                // their text length.
                val slots = schedule.displaySlots(nowMs.longValue)
                // isNext needs both the name and epochMs to match the next slot. A slot with the
                // same name at a different time is therefore not marked next. Slots with isPrayer
                // false can never be next or now.
                slots.forEach { prayerSlot ->
                    val isNext = prayerSlot.isPrayer &&
                        prayerSlot.name == slot.name && prayerSlot.epochMs == slot.epochMs
                    // Excluding isNext means no chip is ever flagged both NEXT and NOW.
                    val isNow = prayerSlot.isPrayer &&
                        prayerSlot.name == currentName &&
                        !isNext
                    // This depends only on time, so a NOW chip whose start has already passed is
                    // also past. It keeps its bright background and border but its icon and text
                    // are dimmed.
                    val isPast = prayerSlot.epochMs < nowMs.longValue && !isNext
                    // The time is formatted in schedule.zoneId, not the device's zone.
                    PrayerChip(
                        modifier = Modifier.weight(1f),
                        name = prayerSlot.name,
                        time = formatPrayerClock(prayerSlot.epochMs, schedule.zoneId),
                        look = prayerLook(prayerSlot.name),
                        isNext = isNext,
                        isNow = isNow,
                        isPast = isPast,
                    )
                }
            }
            // Colored from the next prayer's look, so its background and border change when the
            // next slot moves on.
            Column(
                modifier = Modifier
                    .weight(1.15f)
                    .clip(RoundedCornerShape(14.dp))
                    .background(
                        Brush.verticalGradient(
                            listOf(look.wash.copy(alpha = 0.85f), look.wash),
                        ),
                    )
                    .border(
                        1.5.dp,
                        look.accent,
                        RoundedCornerShape(14.dp),
                    )
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = look.icon,
                        contentDescription = slot.name,
                        modifier = Modifier.size(16.dp),
                        tint = look.accent,
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // Two spaces separate the words. For example, "Maghrib" becomes "NEXT
                    // MAGHRIB".
                    Text(
                        text = "NEXT  ${slot.name.uppercase()}",
                        color = look.accent,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = NunitoFamily,
                        maxLines = 1,
                    )
                }
                Text(
                    text = countdown,
                    color = Color.White,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = NunitoFamily,
                    letterSpacing = 0.4.sp,
                    lineHeight = 28.sp,
                )
            }
        }
    }
}

/**
 * Draws one slot as a column of icon, label and time. The next and now flags decide the background
 * and border strength, and the past flag lowers the alpha of the icon and text.
 */
@Composable
private fun PrayerChip(
    name: String,
    time: String,
    look: PrayerLook,
    isNext: Boolean,
    isNow: Boolean,
    isPast: Boolean,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(12.dp)
    // For past chips, this 0.42 alpha is applied to the icon tint and the name line. The time line
    // below uses its own 0.55.
    val base = if (isPast) 0.42f else 1f
    // A chip that is next or now gets a nearly opaque wash. Any other chip uses 0.55 to 0.35
    // alpha.
    val background = when {
        // Chips that are neither next nor current get a fainter wash.
        !isNext && !isNow ->
            Brush.verticalGradient(
                listOf(look.wash.copy(alpha = 0.55f), look.wash.copy(alpha = 0.35f)),
            )
        else ->
            Brush.verticalGradient(
                listOf(look.wash.copy(alpha = 0.95f), look.wash),
            )
    }
    val borderColor = when {
        isNext || isNow -> look.accent
        else -> look.accent.copy(alpha = 0.45f)
    }

    Column(
        modifier = modifier
            .clip(shape)
            .background(background)
            .border(1.5.dp, borderColor, shape)
            .padding(horizontal = 3.dp, vertical = 5.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            imageVector = look.icon,
            contentDescription = name,
            modifier = Modifier.size(20.dp),
            tint = look.accent.copy(alpha = base),
        )
        // NEXT is checked first, so it wins if a caller sets both flags.
        val label = when {
            isNext -> "NEXT"
            isNow -> "NOW"
            else -> null
        }
        // listOfNotNull drops a null label, so plain chips show only the name. Flagged chips read,
        // for example, "NEXT  Asr".
        Text(
            text = listOfNotNull(label, name).joinToString("  "),
            color = Color.White.copy(alpha = base),
            fontSize = 11.sp,
            fontWeight = FontWeight.Black,
            fontFamily = NunitoFamily,
            letterSpacing = 0.2.sp,
            maxLines = 1,
        )
        // A past time stays a little brighter (0.55) than the dimmed name line above it (0.42).
        Text(
            text = time,
            color = Color.White.copy(alpha = if (isPast) 0.55f else 1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Black,
            fontFamily = NunitoFamily,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            maxLines = 1,
        )
    }
}
