package com.jalnotra.appmodule.http.api;

import java.util.Map;

import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.http.bean.gameinforank.JSONGameRank;
import com.jalnotra.appmodule.http.bean.giftlist.JSONGiftList;
import com.jalnotra.appmodule.http.bean.recommend.JSONGamesList;
import com.jalnotra.appmodule.http.bean.sign.JSONOpenGame;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/** Game list, ranking and booking endpoints of the older version's server. */
public interface GameApi {
    @FormUrlEncoded
    @POST("game/shell_book")
    Observable<JSONBase> bookGame(@Field("userid") String userId, @Field("appid") String appId);

    @FormUrlEncoded
    @POST("game/book_list")
    Observable<JSONGamesList> getBookGameList(@Field("page") String page, @Field("userid") String userId);

    @FormUrlEncoded
    @POST("game/shell_collect")
    Observable<JSONBase> collectGame(@Field("userid") String userId, @Field("sessionid") String sessionId, @Field("appid") String appId);

    @FormUrlEncoded
    @POST("game/rank")
    Observable<JSONGameRank> getGameRank(@Field("appid") String appId, @Field("pagesize") String pageSize);

    @FormUrlEncoded
    @POST("game/gift_list")
    Observable<JSONGiftList> getGiftList(@Field("page") String page, @Field("userid") String userId);

    @FormUrlEncoded
    @POST("game/ranking")
    Observable<JSONGamesList> getRankList(@Field("type") String type);

    @FormUrlEncoded
    @POST("game/get_games_via_fenlei_v2")
    Observable<JSONGamesList> getSortGames(@Field("page") String page, @Field("fenlei") String sortId, @Field("type") String type);

    @FormUrlEncoded
    @POST("game/shell_open_game")
    Observable<JSONOpenGame> openGame(@FieldMap Map<String, String> params);
}
