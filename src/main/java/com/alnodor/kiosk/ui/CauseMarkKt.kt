package com.alnodor.kiosk.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.MenuBook
import androidx.compose.material.icons.automirrored.outlined.ShowChart
import androidx.compose.material.icons.outlined.AccountBalance
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material.icons.outlined.LocalHospital
import androidx.compose.material.icons.outlined.Restaurant
import androidx.compose.material.icons.outlined.VolunteerActivism
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alnodor.kiosk.data.AppSettings

/**
 * Map a curated mark token to its Material `Icons.Outlined` vector, or null for any other token.
 * The caller tints the vector.
 */
fun causeMarkVector(icon: String): ImageVector? = when (icon) {
    "general" -> Icons.Outlined.AddCircleOutline
    "gift" -> Icons.Outlined.VolunteerActivism
    "building" -> Icons.Outlined.AccountBalance
    "people" -> Icons.Outlined.Groups
    "book" -> Icons.AutoMirrored.Outlined.MenuBook
    "meal" -> Icons.Outlined.Restaurant
    "health" -> Icons.Outlined.LocalHospital
    "growth" -> Icons.AutoMirrored.Outlined.ShowChart
    else -> null
}

/**
 * Render a Cause icon from its `icon` token.
 *
 * - [CauseIcons.isNone] → nothing is drawn.
 * - an image reference → a circular image loaded with [AsyncImage].
 * - a known mark token → the matching Material vector, tinted with [color].
 * - anything else → the token itself as text in [color].
 *
 * Images and vectors are decorative (`contentDescription = null`).
 */
@Composable
fun CauseMark(icon: String, color: Color, size: Dp = 36.dp) {
    // Order matters: the none check runs before the image check, and marks only get tried when
    // neither matches, so a blank token never reaches the text fallback.
    when {
        CauseIcons.isNone(icon) -> {
            // no icon at all
        }
        CauseIcons.isImage(icon) -> {
            val context = LocalContext.current
            // Keyed on the icon, so the settings read and URL resolution rerun only when the token
            // changes, not on every recomposition.
            val url = remember(icon) {
                CauseIcons.resolveCauseIconUrl(icon, AppSettings(context).backendBaseUrl)
            }
            AsyncImage(
                model = url,
                contentDescription = null,
                modifier = Modifier.size(size).clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
        }
        else -> {
            // The marks set and this mapping are kept separately, so a token present in only one
            // of them still falls through to text here.
            val vector = causeMarkVector(icon)
            if (vector != null) {
                Icon(
                    imageVector = vector,
                    contentDescription = null,
                    modifier = Modifier.size(size),
                    tint = color,
                )
            } else {
                // Unknown token — don't guess a glyph; show the token text instead.
                Text(text = icon, color = color)
            }
        }
    }
}
