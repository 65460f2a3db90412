/*
 * A row view that inflates its layout into itself and exposes one text view. setData writes the
 * text, and getContent reads it back.
 */
package com.brivomex.imaster.exhibit.kotlin.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.brivomex.imaster.exhibit.R
import com.zhy.autolayout.AutoLinearLayout

/**
 * @package:com.brivomex.imaster.exhibit.kotlin.widget.view
 */
class SelectLineBottomDialogView : AutoLinearLayout {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Every constructor chains here, so the layout is inflated and bound once.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        bindViews(LayoutInflater.from(context).inflate(R.layout.layout_bottom_dialog_select_view, this, true))
    }

    var mSelectContent: TextView? = null

    private fun bindViews(view: View?){
        mSelectContent = view?.findViewById(R.id.select_content)
    }

    fun setData(content: String?) {
        mSelectContent?.text = content
    }

    /**
     * If the text view is missing, the result is the text "null", because Kotlin's toString on
     * null gives that.
     */
    fun getContent() = mSelectContent?.text.toString()
}
