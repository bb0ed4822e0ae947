/*
 * Exposes the app's login, account, certification, avatar, collection and feedback endpoints as
 * methods that forward to a CommonService proxy. The proxy is created lazily from the inherited
 * retrofit. Each method returns the service's LiveData unchanged, apart from uploadImage, which
 * turns a content Uri into a multipart file part first. Every instance() call builds a new
 * manager, and each manager builds its own Retrofit and proxy on first use while sharing one
 * OkHttpClient.
 */
package com.veldalio.shicangapp.network

import android.net.Uri
import androidx.lifecycle.LiveData
import com.veldalio.basecomponent.base.BaseApplication
import com.veldalio.shicangapp.base.common.ImagePathResolver
import com.veldalio.shicangapp.entity.CommonResponseEntity
import com.veldalio.shicangapp.entity.account.CertStatusResponseEntity
import com.veldalio.shicangapp.entity.blockchain.BlockChainInfoEntity
import com.veldalio.shicangapp.entity.email.EmailStateResponseEntity
import com.veldalio.shicangapp.entity.feedback.AddUserOpinionRequestEntity
import com.veldalio.shicangapp.entity.feedback.CollectionListResponseEntity
import com.veldalio.shicangapp.entity.feedback.UploadImageRequestEntity
import com.veldalio.shicangapp.entity.feedback.UploadImageResponseEntity
import com.veldalio.shicangapp.entity.login.LoginEntity
import com.veldalio.shicangapp.entity.login.UserinfoBean
import com.veldalio.shicangapp.entity.mine.AvatarResponseEntity
import com.veldalio.shicangapp.entity.mine.CollectionListRequestEntity
import com.veldalio.shicangapp.entity.mine.LoginUuidResponseEntity
import com.veldalio.shicangapp.entity.mine.MineChainAdddressResponseEntity
import com.veldalio.shicangapp.entity.mine.UpdateAvatarRequestEntity
import com.veldalio.shicangapp.entity.privacy.PrivacyEntity
import com.veldalio.shicangapp.entity.updateApp.UpdateApkEntity
import com.veldalio.shicangapp.network.entity.HttpEntity
import com.veldalio.shicangapp.utils.login.RefreshTokenResponseEntity
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 通用请求接口实现
 */
class CommonRetrofitManagerNew private constructor() : BaseRetrofitManager() {

    companion object {
        /**
         * smsLoginCode sends this as the type argument, and the server gives the value its
         * meaning.
         */
        const val TYPE_SEND_MSG = "1"
        /**
         * This is the form-data field name under which uploadImage sends the image part.
         */
        const val KEY_FILE = "file"

        /**
         * The constructor is private, so this is the only way to get a manager, and nothing is
         * cached between calls.
         */
        fun instance(): CommonRetrofitManagerNew {
            return CommonRetrofitManagerNew()
        }
    }

    /**
     * Because this is lazy, the retrofit getter, which builds a new Gson and Retrofit, runs once
     * per manager and only when an endpoint is first called.
     */
    private val mCommonService: CommonService by lazy { retrofit.create(CommonService::class.java) }

    /**
     * 登录(短信登录)
     */
    fun login(phone: String, code: String): LiveData<HttpResponse<HttpEntity<LoginEntity>>> {
        // SMS login goes through loginSmsNew. Sending the codes uses a different endpoint: sendSms
        // uses sendSmsCodeNew, and smsLoginCode uses sendSmsCode2.
        return mCommonService.loginSmsNew(phone, code)
    }

    /**
     * 密码登录
     */
    fun loginPassword(
      uuid: String?,
      phone: String,
      password: String,
      picCode: String?
    ): LiveData<HttpResponse<HttpEntity<LoginEntity>>> {
        return mCommonService.loginPassword(uuid, phone, password, picCode)
    }


    /**
     * 设置密码
     */
    fun savePasswd(
      uuid: String?,
      password: String
    ): LiveData<HttpResponse<HttpEntity<Any>>> {
        return mCommonService.savePasswd(uuid, password)
    }
    /**
     * 重置密码
     */
    fun resetPasswd(
      uuid: String?,
      phone: String,
      password: String,
      smsCode: String?
    ): LiveData<HttpResponse<HttpEntity<Any>>> {
        return mCommonService.resetPasswd(uuid, phone, password, smsCode)
    }

