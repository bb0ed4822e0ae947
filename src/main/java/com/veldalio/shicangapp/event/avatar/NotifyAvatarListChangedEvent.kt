package com.veldalio.shicangapp.event.avatar

import androidx.annotation.Keep

/**
 * Description:通知头像列表已变化的事件
 */
@Keep
class NotifyAvatarListChangedEvent
