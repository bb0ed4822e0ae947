package event

import androidx.annotation.Keep

/**
 * Description:WebView页面加载出错的事件
 */
@Keep
class PageErrorEvent
