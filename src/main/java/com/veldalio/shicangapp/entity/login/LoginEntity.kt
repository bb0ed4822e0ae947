/*
 * Serializable login result that carries the token, its expiry, the user profile and several Int
 * flags, with helpers that turn the real-name flag isReal into a Boolean and back.
 */
package com.veldalio.shicangapp.entity.login

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class LoginEntity(
    var userinfo: UserinfoBean? = null,
    var token: String = "",
    var expire: Int? = 0,
    @JvmField var isReal: Int? = 0,
    @JvmField var isNewUser: Int? = 0,
    @JvmField var isMustPicCode: Int? = 0
) : Serializable {
    companion object {
        /*0:已认证，1；未认证 */
        const val CERTIFICATION_ALREADY = 0
        const val CERTIFICATION_NO = 1

        /**邮箱绑定中的状态-状态0:未设置,稍后设置常量为0 */
        const val EMAIL_STATE_TYPE_NOT_SET = 0

        /**邮箱设置中的状态-状态1:需要验证常量为1*/
        const val EMAIL_STATE_TYPE_NEED_VERIFY = 1

        /**配置邮箱中的状态-状态2:已设置常量为2 */
        const val EMAIL_STATE_TYPE_HAS_SET = 2
        const val HAS_SET_PASSWORD_YES = 1
    }

    /**
     * The coding is inverted: true stores 0 and false stores 1.
     */
    fun setCertStatus(isCert: Boolean) {
        isReal = if (isCert) CERTIFICATION_ALREADY else CERTIFICATION_NO
    }

    /**
     * A null isReal reads as not certified, while the default of 0 reads as certified; after
     * setCertStatus(false) stores 1, this returns false.
     */
    fun checkWhetherCert(): Boolean {
        if (isReal != null) {
            return isReal == CERTIFICATION_ALREADY
        }
        return false
    }

}
