/*
 * Declares the app's HTTP API as a Retrofit interface. Each method's annotations give the verb,
 * absolute URL and headers, and its parameters become query strings, multipart parts or a JSON
 * body. Every method returns LiveData of HttpResponse, so the Retrofit instance that builds this
 * interface needs a call adapter that turns a call into LiveData. Most payloads arrive wrapped in
 * HttpEntity, while the uuid lookups, privacy and service documents, account cancellation and
 * sendSmsCode2 are parsed straight into their entity types. Some paths are declared twice with
 * different result types, such as sendSmsCode and decryptScript.
 */
package com.veldalio.shicangapp.network;

import androidx.lifecycle.LiveData;

import com.veldalio.shicangapp.entity.CommonResponseEntity;
import com.veldalio.shicangapp.entity.account.CertStatusResponseEntity;
import com.veldalio.shicangapp.entity.blockchain.BlockChainInfoEntity;
import com.veldalio.shicangapp.entity.email.EmailStateResponseEntity;
import com.veldalio.shicangapp.entity.feedback.CollectionListResponseEntity;
import com.veldalio.shicangapp.entity.feedback.UploadImageResponseEntity;
import com.veldalio.shicangapp.entity.login.LoginEntity;
import com.veldalio.shicangapp.entity.login.UserinfoBean;
import com.veldalio.shicangapp.entity.mine.AvatarResponseEntity;
import com.veldalio.shicangapp.entity.mine.CollectionListRequestEntity;
import com.veldalio.shicangapp.entity.mine.LoginUuidResponseEntity;
import com.veldalio.shicangapp.entity.mine.MineChainAdddressResponseEntity;
import com.veldalio.shicangapp.entity.privacy.PrivacyEntity;
import com.veldalio.shicangapp.entity.updateApp.UpdateApkEntity;
import com.veldalio.shicangapp.network.entity.HttpEntity;
import com.veldalio.shicangapp.utils.login.RefreshTokenResponseEntity;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 所有的接口都集合在这里
 */
public interface CommonService {

    String SERVER_URL = "https://server.example";

    /**
     * 意见反馈提交接口
     *
     * @param content     反馈内容
     * @param problemType 问题类型
     * @param fileName    图片名,用“,”隔开
     */
    @POST(SERVER_URL + "/collection-app/userOpinion/addUserOpinion")
    LiveData<HttpResponse<HttpEntity<String>>> addUserOpinion(@Query("content") String content,
                                                              @Query("problemType") int problemType,
                                                              @Query("files") String fileName);

    /**
     * 意见反馈上传图片接口
     *
     * @param content     反馈内容
     * @param problemType 问题类型
     * @param fileNames   图片文件
     */
    @Multipart
    @POST(SERVER_URL + "/collection-app/common/uploadFile/uploadImage")
    LiveData<HttpResponse<HttpEntity<UploadImageResponseEntity>>> uploadImage(@Part("content") String content,
                                                                              @Part("problemType") Integer problemType, @Part MultipartBody.Part fileNames);

    /**
     * 请求实名认证用的uuid和key
     */
    @Headers("Cache-Control: no-cache")
    @GET(SERVER_URL + "/tencentcloud-service/certification/getAesEncode")
    LiveData<HttpResponse<HttpEntity<LoginUuidResponseEntity>>> getCertificationUuidAndKey();

    /**
     * ===============================密码登陆=begin===========================
     */
    /**
     * 发送验证码
     *
     * @param uuid   登录请求秘钥
     * @param mobile 手机号
     * @param type   验证码类型
     */
    @Headers("Cache-Control: no-cache")
    @GET(SERVER_URL + "/passportservice/mini/sendSmsCode")
    LiveData<HttpResponse<HttpEntity<Object>>> sendSmsCodeNew(@Query("uuid") String uuid, @Query("msisdn") String mobile, @Query("type") String type);

