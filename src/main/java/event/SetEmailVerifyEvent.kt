package event

import androidx.annotation.Keep

/**
 * Description:用户确认已完成邮箱验证的事件
 */
@Keep
class SetEmailVerifyEvent
