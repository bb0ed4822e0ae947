/*
 * Common contract for startup steps, each given the Application to initialise against.
 */
package com.veldalio.shicangapp.utils.init

import android.app.Application

interface IInit {
    fun startInit(application: Application)
}
