/*
 * Shows a dropdown list of the given strings under an anchor view and reports which one the user
 * taps. The constructor copies the strings into items, sets the popup's size, offsets and
 * drawables, then builds adapter entries from items, so show() can be called as soon as
 * construction ends. A tap looks up the entry at that position, passes its name to the listener if
 * one is set, and then dismisses the popup. The listener is read only at tap time, so setting it
 * before or after show() both work.
 */
package com.brivomex.imaster.exhibit.kotlin.widget.popup

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ListPopupWindow
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.brivomex.imaster.baselib.utils.ClickUtils
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.search.adapter.ChooseSearchTypeAdapter
import com.liu.languagelib.LanguageUtils

class SearchTypePopupWindow(context: Context, anchorView: View, verOffset: Int, vararg datas: String) {
    private val popupWindow: ListPopupWindow = ListPopupWindow(context)
    private val items = ArrayList<String>()
    /**
     * Null until setChooseItemListener is called; a tap with no listener still dismisses the
     * popup.
     */
    private var chooseItemListener: ChooseItemListener? = null
    private var adapter: ChooseSearchTypeAdapter? = null

    interface ChooseItemListener {
        fun onItemChosen(content: String)
    }

    init {
        // Strings are kept in the order given, duplicates included; an empty vararg gives a popup
        // with no rows.
        for (item in datas) {
            items.add(item)
        }
        popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popupWindow.promptPosition = ListPopupWindow.POSITION_PROMPT_BELOW
        // The popup is 88dp wide for Chinese and 128dp for any other language.
        if (LanguageUtils.isChinese(context)) {
            popupWindow.width = ClickUtils.dp2px(context, 88f)
        } else {
            popupWindow.width = ClickUtils.dp2px(context, 128f)
        }
        popupWindow.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.shape_rect_gray_f6_bg))
        popupWindow.setListSelector(ContextCompat.getDrawable(context,R.drawable.selector_search_pop_item))
        popupWindow.anchorView = anchorView
        // Centres the popup under the anchor: a 200px popup over a 120px anchor gives -(80)/2 =
        // -40. The result depends on the anchor's measuredWidth at construction, which is 0 before
        // layout, giving half the popup width to the left.
        popupWindow.horizontalOffset = -(popupWindow.width - anchorView.measuredWidth) / 2
        popupWindow.verticalOffset = verOffset
        popupWindow.setOnItemClickListener { parent, view, position, id ->
            onItemClick(parent, view, position, id)
        }
        // Must run after items is filled, because buildItems reads items.
        adapter = ChooseSearchTypeAdapter(buildItems())
        popupWindow.setAdapter(adapter)
    }


    private fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        if (null != adapter) {
            // Reads the entry from the adapter rather than from items, so the name passed on is
            // the one actually shown at that position.
            val item = adapter!!.getItem(position) as ChooseSearchTypeAdapter.Entry
            if (null != chooseItemListener) {
                chooseItemListener!!.onItemChosen(item.name)
            }
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
    }

    fun show() {
        // Guarded so a second call while the popup is open does nothing.
        if (!popupWindow.isShowing) {
            popupWindow.show()
        }
    }

    /**
     * Wraps each string in its own Entry, one for one and in the same order.
     */
    private fun buildItems(): List<ChooseSearchTypeAdapter.Entry> {
        val entries = ArrayList<ChooseSearchTypeAdapter.Entry>()
        val size: Int = items.size
        var entry: ChooseSearchTypeAdapter.Entry
        var i = 0
        while (i < size) {
            entry = ChooseSearchTypeAdapter.Entry()
            entry.name = items[i]
            entries.add(entry)
            i++
        }
        return entries
    }

    fun setChooseItemListener(chooseItemInterface: ChooseItemListener) {
        this.chooseItemListener = chooseItemInterface
    }
}
