/*
 * Shared set-up for the service tests: signs a user in on the test backend, makes PNG bytes,
 * clears FileProvider's cached roots and records consent, all through the same UserInfoPref fields
 * the app reads.
 */
package com.veldalio.shicangapp.services

import com.veldalio.shicangapp.signInOnBackend
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** Test set-up: a user who consented and logged in by SMS code on the backend stand-in, session stored as the app stores it. */
internal fun signIn(phone: String) {
    // Logs in on the test backend, so the stored token is one the backend accepts for later
    // requests as this phone.
    val token = signInOnBackend(phone)
    consented()
    UserInfoPref.isLogin = true
    UserInfoPref.userToken = token
    UserInfoPref.phoneNum = phone
}

/** A [width] x [height] PNG picture, as a camera, the gallery or the page hands it over. */
internal fun png(width: Int, height: Int): ByteArray =
    ByteArrayOutputStream().also { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

/**
 * FileProvider keeps its roots in a static map for the life of the process; Robolectric gives every test
 * new storage directories in the same class loader, so the roots of an earlier test must be dropped.
 */
internal fun forgetFileProviderRoots() {
    // Uses reflection on FileProvider's private static field sCache. Clearing the map makes the
    // next lookup read its roots again for the current directories; the cast requires that field
    // to be a HashMap.
    androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        .let { (it.get(null) as HashMap<*, *>).clear() }
}

/**
 * Test set-up: a user who agreed to the privacy policy and the service agreement, version 1 of each as the
 * backend stand-in serves them (the home page stores them after the first consent).
 */
internal fun consented() {
    // All three values must be stored before any screen is built, so it reads the user as already
    // consented.
    UserInfoPref.whetherPrivacyAgreement = true
    UserInfoPref.privacyVersion = 1
    UserInfoPref.userPolicyVersion = 1
}
