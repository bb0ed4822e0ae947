/*
 * Keeps the signed-in user's session, profile and consent flags in a SharedPrefsHelper store, each
 * under its own fixed string key. Every setter turns a null argument into the same default its
 * getter falls back to. The profile is one LoginEntity under a single key. The avatar and frame
 * setters read it through userInfo, change fields of its nested userinfo, then assign it back to
 * userInfo to store the change. Setting isLogin to false also clears userToken.
 */
package com.veldalio.shicangapp.utils.userinfo

import com.veldalio.basecomponent.utils.SharedPrefsHelper
import com.veldalio.shicangapp.entity.login.LoginEntity

object UserInfoPref {

    private val preferenceUtils: SharedPrefsHelper = SharedPrefsHelper.getInstance()

    fun setAvatarUrl(avatar_url: String?) {
        // The userInfo getter never returns null, so this check always passes. If the nested
        // userinfo is null, nothing is stored.
        var entity = userInfo
        if (entity != null) {
            val userinfo = entity.userinfo
            if (userinfo != null) {
                userinfo.avatar = avatar_url ?: ""
                // Assigning the entity back is what saves the change. The other profile setters
                // follow the same read, change, write order.
                userInfo = entity
            }
        }
    }

    fun setAvatarInfo(avatar_url: String?, avatarId: Int) {
        var entity = userInfo
        if (entity != null) {
            val userinfo = entity.userinfo
            if (userinfo != null) {
                userinfo.avatar = avatar_url ?: ""
                userinfo.avatarId = avatarId
                userInfo = entity
            }
        }
    }

    fun setFrameUrl(frame_url: String?) {
        var entity = userInfo
        if (entity != null) {
            val userinfo = entity.userinfo
            if (userinfo != null) {
                userinfo.avatarFrame = frame_url ?: ""
                userInfo = entity
            }
        }
    }

    fun setFrameInfo(frame_url: String?, avatarFrameId: Int, avatarFrameType: Int) {
        var entity = userInfo
        if (entity != null) {
            val userinfo = entity.userinfo
            if (userinfo != null) {
                userinfo.avatarFrame = frame_url ?: ""
                userinfo.avatarFrameId = avatarFrameId
                userinfo.avatarFrameType = avatarFrameType
                userInfo = entity
            }
        }
    }

    fun setHasLoginBefore(isHasLogin: Boolean?){
        preferenceUtils.put("has_login_before", isHasLogin ?: false)
    }

    /**
     *获取是否登录过
     */
    fun hasLoginBefore(): Boolean {
        return preferenceUtils.get("has_login_before", false) as Boolean
    }

    var phoneNum: String?
        get() = preferenceUtils.get("phone", "") as String
        set(phone) {
            preferenceUtils.put("phone", phone ?: "")
        }

    val avatarUrl: String?
        get() {
            // Gives an empty string when the stored profile has no nested userinfo or its avatar
            // is null, so callers never get null despite the declared type.
            return  userInfo?.userinfo?.avatar ?: ""
        }

    val frameUrl: String?
        get() {
            return  userInfo?.userinfo?.avatarFrame ?: ""
        }

    @JvmStatic
    var isLogin: Boolean?
        get() = preferenceUtils.get("app_user_is_login", false) as Boolean
        set(isLogin) {
            preferenceUtils.put("app_user_is_login", isLogin ?: false)
            // Only an explicit false clears the token. A null argument is stored as false but
            // leaves the token as it was.
            if (isLogin == false) {
                this.userToken = ""
            }
        }

    @JvmStatic
    var isRegister: Boolean?
        get() = preferenceUtils.get("app_user_is_register", false) as Boolean
        set(isRegister) {
            preferenceUtils.put("app_user_is_register", isRegister ?: false)
        }

    @JvmStatic
    var userToken: String?
        get() = preferenceUtils.get("app_login", "") as String
        set(token) {
            preferenceUtils.put("app_login", token ?: "")
        }

    var userInfo: LoginEntity?
        get() = preferenceUtils.getObject("pref_app_userinfo") as? LoginEntity ?: LoginEntity()
        set(entity) {
            // Assigning null stores an empty LoginEntity rather than removing the key.
            preferenceUtils.putObject("pref_app_userinfo", entity ?: LoginEntity())
        }

    var privacyVersion: Int?
        get() = preferenceUtils.get("pref_privacy_version", 0) as Int
        set(version) {
            preferenceUtils.put("pref_privacy_version", version ?: 0)
        }

    var whetherPrivacyAgreement: Boolean?
        get() = preferenceUtils.get("pref_agreee_privacy_agreement", false) as Boolean
        set(isPrivacyAgreement) {
            preferenceUtils.put("pref_agreee_privacy_agreement", isPrivacyAgreement ?: false)
        }

    var userPolicyVersion: Int?
        get() = preferenceUtils.get("pref_user_policy_version", 0) as Int
        set(version) {
            preferenceUtils.put("pref_user_policy_version", version ?: 0)
        }

    fun hasBuyCollection(): Boolean {
        return preferenceUtils.get("has_buy_collection", false) as Boolean
    }

    @JvmStatic
    fun setHasBuyCollection(hasBuyCollection: Boolean?){
        preferenceUtils.put("has_buy_collection", hasBuyCollection ?: false)
    }

}
