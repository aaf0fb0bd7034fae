/*
 * Starts network calls. getBaseRequest lets RequestParams add credentials to a form map and sends
 * it through HttpMethods' BaseService. postAddDate reads uid and token from the stored login
 * itself and sends a fixed set of multipart text parts. Both hand the resulting Observable and the
 * caller's observer to HttpMethods.toSubscribe.
 */
package com.zennelio.yueyue.model;

import com.zennelio.yueyue.appbase.App;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.network.HttpMethods;
import com.zennelio.yueyue.utils.SPUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class BaseSubscribe {
    /**
     * Static and rebuilt by each initParam call; only postAddDate reads it. The method parameters
     * named map shadow it, hence the BaseSubscribe.map qualifier.
     */
    private static Map<String, String> map;

    /**
     * Requires a saved login: with no stored "userInfo", Gson parses the empty default to null and
     * the getData call throws a NullPointerException.
     */
    private static void initParam() {
        String userInfo = (String) SPUtils.get(App.appContext, "userInfo", "");
        UserInfoEntity userInfoEntity = new Gson().fromJson(userInfo, UserInfoEntity.class);
        map = new HashMap<>();
        map.put("uid", userInfoEntity.getData().getUid());
        map.put("token", userInfoEntity.getData().getToken());

    }

    /**
     * RequestParams may write into the given map, putting uid and token into it for paramsEnum
     * values that need them. A null map is replaced by a new one only in those cases.
     */
    public static void getBaseRequest(ParamsEnum paramsEnum, String url, Map<String, String> map,
                                      DisposableObserver<ResponseBody> subscriber) {
        RequestParams requestParams = new RequestParams();
        requestParams.setParamsEnum(paramsEnum, map);
        Map<String, String> params = requestParams.initParams();
        Observable<ResponseBody> observable = HttpMethods.getInstance().getHttpApi().getBase(url, params);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }


    /**
     * initParam must run first to fill the static credential map. Each of the eight keys read from
     * map must be present, since RequestBody.create fails on a null string.
     */
    public static void postAddDate(String url,Map<String,String>map,DisposableObserver<ResponseBody> subscriber){
        initParam();
        RequestBody uidRequestBody=RequestBody.create(MediaType.parse("multipart/form-data"),
                BaseSubscribe.map.get("uid"));
        RequestBody tokenRequestBody=RequestBody.create(MediaType.parse("multipart/form-data"),
                BaseSubscribe.map.get("token"));
        RequestBody cityNameRequestBody=RequestBody.create(MediaType.parse("multipart/form-data"),
                map.get("cityName"));
        RequestBody movieIDRequestBody=RequestBody.create(MediaType.parse("multipart/form-data"),
                map.get("movieID"));
        RequestBody movieNameCNRequestBody=RequestBody.create(MediaType.parse("multipart/form-data"),
                map.get("movieNameCN"));
        RequestBody msgRequestBody=RequestBody.create(MediaType.parse("multipart/form-data"),
                map.get("msg"));
        RequestBody wayRequestBody=RequestBody.create(MediaType.parse("multipart/form-data"),
                map.get("way"));
        RequestBody startTimeRequestBody=RequestBody.create(MediaType.parse("multipart/form-data"),
                map.get("startTime"));
        RequestBody endTimeRequestBody=RequestBody.create(MediaType.parse("multipart/form-data"),
                map.get("endTime"));
        RequestBody sourceRequestBody=RequestBody.create(MediaType.parse("multipart/form-data"),
                map.get("source"));
        // Each part is keyed by its form field name; HashMap keeps no order, so the parts may be
        // sent in any order.
        Map<String,RequestBody> mapBody=new HashMap<>();
        mapBody.put("uid",uidRequestBody);
        mapBody.put("token",tokenRequestBody);
        mapBody.put("cityName",cityNameRequestBody);
        mapBody.put("movieID",movieIDRequestBody);
        mapBody.put("movieNameCN",movieNameCNRequestBody);
        mapBody.put("msg",msgRequestBody);
        mapBody.put("way",wayRequestBody);
        mapBody.put("startTime",startTimeRequestBody);
        mapBody.put("endTime",endTimeRequestBody);
        mapBody.put("source",sourceRequestBody);

        Observable<ResponseBody> observable=HttpMethods.getInstance().getHttpApi().postAddDate(url,mapBody);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }
}
