package com.veldalio.shicangapp.services

import com.veldalio.shicangapp.signInOnBackend
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref

/** Test set-up: a user who consented and logged in by SMS code on the backend stand-in, session stored as the app stores it. */
internal fun signIn(phone: String) {
    val token = signInOnBackend(phone)
    consented()
    UserInfoPref.isLogin = true
    UserInfoPref.userToken = token
    UserInfoPref.phoneNum = phone
}

/**
 * FileProvider keeps its roots in a static map for the life of the process; Robolectric gives every test
 * new storage directories in the same class loader, so the roots of an earlier test must be dropped.
 */
internal fun forgetFileProviderRoots() {
    androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        .let { (it.get(null) as HashMap<*, *>).clear() }
}

/**
 * Test set-up: a user who agreed to the privacy policy and the service agreement, version 1 of each as the
 * backend stand-in serves them (the home page stores them after the first consent).
 */
internal fun consented() {
    UserInfoPref.whetherPrivacyAgreement = true
    UserInfoPref.privacyVersion = 1
    UserInfoPref.userPolicyVersion = 1
}
