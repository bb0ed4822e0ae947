package event

import androidx.annotation.Keep

/**
 * Description:微信支付结果事件
 * result:"success"、"cancel"或"fail"
 */
@Keep
data class WechatResultEvent(
    val result: String
)
