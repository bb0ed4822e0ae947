/*
 * Shows a confirmation dialog that cannot be cancelled and reuses the privacy dialog layout. It
 * fills the title, body and both buttons with retain-tip strings, and the given title is formatted
 * into the title and body. The init block installs the view first, then fills the text, then wires
 * both buttons to onClick. Each button dismisses the dialog and then runs its callback, and
 * repeated fast clicks are ignored.
 */
package com.veldalio.shicangapp.ui.dialog.privacy

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.databinding.PrivacyDialogBinding
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.FastClickGuard
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import log.LogUtils

class PrivacyRetainDialog(
    context: Context, cancel: () -> Unit, confirm: () -> Unit, title: String? = null
) : AlertDialog(context), View.OnClickListener {
    private val mViewBinding = PrivacyDialogBinding.inflate(LayoutInflater.from(context))
    /**
     * These are public and read at click time, so a callback replaced after construction is the
     * one that runs.
     */
    var mCancel: () -> Unit = cancel
    var mConfirm: () -> Unit = confirm
    var mTitle: String? = null

    init {
        // A null title falls back to the user-agreement settings title, which is then formatted
        // into both the title and the body.
        mTitle = title ?: context.getString(R.string.text_setting_title_user_agreement)
        initUi()
        initData()
        initListener()
    }

    private fun initData() {
        mViewBinding.tvTitle.text =
            String.format(context.getString(R.string.shicang_privacy_retain_tip_title), mTitle)
        mViewBinding.tvContent.text =
            String.format(context.getString(R.string.shicang_privacy_retain_tip_content), mTitle)
        mViewBinding.btnConfirm.text =
            context.getString(R.string.shicang_privacy_retain_tip_btn_ok)
        mViewBinding.btnCancel.text =
            context.getString(R.string.shicang_privacy_retain_tip_btn_cancel)
    }

    private fun initListener() {
        mViewBinding.btnCancel.setOnClickListener(this)
        mViewBinding.btnConfirm.setOnClickListener(this)
    }

    private fun initUi() {
        setView(mViewBinding.root)
        setCancelable(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Repeated clicks on the same view in quick succession are ignored
        if (!FastClickGuard.isFastClick(v?.id ?: 0)) {
            LogUtils.d("PreventFastClickAspect", "execute origin click method")
            // Unlike PrivacyDialog, there is no chained next dialog, and the cancel callback is
            // always present.
            if (v == mViewBinding.btnCancel) {
                dismiss()
                mCancel.invoke()
            } else if (v == mViewBinding.btnConfirm) {
                dismiss()
                mConfirm.invoke()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        } else {
            LogUtils.d("PreventFastClickAspect", "is fast click")
        }
    }
}
