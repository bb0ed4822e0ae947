package event

import androidx.annotation.Keep

/**
 * Description:WebView页面开始加载的事件
 */
@Keep
class PageStartedEvent
