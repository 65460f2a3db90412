/*
 * Small drawing helpers. createPaint and initPaint set up a reset, anti-aliased fill paint,
 * highlightCanvas floods a canvas green when enabled, and hasFlag tests bit flags.
 */
package com.brivomex.imaster.exhibit.kotlin.paint

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

fun <T : View> T.createPaint(colorString: String? = null, colorInt: Int? = null): Paint {
    return Paint().also { it.initPaint(colorString, colorInt) }
}

fun Paint.initPaint(colorString: String? = null, colorInt: Int? = null) {
    // reset comes first so that a reused Paint drops earlier settings. colorInt wins over
    // colorString, and when both are null the paint is white.
    this.reset()
    //前景色
    color = colorInt ?: Color.parseColor(colorString ?: "#FFFFFF")
    //抗锯齿
    isAntiAlias = true
    //设置画笔的样式
    style = Paint.Style.FILL
    //设置画笔的宽度
    strokeWidth = 0f
}

fun Canvas.highlightCanvas(enabled: Boolean) {
    if(enabled) {
        drawColor(Color.GREEN)
    }
}

/**
 * True when every bit of flag is set in flags. For example, flags 0b110 with flag 0b010 gives
 * true, and flag 0 always gives true.
 */
fun hasFlag(flags: Int, flag: Int) = (flag or flags) == flags
