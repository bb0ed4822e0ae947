package event

import androidx.annotation.Keep

/**
 * Description:实名认证状态查询结束的事件（成功或失败都会发送），认证状态见UserInfoPref
 */
@Keep
class CertCheckedEvent