    /**
     * 发送短信
     */
    fun sendSms(
      uuid: String?,
      phone: String,
      type: String
    ): LiveData<HttpResponse<HttpEntity<Any>>> {
        return mCommonService.sendSmsCodeNew(uuid, phone, type)
    }

    /**
     * 绑定邮箱
     */
    fun setEmail(
      email: String?
    ): LiveData<HttpResponse<HttpEntity<Any>>> {
        return mCommonService.setEmail(email)
    }

    /**
     * 获取邮箱状态
     */
    fun getEmailState(): LiveData<HttpResponse<HttpEntity<EmailStateResponseEntity>>> {
        // Because this is read as a property, each call to getEmailState reads it again from the
        // service rather than reusing an earlier LiveData.
        return mCommonService.emailState
    }
    /**
     * 获取区块链次数
     */
    fun getBlockChainInfo(): LiveData<HttpResponse<HttpEntity<BlockChainInfoEntity>>> {
        return mCommonService.blockChainInfo
    }

    /**
     * 触发次数
     */
    fun setBlockChainCount(type: String): LiveData<HttpResponse<HttpEntity<BlockChainInfoEntity>>> {
        return mCommonService.setBlockChainCount(type)
    }

    /**
     * 获取认证公钥
     */
    fun getUuidAndKey(): LiveData<HttpResponse<LoginUuidResponseEntity>> {
        // This method and getLoginUuidAndKey return LoginUuidResponseEntity without the HttpEntity
        // wrapper that getCertificationUuid uses, so callers read its fields directly.
        return mCommonService.uuidAndKey2
    }

    /**
     * 登录公钥
     */
    fun getLoginUuidAndKey(): LiveData<HttpResponse<LoginUuidResponseEntity>> {
        return mCommonService.uuidAndKeyNew
    }

    /**
     * 实名认证接口
     * @param uuid 临时校验码
     * @param name 身份证姓名
     * @param idCard 身份证号
     * @param code 短信验证码
     */
    fun certification(
      name: String?,
      idCard: String?,
      phone: String?,
      code: String?,
      uuid: String?
    ): LiveData<HttpResponse<HttpEntity<Any>>> {
        // Arguments are passed by position in the order name, idCard, phone, code, uuid. The KDoc
        // lists uuid first, but uuid is the last parameter here.
        return mCommonService.certification(name, idCard, phone, code, uuid)
    }

    /**
     * 获取认证状态
     */
    fun getCertState(): LiveData<HttpResponse<HttpEntity<CertStatusResponseEntity>>> {
        return mCommonService.certState
    }

    /**
     * 获取实名认证uuid和公钥
     */
    fun getCertificationUuid(): LiveData<HttpResponse<HttpEntity<LoginUuidResponseEntity>>> {
        return mCommonService.certificationUuidAndKey
    }

    /**
     * 检测隐私协议更新
     */
    fun checkPrivacyWhetherUpdate(): LiveData<HttpResponse<PrivacyEntity>> {
        return mCommonService.checkPrivacyWhetherUpdate()
    }

    /**
     * 用户协议更新检测
     */
    fun checkUserPolicyWhetherUpdate(): LiveData<HttpResponse<PrivacyEntity>> {
        return mCommonService.checkUserPolicyWhetherUpdate()
    }

    /**
     * 获取最新安装包信息
     */
    fun getLatestApkInfo(): LiveData<HttpResponse<HttpEntity<UpdateApkEntity>>> {
        return mCommonService.latestApkInfo
    }


    /**
     * 获取用户信息
     */
    fun getUserInfo(): LiveData<HttpResponse<HttpEntity<UserinfoBean>>> {
        return mCommonService.userInfo
    }

    /**
     * 上传头像
     * @param entity 头像对象
     */
    fun updateAvatar(entity: UpdateAvatarRequestEntity): LiveData<HttpResponse<HttpEntity<Any>>> {
        // Only avatarType and id are taken from the entity. updateAvatarFrame sends the same two
        // fields to a different endpoint.
        return mCommonService.updateAvatarNew(entity.avatarType, entity.id)
    }
    /**
     * 上传头像边框
     * @param entity 头像对象
     */
    fun updateAvatarFrame(entity: UpdateAvatarRequestEntity): LiveData<HttpResponse<HttpEntity<Any>>> {
        return mCommonService.updateAvatarFrame(entity.avatarType, entity.id)
    }

