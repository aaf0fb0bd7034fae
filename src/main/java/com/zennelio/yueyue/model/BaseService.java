/*
 * Declares two POST calls whose full address is given per call through @Url. One sends a
 * form-encoded field map and the other sends multipart parts; both emit the raw response body.
 */
package com.zennelio.yueyue.model;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface BaseService {
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> getBase(@Url String url, @FieldMap Map<String, String> map);

    @Multipart
    @POST
    Observable<ResponseBody> postAddDate(@Url String url, @PartMap Map<String, RequestBody> parts);

}
