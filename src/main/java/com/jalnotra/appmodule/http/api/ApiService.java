package com.jalnotra.appmodule.http.api;

import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.http.bean.avatar.JSONAvatar;
import com.jalnotra.appmodule.http.bean.campaign.JSONCampaign;
import com.jalnotra.appmodule.http.bean.gameinfodata.JSONGameInfo;
import com.jalnotra.appmodule.http.bean.giftlist.JSONMyGift;
import com.jalnotra.appmodule.http.bean.recommend.JSONGameRecommendsList;
import com.jalnotra.appmodule.http.bean.recommend.JSONGamesList;
import com.jalnotra.appmodule.http.bean.sign.JSONOpenGame;
import com.jalnotra.appmodule.http.bean.sign.JSONSign;
import com.jalnotra.appmodule.http.bean.sort.JSONSort;
import com.jalnotra.appmodule.http.bean.testgame.JSONTestList;
import com.jalnotra.appmodule.http.bean.update.JSONUpdate;
import com.jalnotra.appmodule.http.bean.user.JSONUserInfo;
import com.jalnotra.appmodule.http.bean.wallet.JSONWallet;

import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

import java.util.Map;

/**
 * The older version's server, as Retrofit calls it (RxJava 1). It joins the endpoint groups that
 * screens cast the service to, so one proxy answers all of them.
 */
public interface ApiService extends AppApi, GameApi, GiftApi, RemoteApi, NewsApi, GameNewsApi, GameNewsService {
    @FormUrlEncoded
    @POST("index/shell_login")
    Observable<JSONUserInfo> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index/shell_login_session")
    Observable<JSONUserInfo> loginBySession(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index/shell_login_mobile")
    Observable<JSONUserInfo> mobileLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index/shell_login_oauth")
    Observable<JSONUserInfo> oauthLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index/shell_register")
    Observable<JSONUserInfo> register(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index/shell_reset_password")
    Observable<JSONBase> resetPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index/shell_modify_password_v2")
    Observable<JSONBase> updatePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("game/shell_sendmsg")
    Observable<JSONBase> sendSmsCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("game/shell_sendmsg")
    Observable<JSONBase> sendVerifyCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index/shell_bind_mobile")
    Observable<JSONBase> bindMobile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index/shell_invite_code")
    Observable<JSONBase> submitInviteCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index/shell_modify_nickname")
    Observable<JSONBase> updateNickName(@Field("nickname") String nickName, @Field("userid") String userId, @Field("sessionid") String sessionId);

    @Multipart
    @POST("index/up_header_photo")
    Observable<JSONAvatar> uploadAvatar(@Query("userid") String userId, @Query("sessionid") String sessionId, @Part MultipartBody.Part image);

    @FormUrlEncoded
    @POST("game/shell_sign")
    Observable<JSONSign> signIn(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("game/shell_sign_info")
    Observable<JSONSign> getSignInfo(@Field("userid") String userId, @Field("sessionid") String sessionId);

    @FormUrlEncoded
    @POST("game/shell_open_game")
    Observable<JSONOpenGame> openGame(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("game/shell_open_game")
    Observable<JSONOpenGame> reportGameOpened(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("game/shell_open_game")
    Observable<JSONOpenGame> reportOpenGame(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("game/shell_open_game_reward")
    Observable<JSONOpenGame> getOpenGameReward(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("game/shell_activity_8m_game")
    Observable<JSONTestList> getTestGameList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("game/shell_activity_8m_game_info")
    Observable<JSONGameInfo> getTestGameInfo(@Field("appid") String appId, @Field("userid") String userId);

    @FormUrlEncoded
    @POST("game/shell_activity_8m_click")
    Observable<JSONBase> joinTestGame(@Field("userid") String userId, @Field("appid") String appId);

    @FormUrlEncoded
    @POST("game/shell_activity_8m_click")
    Observable<JSONBase> joinTrialGame(@Field("userid") String userId, @Field("appid") String appId);

    @FormUrlEncoded
    @POST("game/shell_activity_8m_click")
    Observable<JSONBase> openTestGame(@Field("userid") String userId, @Field("appid") String appId);

    @FormUrlEncoded
    @POST("game/shell_activity_8m_click")
    Observable<JSONBase> openTrialGame(@Field("userid") String userId, @Field("appid") String appId);

    @FormUrlEncoded
    @POST("game/shell_book")
    Observable<JSONBase> book(@Field("userid") String userId, @Field("appid") String appId);

    @FormUrlEncoded
    @POST("game/shell_collect")
    Observable<JSONBase> collect(@Field("userid") String userId, @Field("sessionid") String sessionId, @Field("appid") String appId);

    @FormUrlEncoded
    @POST("game/shell_collect")
    Observable<JSONBase> toggleCollect(@Field("userid") String userId, @Field("sessionid") String sessionId, @Field("appid") String appId);

    @FormUrlEncoded
    @POST("index/my_collection")
    Observable<JSONGamesList> getCollectionList(@Field("userid") String userId, @Field("sessionid") String sessionId, @Field("type") String category);

    @FormUrlEncoded
    @POST("index/my_game_v1")
    Observable<JSONGamesList> getMyGameList(@Field("userid") String userId, @Field("sessionid") String sessionId, @Field("type") String category, @Field("token") String token);

    @FormUrlEncoded
    @POST("index/my_libao")
    Observable<JSONMyGift> getMyGifts(@Field("token") String token, @Field("userid") String account);

    @FormUrlEncoded
    @POST("index/my_wallet")
    Observable<JSONWallet> getMyWallet(@Field("token") String token, @Field("userid") String account);

    @FormUrlEncoded
    @POST("game/check_update_games")
    Observable<JSONGamesList> checkGameUpdates(@Field("packages") String packages);

    @FormUrlEncoded
    @POST("game/check_installed_games")
    Observable<JSONGamesList> checkInstalledGames(@Field("packages") String packages);

    @FormUrlEncoded
    @POST("xiaoxin/latest_version")
    Observable<JSONUpdate> checkUpdate(@Field("channel") String channel, @Field("app") String app);

    @FormUrlEncoded
    @POST("game/recommends")
    Observable<JSONGameRecommendsList> getRecommends(@Field("app") String app);

    @FormUrlEncoded
    @POST("game/rebate_games")
    Observable<JSONGamesList> getRebateGames(@Field("page") String page);

    @FormUrlEncoded
    @POST("game/search")
    Observable<JSONGamesList> searchGames(@Field("name") String keyword, @Field("page") String page, @Field("app") String app);

    @FormUrlEncoded
    @POST("game/fenlei")
    Observable<JSONSort> getSortList(@Field("type") String type);

    @FormUrlEncoded
    @POST("xiaoxin/zhushoushouyev4")
    Observable<JSONGamesList> getAssistantGames(@Field("page") String page, @Field("userid") String userId, @Field("packages") String packages);

    @FormUrlEncoded
    @POST("game/activity_page")
    Observable<JSONCampaign> getCampaignList(@Field("page") String page, @Field("userid") String userId);

    @FormUrlEncoded
    @POST("game/shell_this_user_info")
    Observable<JSONUserInfo> getUserInfo(@Field("userid") String userId);

    @FormUrlEncoded
    @POST("index/report_download")
    Observable<JSONBase> reportDownloadComplete(@Field("appid") String appId, @Field("channel") String channel);

    @FormUrlEncoded
    @POST("index/report_rebate")
    Observable<JSONBase> reportRebate(@Field("stamp") String stamp, @Field("app") String app);
}
