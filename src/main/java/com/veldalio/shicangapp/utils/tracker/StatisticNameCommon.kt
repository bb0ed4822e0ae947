/*
 * Holds the event names and property keys that DataStatisticHelper sends, and the server URL that
 * TrackerHelper.init gives to the SDK. It also holds localized string values that are loaded from
 * resources on first read. TrackerHelper picks one of these values by a type code and passes it on
 * as a title or as element content. Because the values read resources through
 * BaseApplication.getContext(), they must not be read before that context exists.
 */
package com.veldalio.shicangapp.utils.tracker

import com.veldalio.basecomponent.base.BaseApplication
import com.veldalio.shicangapp.R

object StatisticNameCommon {

    /**
     * TrackerHelper.init passes this through DebugInterceptor.redirect, and whatever that returns
     * is the server URL the SDK gets.
     */
    const val URL = "https://stats.tracker.example/sa?project=app"

    /**
     * The backslash stops Kotlin from reading $ as a string template, so the stored name starts
     * with a literal dollar sign. AppInstall and DownloadChannel have no such prefix and are used
     * as written.
     */
    const val EVENT_APP_VIEW_SCREEN = "\$AppViewScreen"
    const val EVENT_PAGE_VIEW = "\$pageview"
    const val EVENT_WEB_CLICK = "\$WebClick"
    const val EVENT_APP_CLICK = "\$AppClick"
    const val EVENT_APP_INSTALL = "AppInstall"
    const val PARAMS_TITLE = "\$title"
    const val PARAMS_SCREEN_NAME = "\$screen_name"
    const val PARAMS_ELEMENT_CONTENT = "\$element_content"
    const val PARAMS_DOWNLOAD_CHANNEL = "DownloadChannel"

    /**
     * Each VALUE_ getter loads its string resource on first read and caches it for the life of the
     * process, so a later language change is not picked up. Assigning null forces a reload on the
     * next read. getString does not return null, so once loaded the getter keeps returning that
     * string. The first read needs BaseApplication.getContext() to be ready.
     */
    var VALUE_ACCOUNT_CANCELLATION_TITTLE: String? = null
        get() {
            // Read by TrackerHelper.onAccountAndSecurePageShow as the $title of the $AppViewScreen
            // event for the account and secure page.
            if (field == null) {
                field =
                    BaseApplication.getContext()
                        .getString(R.string.shicang_tracker_account_cancellation_show_title)
            }
            // The type stays String? even though the value is non-null once loaded, and callers
            // pass it straight into the nullable event parameters.
            return field
        }

    /**
     * This field and the next three map one to one to the four TYPE_ACCOUNT_AND_SECURE_ constants
     * in TrackerHelper.onAccountAndSecureItemClick and become the $element_content of an $AppClick
     * event.
     */
    var VALUE_SETTING_ITEM_HEAD_PORTRAIT: String? = null
        get() {
            if (field == null) {
                field =
                    BaseApplication.getContext()
                        .getString(R.string.shicang_tracker_account_and_secure_item_head_portrait)
            }
            return field
        }

    var VALUE_SETTING_ITEM_PHONE_NUM: String? = null
        get() {
            if (field == null) {
                field =
                    BaseApplication.getContext()
                        .getString(R.string.shicang_tracker_account_and_secure_item_phone_num)
            }
            return field
        }

    var VALUE_SETTING_ITEM_CERT: String? = null
        get() {
            if (field == null) {
                field =
                    BaseApplication.getContext()
                        .getString(R.string.shicang_tracker_account_and_secure_item_cert)
            }
            return field
        }

    var VALUE_SETTING_ITEM_ACCOUNT_CANCELLATION: String? = null
        get() {
            if (field == null) {
                field =
                    BaseApplication.getContext()
                        .getString(R.string.shicang_tracker_account_and_secure_item_account_cancellation)
            }
            return field
        }

    // 选择头像
    var VALUE_HEAD_PROTYAIT: String? = null
        get() {
            // Read by TrackerHelper.onHeadPortraitItemClick as the $element_content of an
            // $AppClick event.
            if (field == null) {
                field =
                    BaseApplication.getContext()
                        .getString(R.string.shicang_tracker_head_portrait_name)
            }
            return field
        }


    /**
     * This field and VALUE_AGREEMNT_SERVICE become the $title of a $pageview event in
     * TrackerHelper.onAgreementClick.
     */
    var VALUE_AGREEMNT_PRIVACY: String? = null
        get() {
            if (field == null) {
                field =
                    BaseApplication.getContext()
                        .getString(R.string.shicang_tracker_agreement_privacy)
            }
            return field
        }

    var VALUE_AGREEMNT_SERVICE: String? = null
        get() {
            if (field == null) {
                field =
                    BaseApplication.getContext()
                        .getString(R.string.shicang_tracker_agreement_service)
            }
            return field
        }

    /**
     * This field and the next two become the $element_content of a $WebClick event in
     * TrackerHelper.onAgreementTipBtnClick, one for each TYPE_AGREEMENT_BTN_ constant.
     */
    var VALUE_AGREEMNT_BTN_AGREE: String? = null
        get() {
            if (field == null) {
                field =
                    BaseApplication.getContext()
                        .getString(R.string.shicang_tracker_agreement_btn_agree)
            }
            return field
        }

    var VALUE_AGREEMNT_BTN_REFUSE: String? = null
        get() {
            if (field == null) {
                field =
                    BaseApplication.getContext()
                        .getString(R.string.shicang_tracker_agreement_btn_refuse)
            }
            return field
        }

    var VALUE_AGREEMNT_BTN_EXIT: String? = null
        get() {
            if (field == null) {
                field =
                    BaseApplication.getContext()
                        .getString(R.string.shicang_tracker_agreement_btn_exit)
            }
            return field
        }

}
