package com.jalnotra.appmodule.http.api;

import com.jalnotra.appmodule.http.bean.news.JSONNews;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/** News lists of the content site (page, category, client, site, action). */
public interface GameNewsService {
    @FormUrlEncoded
    @POST("news/index")
    Observable<JSONNews> getNewsList(@Field("page") String page, @Field("catid") String catId, @Field("client") String client, @Field("site") String site, @Field("a") String action);
}
