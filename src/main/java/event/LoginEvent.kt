package event

import androidx.annotation.Keep

/**
 * Description:登录成功事件
 */
@Keep
class LoginEvent
