package event

import androidx.annotation.Keep

/**
 * Description:链上地址设置已保存，地址页重新加载数据
 */
@Keep
class BlockChainRefreshEvent
