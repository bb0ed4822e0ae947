/*
 * Subclasses the push SDK's PushService unchanged, giving the app its own service class.
 */
package com.veldalio.shicangapp.utils.push.service

import com.igexin.sdk.PushService

class CommonPushService : PushService()