    /**
     * 短信验证码登陆/快捷登陆
     *
     * @param mobile   手机号
     * @param verifyNo 验证码
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8", "Cache-Control: no-cache"})
    @POST(SERVER_URL + "/passportservice/mini/smslogin")
    LiveData<HttpResponse<HttpEntity<LoginEntity>>> loginSmsNew(@Query("msisdn") String mobile, @Query("smsCode") String verifyNo);

    /**
     * 密码登陆
     *
     * @param uuid     密码传输使用的uuid
     * @param mobile   手机号
     * @param password aes加密后的密码
     * @param picCode  图片验证码
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8", "Cache-Control: no-cache"})
    @POST(SERVER_URL + "/passportservice/mini/sclogin")
    LiveData<HttpResponse<HttpEntity<LoginEntity>>> loginPassword(
            @Query("uuid") String uuid, @Query("msisdn") String mobile, @Query("password") String password, @Query("picCode") String picCode);

    /**
     * 退出登陆
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Cache-Control: no-cache"})
    @POST(SERVER_URL + "/passportservice/mini/logout")
    LiveData<HttpResponse<HttpEntity<Object>>> logout();

    /**
     * 请求登录用的uuid
     */
    @Headers("Cache-Control: no-cache")
    @GET(SERVER_URL + "/passportservice/passport/decryptScript?type=json")
    LiveData<HttpResponse<LoginUuidResponseEntity>> getUuidAndKey2();

    /**
     * 请求密码登录接口用的uuid
     */
    @Headers("Cache-Control: no-cache")
    @GET(SERVER_URL + "/passportservice/passport/decryptScript?type=json")
    LiveData<HttpResponse<LoginUuidResponseEntity>> getUuidAndKeyNew();

    /**
     * 请求个人信息
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8", "Cache-Control: no-cache"})
    @POST(SERVER_URL + "/passportservice/mini/getUserInfo")
    LiveData<HttpResponse<HttpEntity<UserinfoBean>>> getUserInfo();

    /**
     * 设置密码
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8", "Cache-Control: no-cache"})
    @POST(SERVER_URL + "/passportservice/mini/savePasswd")
    LiveData<HttpResponse<HttpEntity<Object>>> savePasswd(@Query("uuid") String uuid, @Query("password") String password);

    /**
     * 重置密码
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8", "Cache-Control: no-cache"})
    @POST(SERVER_URL + "/passportservice/mini/reset")
    LiveData<HttpResponse<HttpEntity<Object>>> resetPasswd(@Query("uuid") String uuid, @Query("msisdn") String mobile,
                                                           @Query("password") String password, @Query("smsCode") String smsCode);


    /**
     * ===============================密码登陆=end===========================
     */

    /**
     * ===================我的收藏接口================
     */

    /**
     * 获取我的收藏信息
     */
    @Headers("Cache-Control: no-cache")
    @POST(SERVER_URL + "/collection-app/my/my_collection_v2")
    LiveData<HttpResponse<HttpEntity<CollectionListResponseEntity>>> getMyCollectionNew(@Body CollectionListRequestEntity mParam);


    /**
     * ====================头像接口=================
     */

    /**
     * 获取头像数据
     */
    @Headers("Cache-Control: no-cache")
    @POST(SERVER_URL + "/passportservice/mini/getCommonGrade")
    LiveData<HttpResponse<HttpEntity<List<AvatarResponseEntity>>>> getAvatorData(@Query("type") String type);

    /**
     * 头像设置
     */
    @Headers("Cache-Control: no-cache")
    @POST(SERVER_URL + "/passportservice/mini/updateUserHeadImage")
    LiveData<HttpResponse<HttpEntity<Object>>> updateAvatarNew(@Query("avatarType") String avatarType, @Query("id") String id);

    /**
     * 换取新token
     */
    @Headers("Cache-Control: no-cache")
    @POST(SERVER_URL + "/passportservice/mini/exchangeNewToken")
    LiveData<HttpResponse<HttpEntity<RefreshTokenResponseEntity>>> updateToken();

