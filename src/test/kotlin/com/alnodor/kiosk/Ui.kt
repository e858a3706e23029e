package com.alnodor.kiosk

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Drives a Compose activity under Robolectric through its semantics tree. */
class Ui(private val activity: Activity) {
    private val decor: View get() = activity.window.decorView


    /** Lets real background threads (HTTP) and the paused main looper run for [ms]. */
    fun run(ms: Long) {
        var left = ms
        while (left > 0) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            left -= 50
        }
    }

    private fun roots(v: View): List<RootForTest> =
        (if (v is RootForTest) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    // Measured and laid out first, as Compose's own test rule does, so lazy lists show their items.
    private fun windows() = listOf(decor) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    private fun all() = windows().flatMap { roots(it) }.onEach { it.measureAndLayoutForTest() }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun SemanticsNode.texts() =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    fun texts(): List<String> = all().flatMap { it.texts() }

    fun has(text: String) = texts().any { it.contains(text) }

    /** Waits up to [ms] for a text containing [text]; true when it shows. */
    fun waitFor(text: String, ms: Long = 10_000): Boolean {
        var left = ms
        while (left > 0 && !has(text)) { run(200); left -= 200 }
        return has(text)
    }

    /** Clicks the innermost clickable node that holds [text]. */
    fun click(text: String) {
        val node = all().filter { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && nodes(n).any { c -> c.texts().any { it.contains(text) } }
        }.minByOrNull { nodes(it).size } ?: error("nothing clickable shows \"$text\": ${texts()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        run(300)
    }

    /** Types [value] into the editable field that shows [label]. */
    fun type(label: String, value: String) {
        val node = all().filter { n ->
            n.config.getOrNull(SemanticsActions.SetText) != null && nodes(n).any { c -> c.texts().any { it.contains(label) } }
        }.minByOrNull { nodes(it).size } ?: error("no field \"$label\": ${texts()}")
        node.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(value))
        run(300)
    }

    /** Presses on the node that shows [text] for [ms], as a finger held still would: no event between down and up. */
    fun hold(text: String, ms: Long = 700) {
        val node = all().lastOrNull { n -> n.texts().any { it.contains(text) } } ?: error("no \"$text\": ${texts()}")
        val at = node.boundsInWindow.center
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int) = decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0))
        touch(MotionEvent.ACTION_DOWN)
        run(ms)
        touch(MotionEvent.ACTION_UP)
        run(300)
    }

    fun screenshot(file: File) {
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        file.parentFile?.mkdirs()
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
