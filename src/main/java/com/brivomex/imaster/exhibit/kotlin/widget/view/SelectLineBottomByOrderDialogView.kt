/*
 * A selectable row view that inflates its layout into itself and keeps a text view and a check
 * icon. setData sets the text. setView picks the row's look from a string: an empty string gives
 * grey text with the check hidden, and any other value gives theme-coloured text and check with
 * the check shown. getContent reads the displayed text back.
 */
package com.brivomex.imaster.exhibit.kotlin.widget.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.widget.IconFontTextView
import com.zhy.autolayout.AutoLinearLayout

class SelectLineBottomByOrderDialogView : AutoLinearLayout {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Every constructor ends here, so the children are bound exactly once; attachToRoot is
        // true, so the inflated root is this view.
        bindViews(LayoutInflater.from(context).inflate(R.layout.layout_bottom_by_order_dialog_select_view, this, true))
    }

    /**
     * Null until bindViews runs and stays null if the layout lacks the id; every use is null-safe.
     */
    var mSelectContent: TextView? = null
    var mSelectContentCheck: IconFontTextView? = null

    private fun bindViews(view: View?){
        mSelectContent = view?.findViewById(R.id.select_content)
        mSelectContentCheck = view?.findViewById(R.id.select_content_check)
    }

    fun setData(content: String?) {
        mSelectContent?.text = content
    }

    fun setView(content: String?) {
        // Only the empty string gives the unselected look; null is not equal to "", so null takes
        // the selected branch.
        if (content == "") {
            mSelectContent?.setTextColor(Color.parseColor("#424242"))
            mSelectContentCheck?.visibility = View.GONE
        } else {
            mSelectContent?.setTextColor(ThemeUtils.getThemeColor())
            mSelectContentCheck?.setTextColor(ThemeUtils.getThemeColor())
            mSelectContentCheck?.visibility = View.VISIBLE
        }
    }

    /**
     * If the text view is missing, Kotlin's toString on null returns the text "null", not an empty
     * string.
     */
    fun getContent() = mSelectContent?.text.toString()
}