    /**
     * 隐私政策获取
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Cache-Control: no-cache"})
    @GET(SERVER_URL + "/activity/private.json")
    LiveData<HttpResponse<PrivacyEntity>> checkPrivacyWhetherUpdate();


    /**
     * 用户协议获取
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Cache-Control: no-cache"})
    @GET(SERVER_URL + "/activity/service.json")
    LiveData<HttpResponse<PrivacyEntity>> checkUserPolicyWhetherUpdate();


    /**
     * ===================邮箱接口====================
     */

    /**
     * 设置邮箱
     *
     * @param email 邮箱
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8", "Cache-Control: no-cache"})
    @POST(SERVER_URL + "/passportservice/mini/setEmail")
    LiveData<HttpResponse<HttpEntity<Object>>> setEmail(@Query("emailAddress") String email);

    /**
     * 查询是否绑定了邮箱
     *
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8", "Cache-Control: no-cache"})
    @POST(SERVER_URL + "/passportservice/mini/getEmailState")
    LiveData<HttpResponse<HttpEntity<EmailStateResponseEntity>>> getEmailState();

    /**
     * 头像框设置
     */
    @Headers("Cache-Control: no-cache")
    @POST(SERVER_URL + "/passportservice/mini/updateUserHeadImageFrame")
    LiveData<HttpResponse<HttpEntity<Object>>> updateAvatarFrame(@Query("avatarType") String avatarType, @Query("id") String id);

    /**
     * ==================================区块链接口==================================
     */

    /**
     * 查询区块链数量
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Cache-Control: no-cache"})
    @POST(SERVER_URL + "/collection-app/blockChain/getBlockChainInfo")
    LiveData<HttpResponse<HttpEntity<BlockChainInfoEntity>>> getBlockChainInfo();

    /**
     * ==================================设置区块链数量==================================
     */

    /**
     * 设置区块链数量
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Cache-Control: no-cache"})
    @POST(SERVER_URL + "/collection-app/blockChain/setBlockChainCount")
    LiveData<HttpResponse<HttpEntity<BlockChainInfoEntity>>> setBlockChainCount(@Query("type") String type);


    /**
     * 获取用户区块钱包地址
     */
    @Headers("Cache-Control: no-cache")
    @GET(SERVER_URL + "/nftwallet/wallet/getWalletAddress")
    LiveData<HttpResponse<HttpEntity<MineChainAdddressResponseEntity>>> getCollectionIdNew();


    //=========================================升级================================
    /**
     * 最新安装包信息
     */
    @Headers("Cache-Control: no-cache")
    @GET("https://update.example/general/v1/appversion/server/apk/getLatestApk?appname=shicang")
    LiveData<HttpResponse<HttpEntity<UpdateApkEntity>>> getLatestApkInfo();

    //=========================================实名认证接口===========================================

    /**
     * 调用腾讯云实名认证接口
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8", "Cache-Control: no-cache"})
    @POST(SERVER_URL + "/tencentcloud-service/certification/phoneVer")
    LiveData<HttpResponse<HttpEntity<Object>>> certification(@Query("name") String name,
                                                           @Query("param1") String param1,
                                                           @Query("param2") String param2,
                                                           @Query("smsCode") String verifyCode,
                                                           @Query("param3") String param3);

    /**
     * 获取认证状态
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8", "Cache-Control: no-cache"})
    @GET(SERVER_URL + "/tencentcloud-service/certification/verifyStatus")
    LiveData<HttpResponse<HttpEntity<CertStatusResponseEntity>>> getCertState();


    /**
     * ====================================注销相关接口==============================
     */

    /**
     * 申请注销
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Cache-Control: no-cache"})
    @POST(SERVER_URL + "/passportservice/mini/applyUserCancel")
    LiveData<HttpResponse<CommonResponseEntity>> cancellationAccount(@Query("smsCode") String smsCode);

    /**
     * 发送短信验证码
     */
    @Headers("Cache-Control: no-cache")
    @GET(SERVER_URL + "/passportservice/mini/sendSmsCode")
    LiveData<HttpResponse<CommonResponseEntity>> sendSmsCode2(@Query("uuid") String uuid, @Query("msisdn") String mobile,
                                                              @Query("type") String type);
}
