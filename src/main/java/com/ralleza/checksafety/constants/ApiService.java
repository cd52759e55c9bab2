/*
 * Retrofit interface describing the backend's HTTP endpoints, all under the /jeecg-boot path.
 * NetEngine builds the implementation, and each call returns an RxJava 1 Observable that runs the
 * request once subscribed. Login, SMS, Huawei pay and feedback send a prepared RequestBody as
 * JSON. The WeChat and Alipay calls send form fields instead. Most replies are parsed by Gson into
 * RES wrapping a bean type, but aliPay is typed as a plain String.
 */
package com.ralleza.checksafety.constants;

import com.cloud.common.mvp.RES;
import com.ralleza.checksafety.ui.bean.ApiListBean;
import com.ralleza.checksafety.ui.bean.CallListBean;
import com.ralleza.checksafety.ui.bean.LoginBean;
import com.ralleza.checksafety.ui.bean.OrderStatusBean;
import com.ralleza.checksafety.ui.bean.VipInfoBean;
import com.ralleza.checksafety.ui.bean.VipListBean;
import com.ralleza.checksafety.ui.bean.WeChatPayInfo;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Web service api集合
 */
public interface ApiService {

    //登录
    @POST("/jeecg-boot/sys/appLogin")
    Observable<RES<LoginBean>> appLogin(@Body RequestBody info);

    //短信登录
    @POST("/jeecg-boot/sys/appPhoneLogin")
    Observable<RES<LoginBean>> appPhoneLogin(@Body RequestBody info);

    //发送验证码
    @POST("/jeecg-boot/sys/sms")
    Observable<RES> sendSms(@Body RequestBody info);

    //查询vip信息
    @GET("/jeecg-boot/vipinfo/vipinfo/queryById")
    Observable<RES<VipInfoBean>> vipInfo(@Query("id") String id);

    //华为登录
    @POST("/jeecg-boot/sys/loginByHuaWei")
    Observable<RES<LoginBean>> huaWeiLogin(@Body RequestBody info);

    //查询支付宝支付结果
    @GET("/jeecg-boot/alipay/queryAlipay")
    Observable<RES<OrderStatusBean>> queryAlipay(@Query("userId") String id);

    //微信签名
    @FormUrlEncoded
    @POST("/jeecg-boot/weixin/apppay")
    Observable<RES<WeChatPayInfo>> weChatPay(@Field("user_id") String userId, @Field("total_fee") String gold, @Field("oid") String code);

    //华为签名
    @POST("/jeecg-boot/alipay/huaWeiPay")
    Observable<RES> huaWeiPay(@Body RequestBody info);

    //支付宝签名
    @FormUrlEncoded
    @POST("/jeecg-boot/alipay/gopay")
    Observable<String> aliPay(@Field("user_id") String userId, @Field("total_fee") String gold, @Field("oid") String code);

    //提交反馈
    @POST("/jeecg-boot/feedbackInfo/feedbackInfo/add")
    Observable<RES> addFeedBack(@Body RequestBody info);

    /**
     * Takes no parameters; Gson parses the reply into RES holding an ArrayList of ApiListBean.
     */
    @GET("/jeecg-boot/apiInfo/apiInfo/apiList")
    Observable<RES<ArrayList<ApiListBean>>> apiList();

    /**
     * Same shape as apiList, with CallListBean elements.
     */
    @GET("/jeecg-boot/callInfo/callInfo/callList")
    Observable<RES<ArrayList<CallListBean>>> callList();

    /**
     * A leading slash makes Retrofit resolve the path against the host of the base URL, dropping
     * any path that baseUrl carries.
     */
    @GET("/jeecg-boot/vipMeal/vipMeal/vipList")
    Observable<RES<ArrayList<VipListBean>>> vipList();

}
