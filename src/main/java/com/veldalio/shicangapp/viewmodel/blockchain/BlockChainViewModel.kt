/*
 * Exposes blockchain info and chain-address network results to a screen as LiveData. Each request
 * method launches in viewModelScope and attaches the repository's LiveData as a source on the main
 * thread. Every response that source emits is then forwarded to the matching exposed LiveData. The
 * info and count requests share one LiveData, so observers see whichever result arrived last.
 */
package com.veldalio.shicangapp.viewmodel.blockchain

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldalio.shicangapp.entity.blockchain.BlockChainInfoEntity
import com.veldalio.shicangapp.entity.mine.MineChainAdddressResponseEntity
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.entity.HttpEntity

import repository.BlockChainRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BlockChainViewModel : ViewModel() {
    private val repository: BlockChainRepository by lazy { BlockChainRepository()}
    val blockChainInfoLiveData: MediatorLiveData<HttpResponse<HttpEntity<BlockChainInfoEntity>>>
            by lazy { MediatorLiveData<HttpResponse<HttpEntity<BlockChainInfoEntity>>>()}
    val chainAddressLiveData: MediatorLiveData<HttpResponse<HttpEntity<MineChainAdddressResponseEntity>>>
            by lazy { MediatorLiveData<HttpResponse<HttpEntity<MineChainAdddressResponseEntity>>>()}

    /**
     * 获取区块链信息
     */
    fun getBlockChainInfo() {
        viewModelScope.launch {
            // Assigning value directly is synchronous, so observers get the loading state before
            // any repository emission.
            blockChainInfoLiveData.value = HttpLoading()
            // addSource must be called on the main thread.
            withContext(Dispatchers.Main) { blockChainInfoLiveData.addSource(repository.blockChainInfo()){
                blockChainInfoLiveData.postValue(it)
            }}
        }
    }
    fun getChainAddress() {
        viewModelScope.launch {
            // No loading state is set here, so observers see only what the repository emits.
            withContext(Dispatchers.Main) { chainAddressLiveData.addSource(repository.chainAddress()){
                chainAddressLiveData.postValue(it)
            }}
        }
    }
    /**
     * 设置区块链信息
     */
    fun setBlockChainCount(type:String) {
        viewModelScope.launch {
            blockChainInfoLiveData.value = HttpLoading()
            // Count responses use the info entity type and reach the same observers as
            // getBlockChainInfo.
            withContext(Dispatchers.Main) { blockChainInfoLiveData.addSource(repository.blockChainCount(type)){
                blockChainInfoLiveData.postValue(it)
            }}
        }
    }

}
