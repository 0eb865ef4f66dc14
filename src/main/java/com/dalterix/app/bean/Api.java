/*
 * Retrofit service definition for the app's backend. Each method maps one relative path to a Call
 * of its response type; the base URL comes from the Retrofit instance that creates the service.
 * Most POST endpoints are multipart forms whose fields are passed as RequestBody parts. The login,
 * account and content endpoints are GETs that take query parameters.
 */
package com.dalterix.app.bean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface Api {

    @Multipart
    @POST("api/poem/poemlist")
    Call<PoemList> getPoemList(@Part("poemlist") RequestBody poemlistBody);

    @Multipart
    @POST("api/poem/detail")
    Call<PoemImgList> getPoemImgList(@Part("id") RequestBody idBody);

    @GET("api/login/getTel")
    Call<WeChatService> getWeChatNumber();

    @Multipart
    @POST("api/script/category")
    Call<TechCategory> getTechCategory(@Part("pid") RequestBody categoryIdBody);

    /**
     * The script search filters by a keyword together with two category ids.
     */
    @Multipart
    @POST("api/script/scriptlist")
    Call<TechSearchDetail> getTechSearchDetail(@Part("keyword") RequestBody keywordBody, @Part("cid1") RequestBody cid1Body, @Part("cid2") RequestBody cid2Body);

    @Multipart
    @POST("api/headimg/category")
    Call<HeadImgCategory> getHeadImgCategory(@Part("pid") RequestBody pidBody);

    /**
     * The head, emotion and life image lists share one pattern: two category ids plus a page size,
     * with no page number. Only the article list also takes a page.
     */
    @Multipart
    @POST("api/headimg/headimglist")
    Call<HeadImgList> getHeadImgList(@Part("cid1") RequestBody cid1Body, @Part("cid2") RequestBody cid2Body, @Part("page_size") RequestBody pageSizeBody);

    @Multipart
    @POST("api/emotionimg/category")
    Call<EmotionImgCategory> getEmotionImgCategory(@Part("pid") RequestBody pidBody);

    @Multipart
    @POST("api/emotionimg/emotionimglist")
    Call<EmotionImgList> getEmotionImgList(@Part("cid1") RequestBody cid1Body, @Part("cid2") RequestBody cid2Body, @Part("page_size") RequestBody pageSizeBody);

    @Multipart
    @POST("api/lifeimg/category")
    Call<LifeImgCategory> getLifeImgCategory(@Part("lifeImgCategory") RequestBody lifeImgCategoryBody);

    @Multipart
    @POST("api/lifeimg/lifeimglist")
    Call<LifeImgList> getLifeImgList(@Part("cid1") RequestBody cid1Body, @Part("cid2") RequestBody cid2Body, @Part("page_size") RequestBody pageSizeBody);

    @Multipart
    @POST("api/article/articlelist")
    Call<ArticleList> getArticlelist(@Part("articlelist") RequestBody articlelistBody, @Part("page") RequestBody pageBody, @Part("page_size") RequestBody pageSizeBody);

    /**
     * Here the token travels in the query string, whereas submitQuestion sends it as a form part.
     */
    @GET("api/Login/cancelUserData")
    Call<UnRegisterUser> unRegisterUser(@Query("token") String token);

    @GET("api/Login/weChatLogin")
    Call<WeChatLogin> weChatLogin(@Query("param") String param);

    @GET("api/Login/getContents")
    Call<AgreementOrPrivacy> getAgreementOrPrivacy(@Query("param") String param);

    @GET("api/Login/sendSms")
    Call<Sms> sendSms(@Query("phone") String phone);

    /**
     * Takes the phone number together with the code the user received after sendSms.
     */
    @GET("api/Login/mobileLogin")
    Call<PhoneLogin> phoneLogin(@Query("phone") String phone, @Query("code") String code);

    @Multipart
    @POST("api/Login/submitView")
    Call<SubmitQuestion> submitQuestion(@Part("token") RequestBody tokenBody, @Part("contact") RequestBody contactBody, @Part("contents") RequestBody contentsBody);

}
