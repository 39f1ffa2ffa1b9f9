/*
 * setWaveform keeps the given array uncopied and calls invalidate; onDraw then gives each value an
 * equal slot across the width.
 */
package views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Draws one vertical bar for each value it is given, centred, scaled to the highest value.
 */
class WaveformView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint().apply { color = Color.rgb(63, 81, 181) }
    private var waveform = IntArray(0)

    fun setWaveform(values: IntArray) {
        waveform = values
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val highest = waveform.maxOrNull() ?: return
        val barWidth = width.toFloat() / waveform.size
        for ((index, value) in waveform.withIndex()) {
            // E.g. height 200, highest 50, value 25: half = 100 × 25 / 50 = 50, a bar from 50 to
            // 150; coerceAtLeast(1) stops a zero highest giving NaN or infinite bars.
            val half = height / 2f * value / highest.coerceAtLeast(1)
            val left = index * barWidth
            canvas.drawRect(left + barWidth / 4, height / 2f - half, left + barWidth * 3 / 4, height / 2f + half, paint)
        }
    }
}
