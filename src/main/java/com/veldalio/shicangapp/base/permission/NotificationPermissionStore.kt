/*
 * Remembers, under one preferences key held through SharedPrefsHelper, whether the notification
 * prompt has already been offered.
 */
package com.veldalio.shicangapp.base.permission

import com.veldalio.basecomponent.utils.SharedPrefsHelper

/**
 * 权限状态本地存储
 * 存储键值：permission_notification
 */
object NotificationPermissionStore {

    private const val notificationKey = "permission_notification"
    private val preferences = SharedPrefsHelper.getInstance()

    fun isRequestedNotification(): Boolean {
        // false is passed as the default, so a key that was never written reads as not yet
        // requested.
        return (preferences.get(notificationKey, false) as Boolean)
    }

    fun setRequestedNotification(requested: Boolean) {
        preferences.put(notificationKey, requested)
    }

}
