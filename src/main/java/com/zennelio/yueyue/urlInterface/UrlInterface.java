/*
 * Retrofit service declarations whose relative paths resolve against the base URL of the Retrofit
 * instance that creates them. getUploadInfo is used by the update client in UpLoadFiles. The
 * avatar and multi-image uploads go through App's service and return Observables. The chat voice
 * and photo uploads return plain Calls that callers execute or enqueue themselves.
 */
package com.zennelio.yueyue.urlInterface;

import com.zennelio.yueyue.entity.HeadImageEntity;
import com.zennelio.yueyue.entity.UpdateInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface UrlInterface {
    //获取更新的APP路径
    @GET("update.json")
    Observable<UpdateInfo> getUploadInfo();
    /**
     * 更新用户头像
     */
    @Multipart
    @POST("api/user/headerImag")
    Observable<HeadImageEntity> uploadImageFile(@Part("uid") RequestBody uid,@Part("token") RequestBody token,@Part MultipartBody.Part photo);

    /**
     * 上传多张图片
     */
    @Multipart
    @POST("api/index/uploads")
    Observable<HeadImageEntity> uploadMultiFiles(@Part("uid") RequestBody uid, @Part("token") RequestBody token, @PartMap Map<String, RequestBody> photo);

    /**
     * 发送语音信息
     * "chat/chatVoice"
     * 参数：索引      参数名      内容
     * 1      uid     用户ID
     * 2      token   用户Token
     * 3      to_uid  对方的用户ID
     * 4              语音文件
     */
    @Multipart
    @POST("api/chat/chatVoice")
    Call<ResponseBody> voiceUploading(@Part("uid") RequestBody uid, @Part("token") RequestBody token, @Part("to_uid") RequestBody ids, @Part MultipartBody.Part filed);

    /**
     * 发送图片信息
     * "chat/chatPhoto"
     * 参数：索引   参数名   内容
     * 1      uid  用户ID
     * 2      token用户Token
     * 3      to_uid对方的用户uid
     * 4           一张图片
     */
    @Multipart
    @POST("api/chat/chatPhoto")
    Call<ResponseBody> pictureUploading(@Part("uid") RequestBody uid, @Part("token") RequestBody token, @Part("to_uid") RequestBody ids, @Part MultipartBody.Part filed);
}
