/*
 * Stand-in for androidx.compose.ui:ui-text-google-fonts, which Maven Central does not serve.
 * Only what ui/theme/Type.kt calls: GoogleFont(name), GoogleFont.Provider(...) and
 * Font(googleFont, provider, weight). Instead of downloading from a fonts provider, the font is
 * loaded from the app's own font resource of the requested name ("Nunito" -> R.font.nunito).
 */
package androidx.compose.ui.text.googlefonts

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.ArrayRes
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.AndroidFont
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight

class GoogleFont(val name: String) {
    class Provider(
        val providerAuthority: String,
        val providerPackage: String,
        @ArrayRes val certificates: Int,
    )
}

fun Font(
    googleFont: GoogleFont,
    fontProvider: GoogleFont.Provider,
    weight: FontWeight = FontWeight.W400,
    style: FontStyle = FontStyle.Normal,
): androidx.compose.ui.text.font.Font = ResourceNamedFont(googleFont.name, weight, style)

@OptIn(ExperimentalTextApi::class)
private class ResourceNamedFont(
    val name: String,
    override val weight: FontWeight,
    override val style: FontStyle,
) : AndroidFont(FontLoadingStrategy.Blocking, Loader, FontVariation.Settings()) {

    private object Loader : TypefaceLoader {
        override fun loadBlocking(context: Context, font: AndroidFont): Typeface? {
            val res = context.resources
            val id = res.getIdentifier(
                (font as ResourceNamedFont).name.lowercase().replace(' ', '_'),
                "font",
                context.packageName,
            )
            return if (id == 0) null else res.getFont(id)
        }

        override suspend fun awaitLoad(context: Context, font: AndroidFont): Typeface? =
            loadBlocking(context, font)
    }
}
