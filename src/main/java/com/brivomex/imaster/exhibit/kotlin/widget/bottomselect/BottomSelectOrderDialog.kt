/*
 * Shows the same bottom-sheet row list as BottomSelectDialog, but with row views that can be
 * flagged, and flags each row whose text equals checkString. Tapping a row hands its text and the
 * dialog to the listener and then dismisses the sheet. Tapping outside closes it with no callback.
 */
package com.brivomex.imaster.exhibit.kotlin.widget.bottomselect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.brivomex.imaster.baselib.dialog.DialogItemClickListener
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.kotlin.widget.view.SelectLineBottomByOrderDialogView
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSelectOrderDialog {
    companion object {
        fun show(context: Context, contents: Array<String>, checkString: String, listener: DialogItemClickListener) {
            val dialog = BottomSheetDialog(context)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_select, null)
            val layout: LinearLayout = view.findViewById(R.id.layout_bottom_dialog)
            for (s in contents) {
                val selectView = SelectLineBottomByOrderDialogView(context)
                selectView.setData(s)
                // Marks the entry matching the current selection
                if (checkString == s) {
                    selectView.setView("true")
                }
                layout.addView(selectView)
                selectView.setOnClickListener { view -> handleItemClick(listener, dialog, selectView, view) }
            }

            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(view)
            dialog.show()
        }

        private fun handleItemClick(listener: DialogItemClickListener, dialog: BottomSheetDialog, selectView: SelectLineBottomByOrderDialogView, view: View) {
            listener.onItemClick(dialog, selectView.getContent())
            // This runs after the listener returns, so the listener sees the dialog still showing.
            dialog.dismiss()
        }
    }
}
