/*
 * Declares the backend's HTTP endpoints as a Retrofit interface in which every method targets the
 * same relative path "fx". The operation is chosen by the "api" string, and any payload travels as
 * the "data" string. GET methods send both values as URL query parameters, while methods marked
 * @FormUrlEncoded and @POST send them as form fields in the request body. Each method returns an
 * unexecuted Call wrapping Result of a bean type, and nothing reaches the network until the caller
 * runs execute or enqueue on it. ApiHelper builds the implementation that binds these declarations
 * to a base URL, an HTTP client and the response converters.
 */
package com.galdabex.policyuser.api;

import com.galdabex.policyuser.bean.AboutUsBean;
import com.galdabex.policyuser.bean.AppointListBean;
import com.galdabex.policyuser.bean.ArticleListBean;
import com.galdabex.policyuser.bean.CallUsBean;
import com.galdabex.policyuser.bean.CommitEvalutBean;
import com.galdabex.policyuser.bean.ContinueBean;
import com.galdabex.policyuser.bean.CustomBean;
import com.galdabex.policyuser.bean.CustomerDetailBean;
import com.galdabex.policyuser.bean.CustomerPolicyBean;
import com.galdabex.policyuser.bean.CustomerVisitor;
import com.galdabex.policyuser.bean.EvalutDetailBean;
import com.galdabex.policyuser.bean.EvalutListBean;
import com.galdabex.policyuser.bean.EvalutedBean;
import com.galdabex.policyuser.bean.FeedBackDetailBean;
import com.galdabex.policyuser.bean.FeedBackListBean;
import com.galdabex.policyuser.bean.FocusBean;
import com.galdabex.policyuser.bean.IndexBannerBean;
import com.galdabex.policyuser.bean.IndexCollectBean;
import com.galdabex.policyuser.bean.MeUserBean;
import com.galdabex.policyuser.bean.MemberShipBean;
import com.galdabex.policyuser.bean.MsgCodeBean;
import com.galdabex.policyuser.bean.MyRenewalBean;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.OssAliBean;
import com.galdabex.policyuser.bean.PaymentBean;
import com.galdabex.policyuser.bean.PolicyDetailBean;
import com.galdabex.policyuser.bean.PolicyListBean;
import com.galdabex.policyuser.bean.PosterListBean;
import com.galdabex.policyuser.bean.PosterThemeBean;
import com.galdabex.policyuser.bean.ProductBean;
import com.galdabex.policyuser.bean.ProductListBean;
import com.galdabex.policyuser.bean.ProductTitlesBean;
import com.galdabex.policyuser.bean.RelasBean;
import com.galdabex.policyuser.bean.Result;
import com.galdabex.policyuser.bean.SaledPolicyBean;
import com.galdabex.policyuser.bean.SalesPolicyList;
import com.galdabex.policyuser.bean.ScheduleDetail;
import com.galdabex.policyuser.bean.SignBean;
import com.galdabex.policyuser.bean.UserCenterBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {

        //获取验证码
        @GET("fx")
        Call<Result<MsgCodeBean>> requestPhoneCode(@Query("api") String api,@Query("data") String data);

        //手机号登录
        @GET("fx")
        Call<Result<NullData>> requestPhoneLogin(@Query("api") String api,@Query("data") String data);
        //设置签名
        @FormUrlEncoded
        @POST("fx")
        Call<Result<NullData>> requestMdfSign(@Field("api") String api, @Field("data") String data);
        //设置手机号和验证码
        @FormUrlEncoded
        @POST("fx")
        Call<Result<NullData>> requestMdfMobile(@Field("api") String api, @Field("data") String data);

        //获取客户列表
        @GET("fx")
        Call<Result<CustomBean>> requestCustomerList(@Query("api") String api,@Query("data") String data);

        //获取编辑签名
        @GET("fx")
        Call<Result<SignBean>> requestQuerySign(@Query("api") String api);

        //获取阿里云存储权限
        @GET("fx")
        Call<Result<OssAliBean>> requestAliOssUploadInfo(@Query("api") String api,@Query("data") String data);
        //保存用户信息
        @FormUrlEncoded
        @POST("fx")
        Call<Result<NullData>> requestSaveUserInfo(@Field("api") String api, @Field("data") String data);

        //修改客户信息
        @FormUrlEncoded
        @POST("fx")
        Call<Result<NullData>> requestMdfCustomer(@Field("api") String api, @Field("data") String data);

        //登出
        @FormUrlEncoded
        @POST("fx")
        Call<Result<NullData>> requestLoginOut(@Field("api") String api);

        //用户中心
        @GET("fx")
        Call<Result<UserCenterBean>> requestUserCenterInfo(@Query("api") String api);

        //我的投保
        @FormUrlEncoded
        @POST("fx")
        Call<Result<PolicyListBean>> requestPolicyList(@Field("api") String api,@Field("data") String data);

        //保单详情
        @FormUrlEncoded
        @POST("fx")
        Call<Result<PolicyDetailBean>> requestPolicyDetail(@Field("api") String api,@Field("data") String data);

        //首页热门产品列表
        @GET("fx")
        Call<Result<ProductListBean>> requestIndexHotList(@Query("api") String api,@Query("data") String data);

        //提交反馈
        @FormUrlEncoded
        @POST("fx")
        Call<Result<NullData>> requestCommitFeedBack(@Field("api") String api,@Field("data") String data);

        //首页banner点击
        @FormUrlEncoded
        @POST("fx")
        Call<Result<NullData>> requestHomeBannerClick(@Field("api") String api, @Field("data") String data);

        //文章分享列表
        @GET("fx")
        Call<Result<ArticleListBean>> requestArticleList(@Query("api") String api,@Query("data") String data);

        //首页banner
        @GET("fx")
        Call<Result<IndexBannerBean>> requestIndexBanner(@Query("api") String api);

        //我收藏的产品列表
        @GET("fx")
        Call<Result<ProductListBean>> requestMyCollectProduct(@Query("api") String api,@Query("data") String data);

        //关于我们
        @GET("fx")
        Call<Result<AboutUsBean>> requestAboutUsInfo(@Query("api") String api);

        //产品分类标题
        @GET("fx")
        Call<Result<ProductTitlesBean>> requestProductTitles(@Query("api") String api);


        //获取客服联系信息
        @GET("fx")
        Call<Result<CallUsBean>> requestServiceCallInfo(@Query("api") String api);

        //获取已售保单
        @GET("fx")
        Call<Result<SaledPolicyBean>> requestSaledPolicy(@Query("api") String api,@Query("data") String data);

        //添加顾客
        @FormUrlEncoded
        @POST("fx")
        Call<Result<NullData>> requestAddNewCustomer(@Field("api") String api,@Field("data") String data);

        //添加保单
        @FormUrlEncoded
        @POST("fx")
        Call<Result<NullData>> requestAddPolicy(@Field("api") String api,@Field("data") String data);

        //修改用户等级
        @FormUrlEncoded
        @POST("fx")
        Call<Result<NullData>> requestMdfUserLevel(@Field("api") String api,@Field("data") String data);

        //首页收藏
        @GET("fx")
        Call<Result<IndexCollectBean>> requestIndexCollect(@Query("api") String api);
        //在售保单列表
        @GET("fx")
        Call<Result<SalesPolicyList>> requestSalesPolicyList(@Query("api") String api,@Query("data") String data);

        //修改保单
        @FormUrlEncoded
        @POST("fx")
        Call<Result<NullData>> requestChangePolicy(@Field("api") String api,@Field("data") String data);

        //提交评估
        @FormUrlEncoded
        @POST("fx")
        Call<Result<CommitEvalutBean>> requestCommitEvalution(@Field("api") String api,@Field("data") String data);

        //点赞/取消点赞
        @FormUrlEncoded
        @POST("fx")
        Call<Result<NullData>> requestLikeOrUnLike(@Field("api") String api,@Field("data") String data);

        //添加跟进事项
        @FormUrlEncoded
        @POST("fx")
        Call<Result<NullData>> requestNewSchedule(@Field("api") String api,@Field("data") String data);

        //查看事项
        @GET("fx")
        Call<Result<ScheduleDetail>> requestScheduleDetail(@Query("api") String api,@Query("data") String data);

        //删除事项
        @GET("fx")
        Call<Result<NullData>> requestDeleteSchedule(@Query("api") String api,@Query("data") String data);

        //客户详情
        @GET("fx")
        Call<Result<CustomerDetailBean>> requestCustomerDetail(@Query("api") String api,@Query("data") String data);

        //添加事项记录
        @FormUrlEncoded
        @POST("fx")
        Call<Result<NullData>> requestNewScheduleLog(@Field("api") String api,@Field("data") String data);

        //完成事项
        @FormUrlEncoded
        @POST("fx")
        Call<Result<NullData>> requestFinishSchedule(@Field("api") String api,@Field("data") String data);

        //删除客户
        @FormUrlEncoded
        @POST("fx")
        Call<Result<NullData>> requestDeleteCustomer(@Field("api") String api,@Field("data") String data);

        //获取我的关注列表
        @GET("fx")
        Call<Result<FocusBean>> requestFocusList(@Query("api") String api,@Query("data") String data);

        //反馈列表
        @FormUrlEncoded
        @POST("fx")
        Call<Result<FeedBackListBean>> requestFeedBackList(@Field("api") String api,@Field("data") String data);

        //反馈详情
        @FormUrlEncoded
        @POST("fx")
        Call<Result<FeedBackDetailBean>> requestFeedBackDetail(@Field("api") String api,@Field("data") String data);

        //支付信息
        @GET("fx")
        Call<Result<PaymentBean>> requestPayment(@Query("api") String api);

        //获取我的续期费
        @GET("fx")
        Call<Result<MyRenewalBean>> requestMyRenewal(@Query("api") String api,@Query("data") String data);

        //获取关系
        @GET("fx")
        Call<Result<RelasBean>> requestRelas(@Query("api") String api);

        //获取用户会员等级
        @GET("fx")
        Call<Result<MemberShipBean>> requestMemberShip(@Query("api") String api,@Query("data") String data);

        //获取续期率
        @GET("fx")
        Call<Result<ContinueBean>> requestContinueRate(@Query("api") String api);

        //获取约见列表
        @GET("fx")
        Call<Result<AppointListBean>> requestAppointList(@Query("api") String api,@Query("data") String data);

        //海报列表
        @GET("fx")
        Call<Result<PosterListBean>> requestPosterList(@Query("api") String api,@Query("data") String data);

        //海报分类
        @GET("fx")
        Call<Result<PosterThemeBean>> requestPosterThemes(@Query("api") String api);

        //海报收藏
        @GET("fx")
        Call<Result<NullData>> requestCollectPoster(@Query("api") String api,@Query("data") String data);

        //产品收藏
        @GET("fx")
        Call<Result<NullData>> requestCollectProduct(@Query("api") String api,@Query("data") String data);

        //返回是否评估过
        @GET("fx")
        Call<Result<EvalutedBean>> requestIsEvalutedFamily(@Query("api") String api);

        //家庭评估列表
        @GET("fx")
        Call<Result<EvalutListBean>> requestEvalutList(@Query("api") String api);

        //评估详情
        @GET("fx")
        Call<Result<EvalutDetailBean>> requestEvalutDetail(@Query("api") String api,@Query("data") String data);

        //我的信息
        @GET("fx")
        Call<Result<MeUserBean>> requestMineUserInfo(@Query("api") String api);

        //产品列表
        @GET("fx")
        Call<Result<ProductBean>> requestProductList(@Query("api") String api,@Query("data") String data);

    /**
     * Sends "api" and "data" as query parameters, so the data string is URL-encoded into the
     * request line rather than placed in a body. The response is decoded into
     * Result<CustomerVisitor>.
     */
    @GET("fx")
    Call<Result<CustomerVisitor>> requestCustomerVisitorList(@Query("api") String api, @Query("data") String data);


    /**
     * Has the same shape as the method above but decodes into Result<CustomerPolicyBean>. Since
     * both values travel in the URL, a long data string lengthens the URL itself, unlike the
     * form-encoded POST methods.
     */
    @GET("fx")
    Call<Result<CustomerPolicyBean>> requestCustomerPolicy(@Query("api") String api, @Query("data") String data);


}
