/*
 * Passes the chain screens' three requests straight to CommonRetrofitManagerNew, holding no state
 * of its own. Each method returns the manager's LiveData, with the answer wrapped in HttpResponse
 * and HttpEntity: the chain info, the user's chain address, or the change of the shown record
 * count.
 */
package repository

import androidx.lifecycle.LiveData
import com.veldalio.shicangapp.entity.blockchain.BlockChainInfoEntity
import com.veldalio.shicangapp.entity.mine.MineChainAdddressResponseEntity
import com.veldalio.shicangapp.network.CommonRetrofitManagerNew
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.entity.HttpEntity

class BlockChainRepository {
    fun blockChainInfo(): LiveData<HttpResponse<HttpEntity<BlockChainInfoEntity>>> {
        return CommonRetrofitManagerNew.instance().getBlockChainInfo()
    }

    fun chainAddress(): LiveData<HttpResponse<HttpEntity<MineChainAdddressResponseEntity>>> {
        return CommonRetrofitManagerNew.instance().getChainAddress()
    }

    /**
     * type goes to setBlockChainCount unchanged. The answer has the same BlockChainInfoEntity body
     * type as blockChainInfo.
     */
    fun blockChainCount(type: String): LiveData<HttpResponse<HttpEntity<BlockChainInfoEntity>>> {
        return CommonRetrofitManagerNew.instance().setBlockChainCount(type)
    }
}
