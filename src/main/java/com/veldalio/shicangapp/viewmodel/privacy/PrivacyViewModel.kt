/*
 * Checks the user policy and the privacy policy for updates and gathers both results into one
 * observable list. `checkPrivacyWhetherUpdate` starts both repository checks concurrently, waits
 * until both return their LiveData, then registers each as a source of `resultsLiveData`. Every
 * emission is tagged with its type constant when successful and added to the list held so far, so
 * the list grows rather than being replaced.
 */
package com.veldalio.shicangapp.viewmodel.privacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.veldalio.shicangapp.entity.privacy.PrivacyEntity
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.HttpSuccess
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.privacy.PrivacyRepository

class PrivacyViewModel {

    companion object {
        // PrivacyCheckHelper and PrivacyDialog read 1 as the user policy and 2 as the privacy policy
        const val TYPE_PRIVACY = 2
        const val TYPE_USER_POLICY = 1
    }

    /**
     * The lazy value is the `PrivacyRepository` object itself, so every view model uses the same
     * instance.
     */
    val repository: PrivacyRepository by lazy {
        PrivacyRepository
    }

    /**
     * Its value stays null until the first source emits.
     */
    val resultsLiveData: MediatorLiveData<List<HttpResponse<PrivacyEntity>>> by lazy {
        MediatorLiveData()
    }

    /**
     * 检测隐私政策是否有更新
     * 隐私政策，用户协议
     */
    @DelicateCoroutinesApi
    fun checkPrivacyWhetherUpdate() {
        GlobalScope.launch {
            // Both async blocks run on the main dispatcher.
            withContext(Dispatchers.Main) {
                val userPolicyUpdate: Deferred<LiveData<HttpResponse<PrivacyEntity>>> =
                    async { repository.checkUserPolicyUpdate() }
                val privateUpdate: Deferred<LiveData<HttpResponse<PrivacyEntity>>> =
                    async { repository.checkPrivacyUpdate() }
                // Neither source is observed until both awaits finish, so the first check's result
                // waits for the second.
                val userPolicyResult: LiveData<HttpResponse<PrivacyEntity>> =
                    userPolicyUpdate.await()
                val privateResult: LiveData<HttpResponse<PrivacyEntity>> =
                    privateUpdate.await()
                // Each new result is put in front of the results collected so far
                resultsLiveData.addSource(userPolicyResult) {
                    // Failures are added untagged, so readers must check for `HttpSuccess` before
                    // using `type`.
                    if (it is HttpSuccess) {
                        it.body.type = TYPE_USER_POLICY
                    }
                    // If the user policy emits A and then the privacy check emits B, the list
                    // becomes [B, A]; a later emission C gives [C, B, A].
                    val resultList = arrayListOf(it)
                    val value = resultsLiveData.value
                    if (value != null) {
                        resultList.addAll(value)
                    }
                    resultsLiveData.value = resultList
                }
                resultsLiveData.addSource(privateResult) {
                    if (it is HttpSuccess) {
                        it.body.type = TYPE_PRIVACY
                    }
                    val resultList = arrayListOf(it)
                    val value = resultsLiveData.value
                    if (value != null) {
                        resultList.addAll(value)
                    }
                    resultsLiveData.value = resultList
                }
            }
        }
    }
}
