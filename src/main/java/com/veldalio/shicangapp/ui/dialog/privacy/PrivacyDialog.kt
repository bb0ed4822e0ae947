/*
 * Shows a consent dialog that cannot be cancelled. Its body is either a default notice or an
 * update notice built from a PrivacyEntity. Every occurrence of the privacy-policy and
 * user-agreement label strings in that body becomes a clickable link. The init block picks the
 * text, title and link URLs, then initUi installs the view and attaches the link spans, then
 * initListener wires both buttons to onClick. Confirming runs the confirm callback and then shows
 * nextDialog, so dialogs can be chained.
 */
package com.veldalio.shicangapp.ui.dialog.privacy

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import app.databinding.PrivacyDialogBinding
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.FastClickGuard
import com.veldalio.shicangapp.entity.privacy.PrivacyEntity
import com.veldalio.shicangapp.utils.PageJumpUtil
import com.veldalio.shicangapp.utils.tracker.TrackerHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import log.LogUtils
import java.util.regex.Matcher
import java.util.regex.Pattern
import com.veldalio.shicangapp.viewmodel.privacy.PrivacyViewModel

class PrivacyDialog(
    context: Context,
    entity: PrivacyEntity? = null,
    cancel: (() -> Unit)? = null,
    confirm: () -> Unit
) : AlertDialog(context), View.OnClickListener {
    /**
     * Limit handed to the content view's setMaxHeightDensity in initUi.
     */
    private val DIALOG_CONTENT_MAX_HEIGHT = 250

    private val mViewBinding = PrivacyDialogBinding.inflate(LayoutInflater.from(context))
    private var mCancel: (() -> Unit)? = cancel
    private var mConfirm: () -> Unit = confirm
    private var mEntity: PrivacyEntity? = entity
    /**
     * Starts as plain text and is replaced by a SpannableString each time a link is attached, so
     * it holds every span added so far.
     */
    private var mPrivacyText: CharSequence? = null
    private var mPrivacyPrimary: String? = null
    private var mUserAgreementPrimary: String? = null
    /**
     * Compiled from the label strings, so each place a label's text appears in mPrivacyText
     * becomes a link.
     */
    private var mPrivacyPattern: Pattern? = null
    private var mUserAgreementPattern: Pattern? = null
    private var mHighLightColor: Int? = null

    private var mPrivacyUrl = "https://collection.veldalio.com/front/set/privacy-app?navShow=false"
    private var mUserAgreementUrl =
        "https://collection.veldalio.com/front/set/agreement?navShow=false"
    private var mDefaultUrl = ""
    private var mTitle: String? = null

    /**
     * Shown only after the confirm button has run mConfirm; cancel never shows it.
     */
    @JvmField
    var nextDialog: PrivacyDialog? = null

    init {
        mPrivacyText = context.getString(R.string.shicnag_privacy_content_default)
        mPrivacyPrimary = context.getString(R.string.shicang_privacy_privacy_policy)
        mUserAgreementPrimary = context.getString(R.string.shicang_privacy_user_agreement)

        // Example: a TYPE_USER_POLICY entity with a non-empty note gets
        // shicang_user_policy_update_content with the note formatted in, while any other type with
        // an empty note gets shicang_privacy_update_content_default.
        mEntity?.let { entity ->
            mPrivacyText = if (TextUtils.isEmpty(entity.note))
                if (entity.type == PrivacyViewModel.TYPE_USER_POLICY)
                    context.getString(R.string.shicang_user_policy_update_content_default)
                else context.getString(R.string.shicang_privacy_update_content_default)
            else if (entity.type == PrivacyViewModel.TYPE_USER_POLICY)
                String.format(context.getString(R.string.shicang_user_policy_update_content), entity.note)
            else
                String.format(context.getString(R.string.shicang_privacy_update_content), entity.note)

            // This writes into the caller's entity. An empty URL keeps the default link URL below.
            if (TextUtils.isEmpty(entity.url)) {
                entity.url = mDefaultUrl
            }

            // A user-policy entity overrides the user-agreement link, and every other type
            // overrides the privacy link.
            entity.url?.takeIf { it.isNotEmpty() }?.let {
                if (entity.type == PrivacyViewModel.TYPE_USER_POLICY)
                    mUserAgreementUrl = it
                else
                    mPrivacyUrl = it
            }
        }

        mPrivacyPattern = mPrivacyPrimary?.let { Pattern.compile(it.toString()) }
        mUserAgreementPattern = mUserAgreementPrimary?.let { Pattern.compile(it.toString()) }

        mHighLightColor = context.getColor(R.color.shicang_privacy_tip_title_content_hightlight_color)

        // Unknown types fall back to the generic tip title; a null entity makes let yield null,
        // which the next check covers.
        mTitle = mEntity?.let {
            when (it.type) {
                PrivacyViewModel.TYPE_USER_POLICY -> context.getString(R.string.shicang_user_policy_update)
                PrivacyViewModel.TYPE_PRIVACY -> context.getString(R.string.shicang_privacy_update)
                else -> context.getString(R.string.shicang_privacy_tip_title)
            }
        }
        if (mEntity == null) {
            mTitle = context.getString(R.string.shicang_privacy_tip_title)
        }

        // Must run after the fields above are set, because initUi reads the text, title, patterns
        // and URLs.
        initUi()
        initListener()
    }


    /**
     * Attaches a new PrivacyLinkSpan for each match, because setting the same span object again
     * would move it rather than add a second range. A null text leaves the matcher null, so the
     * loop ends at once.
     */
    private fun checkPrivacyEvent(a: () -> Unit) {
        mPrivacyPattern?.let { pattern ->
            val matcher = mPrivacyText?.let { pattern.matcher(it) }

            while (matcher?.find() ?: false) {
                val span = PrivacyLinkSpan(a, this)
                updateData(span, matcher)
            }
        }
    }

    /**
     * Runs after checkPrivacyEvent, so its spans are added on top of the privacy spans already in
     * mPrivacyText.
     */
    private fun checkUserAgreementEvent(a: () -> Unit) {
        mUserAgreementPattern?.let { pattern ->
            val matcher = mPrivacyText?.let { pattern.matcher(it) }

            while (matcher?.find() ?: false) {
                val span = UserAgreementLinkSpan(a, this)
                updateData(span, matcher)
            }
        }
    }


    private fun initListener() {
        mViewBinding.btnCancel.setOnClickListener(this)
        mViewBinding.btnConfirm.setOnClickListener(this)
    }


    private fun initUi() {
        setView(mViewBinding.root)
        mViewBinding.tvContent.text = mPrivacyText
        mViewBinding.tvTitle.text = mTitle

        mViewBinding.contentView.setMaxHeightDensity(DIALOG_CONTENT_MAX_HEIGHT)
        // Back presses and outside touches cannot close it, so only the two buttons dismiss the
        // dialog.
        setCancelable(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // The lambdas read the URL fields when a link is tapped; the tracker index is 0 for the
        // privacy link and 1 for the user-agreement link.
        checkPrivacyEvent {
            jumpDetailPage(
                context.getString(R.string.text_setting_title_user_agreement),
                mPrivacyUrl
            )
            TrackerHelper.onAgreementClick(0)
        }
        checkUserAgreementEvent {
            jumpDetailPage(
                context.getString(R.string.text_setting_title_service_agreement),
                mUserAgreementUrl
            )
            TrackerHelper.onAgreementClick(1)
        }
    }

    private fun jumpDetailPage(title: String, url: String) {
        PageJumpUtil.jumpToPrivacyWebViewActivity(context, title, url)

    }


    /**
     * Copying mPrivacyText into a new SpannableString keeps the spans already attached, so links
     * accumulate across calls. The matcher's offsets stay valid because only spans change, never
     * characters. LinkMovementMethod makes the ClickableSpans react to taps, and the transparent
     * highlight hides the press highlight.
     */
    private fun updateData(span: ClickableSpan, matcher: Matcher?) {
        val text = SpannableString(mPrivacyText)
        matcher?.let {
            text.setSpan(span, it.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mPrivacyText = text
        mViewBinding.tvContent.text = text
        mViewBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        mViewBinding.tvContent.highlightColor = Color.TRANSPARENT
    }


    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Repeated clicks on the same view in quick succession are ignored
        if (!FastClickGuard.isFastClick(v?.id ?: 0)) {
            LogUtils.d("PreventFastClickAspect", "execute origin click method")
            // A null view uses id 0 for the fast-click check and matches neither button, so only
            // the tracking call runs.
            if (v == mViewBinding.btnCancel) {
                dismiss()
                mCancel?.invoke()
            } else if (v == mViewBinding.btnConfirm) {
                dismiss()
                mConfirm.invoke()
                nextDialog?.show()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        } else {
            LogUtils.d("PreventFastClickAspect", "is fast click")
        }
    }

    /**
     * Called by both link spans from updateDrawState, which then turn underline back off, so the
     * net result is the highlight colour with no underline. A null paint changes nothing.
     */
    fun updateHighLightUi(ds: TextPaint?) {
        if (ds != null) {
            mHighLightColor?.let { ds.color = it }
            ds.isUnderlineText = true
        }
    }

}
