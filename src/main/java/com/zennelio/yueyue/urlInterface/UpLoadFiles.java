/*
 * Static upload and update helpers built on Retrofit and RxJava. Both uploads read the saved user
 * JSON from SPUtils under "userInfo", parse it with Gson, and send uid and token as text/plain
 * parts next to the image parts. The requests go through App's shared service, subscribe on the IO
 * scheduler and observe on the main thread. getApkInfo instead builds its own Retrofit client for
 * the update descriptor and passes the result to UpdateAppUtils.
 */
package com.zennelio.yueyue.urlInterface;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zennelio.yueyue.appbase.App;
import com.zennelio.yueyue.entity.HeadImageEntity;
import com.zennelio.yueyue.entity.UpdateInfo;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.network.HttpMethods;
import com.zennelio.yueyue.utils.SPUtils;
import com.zennelio.yueyue.utils.UpdateAppUtils;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpLoadFiles {
    /**
     * Log tag used by the multi-file upload observer.
     */
    private static final String TAG = "UpLoadFilesdxcm";
    /**
     * desc   : 上传一张头像图片到服务器中
     */
    public static void uploadImageFile(String filepath, Context context) {
        // 创建File(将要上传的文件)
        File file = new File(filepath);
        // File 转换 RequestBody
        RequestBody requestImage = RequestBody.create(MediaType.parse("image/jpg"), file);
        //photo是接口中的字段名，file.getName()是图片名称
        MultipartBody.Part photo = MultipartBody.Part.createFormData("photo", file.getName(), requestImage);
        //获取用户信息,为调用上传头像做准备
        String userInfoString = (String) SPUtils.get(context, "userInfo", "");
        // Requires that user info has been saved. With the default empty string, Gson returns null
        // and the next line throws.
        UserInfoEntity userInfoEntity = new Gson().fromJson(userInfoString, UserInfoEntity.class);
        UserInfoEntity.DataBean mDataBean = userInfoEntity.getData();
        // The uid and token go as plain-text form fields, named by the @Part annotations in
        // UrlInterface.
        RequestBody uid = RequestBody.create(MediaType.parse("text/plain"), mDataBean.getUid());
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), mDataBean.getToken());
        //调用接口传递到服务器参数
        App.getApp().getService().uploadImageFile(uid, token, photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HeadImageEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(HeadImageEntity headImageEntity) {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 上传多张图片
     * filesPath  图片路径列表
     */
    public static void upLoadFiles(List<String> filesPath, Context context){
        //获取信息
        String userInfoString = (String) SPUtils.get(context, "userInfo", "");
        // Same precondition as the single upload: the user JSON must be stored before calling.
        UserInfoEntity userInfoEntity = new Gson().fromJson(userInfoString, UserInfoEntity.class);
        UserInfoEntity.DataBean mDataBean = userInfoEntity.getData();
        RequestBody uid = RequestBody.create(MediaType.parse("text/plain"), mDataBean.getUid());
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), mDataBean.getToken());
        //调用接口
        App.getApp().getService().uploadMultiFiles(uid, token, setImageMap(filesPath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HeadImageEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "onSubscribe: ");
                    }

                    @Override
                    public void onNext(HeadImageEntity value) {
                        Log.i(TAG, "onNext: headImageEntity="+value.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: "+e);
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "onComplete: ");
                    }
                });
    }

    public static Map<String, RequestBody> setImageMap(List<String> objects) {
        Map<String, RequestBody> pictureRequestBody = new HashMap<>();
        RequestBody requestBody;
        File file;
        if (objects.size() > 0) {
            for (int index = 0; index < objects.size(); index++) {
                file = new File(objects.get(index));
                //键中拼入序号和文件名，避免参数键名重复
                requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                // Retrofit's PartMap writes the header as form-data; name="KEY", so this key
                // produces name="photo[]";filename="0issue.png" for index 0, with each part posted
                // as a file in the photo[] field.
                pictureRequestBody.put("photo[]\";filename=\"" + index + "issue.png\"", requestBody);
            }
        }
        return pictureRequestBody;
    }

    /**
     * Builds a new Retrofit client on each call, using the OkHttpUtil client and a base URL
     * resolved by HttpMethods. isSilent is passed straight to UpdateAppUtils.update.
     */
    public static void getApkInfo(final Context context,final boolean isSilent) {
        Retrofit retrofit = new Retrofit.Builder()
                .client(OkHttpUtil.getOkHttpClientUtil(context))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(HttpMethods.baseUrl("http://www.update.example/apk/"))
                .build();
        retrofit.create(UrlInterface.class)
                .getUploadInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpdateInfo upDate) {
                        // The cast requires callers to pass an Activity as the context.
                        UpdateAppUtils.from((Activity) context)
                                .serverVersionCode(Integer.valueOf(upDate.getServerVersion()))
                                .serverVersionName(upDate.getVersionName())
                                .apkPath(upDate.getUpdateurl())
                                .showNotification(false)
                                .updateInfo(upDate.getUpgradeinfo())
                                .downloadBy(UpdateAppUtils.DOWNLOAD_BY_APP)
                                .update(isSilent);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
