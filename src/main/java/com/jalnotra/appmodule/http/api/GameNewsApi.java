package com.jalnotra.appmodule.http.api;

import com.jalnotra.appmodule.http.bean.gameinfonews.JSONGameNews;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/** The news of one game's topic. */
public interface GameNewsApi {
    @FormUrlEncoded
    @POST("news/topic")
    Observable<JSONGameNews> getNews(@Field("topicid") String topicId, @Field("page") String page, @Field("catid") String catId, @Field("client") String client, @Field("site") String site, @Field("a") String action);
}
