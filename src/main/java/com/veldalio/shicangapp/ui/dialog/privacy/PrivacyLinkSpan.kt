/*
 * Clickable span for the privacy-policy label. A tap runs the action supplied by PrivacyDialog and
 * then reports the click to analytics, and drawing uses the dialog's highlight colour with
 * underline turned off.
 */
package com.veldalio.shicangapp.ui.dialog.privacy

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class PrivacyLinkSpan(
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
