package com.veldalio.shicangapp.event.avatar

import androidx.annotation.Keep
import com.veldalio.shicangapp.entity.mine.AvatarPublicEntity

/**
 * Description:点击头像条目事件，用于传递当前页面类型和头像实体
 */
@Keep
data class ClickAvatarItemEvent(
    var pageType: String,
    var avatarItemEntity: AvatarPublicEntity
)
