/*
 * Reads the theme's skin_startColor attribute, wraps a string in a bold font tag in that color,
 * and parses such HTML markup into styled text.
 */
package valvilia.smartmusic.musicplayer.extensions

import android.content.Context
import android.util.TypedValue

import androidx.core.text.HtmlCompat

import valvilia.smartmusic.musicplayer.R

fun Context.getColorPrimary(): Int {
    val typedValue = TypedValue()
    this.theme.resolveAttribute(R.attr.skin_startColor, typedValue, true)
    return typedValue.data
}

fun String.addColor(context: Context): String {
    // Masking with 0xFFFFFF drops the alpha byte, so 0xFF3366CC is written as #3366CC, the
    // six-digit form a font tag accepts.
    val hexColor = String.format("#%06X", 0xFFFFFF and context.getColorPrimary())
    return "<font color=\"$hexColor\"><b>$this</b></font>"
}

fun String.htmlFormat(): CharSequence {
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
