/*
 * Declares the Retrofit endpoints that the model classes call, as paths relative to the client's
 * base URL. GET methods put their arguments in the URL query, and a null @Query argument is left
 * out of the URL. @FormUrlEncoded POST methods send their arguments as form fields in the body.
 * Most methods return a Flowable, parsed into an entity or left as a raw ResponseBody.
 * getTabbarList instead returns a Call whose BaseResponse body type fits a ResponseListener.
 */
package com.dratenix.fangxinjie.model.api.service;

import com.dratenix.fangxinjie.entity.ApplyStatistics;
import com.dratenix.fangxinjie.entity.BaseResponse;
import com.dratenix.fangxinjie.entity.ClassTypeItem;
import com.dratenix.fangxinjie.entity.Home;
import com.dratenix.fangxinjie.entity.LoginResponse;
import com.dratenix.fangxinjie.entity.ProductItem;
import com.dratenix.fangxinjie.entity.Tabbar;
import com.dratenix.fangxinjie.privacy.PrivacyEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiServer {
    /**
     * Posts to regiseteruser with a password, whereas the similar registerUser below is a GET to
     * phoneRegister that sends a code instead.
     */
    @FormUrlEncoded
    @POST("regiseteruser")
    Flowable<ResponseBody> registeruser(@Field("phone") String phone, @Field("pass") String pass, @Field("mac") String mac,
                                        @Field("channel") String channel, @Field("deviceType") String deviceType);

    //手机号注册放心借
    @GET("phoneRegister")
    Flowable<LoginResponse> registerUser(@Query("phone") String phone, @Query("mac") String mac,
                                         @Query("channel") String channel, @Query("deviceType") String deviceType, @Query("code") String code,
                                         @Query("deviceName") String deviceName, @Query("appName") String appName);

    /**
     * The phone and password travel in the form body, not in the URL.
     */
    @FormUrlEncoded
    @POST("login")
    Flowable<LoginResponse> login(@Field("phone") String phone, @Field("pass") String pass);

    /**
     * Like login, this sends the phone and the new password as form fields, but it returns the raw
     * body.
     */
    @FormUrlEncoded
    @POST("resetpass")
    Flowable<ResponseBody> resetpass(@Field("phone") String phone, @Field("pass") String pass);


    /**
     * Takes no arguments and sends no appName, unlike most endpoints here.
     */
    @GET("init")
    Flowable<PrivacyEntity> getPrivacyInfo();

    /**
     * 第一步获取数据
     */
    @GET("gethome")
    Flowable<Home> getHome(@Query("appName") String appName);

    @GET("getproductid")
    Flowable<ProductItem> getProductId(@Query("pid") int pid, @Query("userId") String userId);

    /**
     * Each map entry becomes a query parameter, and Retrofit rejects a null key or value in the
     * map.
     */
    @GET("applyproduct")
    Flowable<ResponseBody> applyProduct(@QueryMap Map<String, String> map);

    @GET("getapplyall")
    Flowable<ApplyStatistics> getApplyProductAll(@Query("phone") String phone);

    //获取产品
    @GET("getclasstypeid")
    Flowable<ClassTypeItem> getclasstypelist(@Query("cid") int cid, @Query("appName") String appName);

    //获取用户帮助信息
    @GET("helpUrl")
    Flowable<ResponseBody> getHelpUrl(@Query("appName") String appName);

    //获取验证码
    @GET("sendCode")
    Flowable<ResponseBody> sendMessageCode(@Query("phone") String phone,
                                           @Query("appName") String appName,
                                           @Query("imgCode") String imgCode);

    //广告信息登录
    @FormUrlEncoded
    @POST("addmsg")
    Flowable<ResponseBody> addmsg(@Field("uname") String uname, @Field("pname") String pname, @Field("cname") String cname
            , @Field("phone") String phone, @Field("weixin") String weixin, @Field("qq") String qq, @Field("brief") String brief);


    //模块化
    @GET("modularProduct/getTabbarList?appName=放心借")
    Call<BaseResponse<List<Tabbar>>> getTabbarList();


    //判断手机号是否被注册
    @GET("isRegister")
    Flowable<LoginResponse> getPhoneRegisterState(@Query("phone") String phone,
                                                  @Query("appName") String appName);


}