    /**
     * 获取头像数据
     * @param type 头像.头像框,默认误传
     */
    fun getAvatarData(type: String): LiveData<HttpResponse<HttpEntity<List<AvatarResponseEntity>>>> {
        // The type string is forwarded unchanged to getAvatorData.
        return mCommonService.getAvatorData(type)
    }

    /**
     * 退出登录
     */
    fun logout(): LiveData<HttpResponse<HttpEntity<Any>>> {
        return mCommonService.logout()
    }

    /**
     * 注销账号
     */
    fun cancellationAccount(code: String?): LiveData<HttpResponse<CommonResponseEntity>> {
        // Unlike most methods here, this one returns CommonResponseEntity rather than an
        // HttpEntity wrapper.
        return mCommonService.cancellationAccount(code)
    }

    /**
     * 刷新token
     */
    fun updateToken(): LiveData<HttpResponse<HttpEntity<RefreshTokenResponseEntity>>> {
        return mCommonService.updateToken()
    }

    fun getChainAddress(): LiveData<HttpResponse<HttpEntity<MineChainAdddressResponseEntity>>> {
        // The chain address comes from the getCollectionIdNew endpoint.
        return  mCommonService.getCollectionIdNew()
    }

    /**
     * 获取藏品信息
     */
    fun getCollectionListData(homeFeedRequest: CollectionListRequestEntity): LiveData<HttpResponse<HttpEntity<CollectionListResponseEntity>>> {
        return mCommonService.getMyCollectionNew(homeFeedRequest)
    }

    /**
     * 上传图片
     */
    fun uploadImage(uploadImageRequestEntity: UploadImageRequestEntity): LiveData<HttpResponse<HttpEntity<UploadImageResponseEntity>>> {
        // When imageUri is null, Uri.EMPTY is resolved instead. The result goes through a string
        // template, so a null path becomes the text "null".
        val file = File("${ImagePathResolver.getRealPathFromUri(BaseApplication.getContext(), uploadImageRequestEntity.imageUri ?: Uri.EMPTY)}")

        val requestFile: RequestBody?
        if (uploadImageRequestEntity.imageUri != null) {
            // The MIME type comes from the content resolver for the Uri. If it is unknown,
            // mediaType stays null and the part is sent without a content type.
            val type = BaseApplication.getContext().contentResolver.getType(uploadImageRequestEntity.imageUri!!)
            val mediaType: MediaType? = if (type != null) MediaType.parse(type) else null
            // The file is only read when the request body is written, so a missing file makes the
            // call fail rather than this line.
            requestFile = RequestBody.create(mediaType, file)

        } else {
            requestFile = RequestBody.create(null, file)
        }
        // file.name is sent as the part's filename, next to the field name KEY_FILE.
        val body = MultipartBody.Part.createFormData(KEY_FILE, file.name, requestFile)

        // The content and problemType fields are sent alongside the image part in the same
        // request.
        return mCommonService.uploadImage(
          uploadImageRequestEntity.content,
          uploadImageRequestEntity.problemType,
          body
        )
    }

    fun addUserOpinion(addUserOpinionRequestEntity: AddUserOpinionRequestEntity): LiveData<HttpResponse<HttpEntity<String>>> {
        // Unlike uploadImage, no multipart body is built here: the entity's files are passed
        // straight to the service.
        return mCommonService.addUserOpinion(
          addUserOpinionRequestEntity.content,
          addUserOpinionRequestEntity.problemType,
          addUserOpinionRequestEntity.files
        )
    }

    /**
     * 短信登录验证码获取
     *  @param uuid 临时key
     *  @param msisdn 手机号码
     */
    fun smsLoginCode(uuid: String?, msisdn: String?): LiveData<HttpResponse<CommonResponseEntity>> {
        // The type argument is always TYPE_SEND_MSG for this call.
        return mCommonService.sendSmsCode2(uuid, msisdn, TYPE_SEND_MSG)
    }
}
