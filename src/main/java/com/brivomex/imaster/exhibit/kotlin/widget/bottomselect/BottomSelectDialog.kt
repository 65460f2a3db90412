/*
 * Shows a bottom sheet with one tappable row for each string in contents, in array order. Tapping
 * a row passes that row's text and the dialog to the listener, then dismisses the sheet. Each show
 * call builds a fresh dialog and keeps no state between calls.
 */
package com.brivomex.imaster.exhibit.kotlin.widget.bottomselect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.brivomex.imaster.baselib.dialog.DialogItemClickListener
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.kotlin.widget.view.SelectLineBottomDialogView
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSelectDialog {
    companion object {
        fun show(context: Context, contents: Array<String>, listener: DialogItemClickListener) {
            val dialog = BottomSheetDialog(context)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_select, null)
            val layout: LinearLayout = view.findViewById(R.id.layout_bottom_dialog)
            for (s in contents) {
                val selectView = SelectLineBottomDialogView(context)
                selectView.setData(s)
                layout.addView(selectView)
                selectView.setOnClickListener { view -> handleItemClick(listener, dialog, selectView, view) }
            }

            // Tapping outside closes the sheet without calling the listener.
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(view)
            dialog.show()
        }

        private fun handleItemClick(listener: DialogItemClickListener, dialog: BottomSheetDialog, selectView: SelectLineBottomDialogView, view: View) {
            listener.onItemClick(dialog, selectView.getContent())
            // The dismissal runs after the listener returns, so the listener receives a dialog
            // that is still showing.
            dialog.dismiss()
        }
    }
}
