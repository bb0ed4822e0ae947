package event

import androidx.annotation.Keep

/**
 * Description:关闭所有邮箱页面的事件
 */
@Keep
class CloseEmailPageEvent
