/*
 * Clickable span for the user-agreement label, behaving the same as PrivacyLinkSpan. A tap runs
 * the dialog-supplied action and then reports to analytics, and drawing takes the dialog's
 * highlight colour without underline.
 */
package com.veldalio.shicangapp.ui.dialog.privacy

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class UserAgreementLinkSpan(
    val action: () -> Unit,
    val dialog: PrivacyDialog
) : ClickableSpan() {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        action()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun updateDrawState(ds: TextPaint) {
        dialog.updateHighLightUi(ds)
        ds.isUnderlineText = false
    }
}
