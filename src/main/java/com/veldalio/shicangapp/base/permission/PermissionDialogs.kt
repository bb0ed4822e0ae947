/*
 * Builds and shows the app's two custom permission dialogs from view-binding layouts. Each dialog
 * is non-cancelable, so it closes only through one of its two buttons. Every button runs its
 * optional callback, then dismisses the dialog, then reports the click to the Sensors Data
 * auto-track helper. PermissionRequester uses showPermissionDialog after a denial that cannot be
 * retried, and NotificationPermission uses showNotificationDialog for its one-time prompt.
 */
package com.veldalio.shicangapp.base.permission

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.databinding.NotificationDialogBinding
import app.databinding.PermissionDialogBinding

object PermissionDialogs {

    /**
     * 自定义对话框
     */
    fun showPermissionDialog(
        context: Context,
        titleRes: Int,
        messageRes: Int,
        primaryCallback: (() -> Unit)?,
        secondaryCallback: (() -> Unit)?,
    ) {
        val dialog = AlertDialog.Builder(context)
        val binding =
            PermissionDialogBinding.inflate(LayoutInflater.from(context))

        dialog.setView(binding.root)
        val alertDialog = dialog.create()
        // Back presses and taps outside do not close the dialog, so the user must pick one of the
        // buttons.
        alertDialog.setCancelable(false)

        binding.titleView.setText(titleRes)
        binding.messageView.setText(messageRes)

        // With a null callback the button only dismisses the dialog and records the click.
        binding.secondaryButton.setOnClickListener { v ->
            secondaryCallback?.let { it() }
            alertDialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        binding.primaryButton.setOnClickListener { v ->
            primaryCallback?.let { it() }
            alertDialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        alertDialog.show()
    }


    fun showNotificationDialog(
        context: Context,
        confirmCallback: (() -> Unit)?,
        cancelCallback: (() -> Unit)?,
    ) {
        val dialog = AlertDialog.Builder(context)
        val binding =
            NotificationDialogBinding.inflate(LayoutInflater.from(context))

        dialog.setView(binding.root)
        val alertDialog = dialog.create()
        alertDialog.setCancelable(false)

        // In NotificationPermission this callback is the toast action, and the confirm callback
        // opens notification settings.
        binding.cancelButton.setOnClickListener { v ->
            cancelCallback?.let { it() }
            alertDialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        binding.confirmButton.setOnClickListener { v ->
            confirmCallback?.let { it() }
            alertDialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        alertDialog.show()
    }
}
