/*
 * Helpers the login tests share: a property for the shared test backend, a reset to a consented
 * but signed-out device, and a launcher that builds an activity through its whole lifecycle.
 */
package com.veldalio.shicangapp.login

import android.app.Activity
import android.content.Intent
import com.veldalio.shicangapp.TestBackend
import com.veldalio.shicangapp.utils.login.LoginUtil
import com.veldalio.shicangapp.utils.password.PasswordSpUtils
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Steps the account tests share. UserInfoPref outlives a single test, so each test sets the device state it starts from. */

val server get() = TestBackend.server

/** A device whose user has agreed to the privacy policy and is signed out, as after a first consent. */
fun signedOutDevice() {
    // Reads the shared backend so it exists before the device state is reset.
    server
    UserInfoPref.whetherPrivacyAgreement = true
    LoginUtil.loginOut()
    // Clearing the login history and the set-password prompt count makes each test start as a
    // first-time user.
    UserInfoPref.setHasLoginBefore(false)
    PasswordSpUtils.putPasswordAfterLoginCount(0)
}

/**
 * setup() runs create, start and resume; with no intent given, a plain explicit intent for cls is
 * used.
 */
fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(cls, intent ?: Intent(RuntimeEnvironment.getApplication(), cls)).setup().get()
