/*
 * Serializable profile record for a user, held by LoginEntity as its userinfo field. It stores
 * identity, avatar and frame, a birth date split into year, month and day, region and school names
 * with matching numeric codes, contact and password fields, and play, rest and forbidden-time
 * settings.
 */
package com.veldalio.shicangapp.entity.login

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class UserinfoBean(
    var uId: Int? = 0,
    var avatar: String = "",
    var avatarId: Int = 0,
    var nick: String? = null,
    var gender: Int? = 0,
    var year: Int? = 0,
    var month: Int? = 0,
    var day: Int? = 0,
    var city: String? = null,
    var province: String? = null,
    var district: String? = null,
    var school: String? = null,
    var grade: String? = null,
    var citycode: Int? = 0,
    var provincecode: Int? = 0,
    var districtcode: Int? = 0,
    var schoolcode: Int? = 0,
    var email: String = "",
    var emailState: Int = 0,
    var phone: String = "",
    var password: String = "",
    var cpassword: String? = null,
    var playperiod: Int? = 0,
    var restperiod: Int? = 0,
    var latesttime: String? = null,
    var forbiddenbegintime: String? = null,
    var forbiddenendtime: String? = null,
    var parenttype: Int? = 0,
    var timeswitch: Int? = 0,
    var openid: String? = null,
    var signature: String? = null,
    var createtime: String? = null,
    var thirdid: String? = null,
    var avatarflag: Int? = 0,
    @JvmField var ispasswd: Int = 0,
    var avatarFrameType: Int = 0,
    var avatarFrameId: Int = 0,
    var avatarFrame: String = "",
    var invitecode: String = ""//邀请码
) : Serializable
