/*
 * Back-press callback whose empty handler swallows presses; the page flips isEnabled to switch the
 * blocking on and off.
 */
package com.veldalio.shicangapp.utils.login

import androidx.activity.OnBackPressedCallback

/**
 * Back-press callback a page enables while back must not leave it (e.g. while a login-state
 * request runs); while enabled, back presses are held here. Disabled, back works as usual.
 */
class LoginStatusBackPressHelper(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
    }
}
