/*
 * Builds a modal loading dialog from the progress bar layout; the caller shows it and dismisses
 * it.
 */
package com.dorrolia.map.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.dorrolia.map.databinding.DialogProgressBarBinding

object ProgressDialog {
    fun progressDialog(activity: Activity): Dialog {
        val dialog = Dialog(activity)
        dialog.setContentView(DialogProgressBarBinding.inflate(activity.layoutInflater).root)
        // A transparent window background leaves only the layout itself visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        return dialog
    }
}
