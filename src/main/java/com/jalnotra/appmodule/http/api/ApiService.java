/*
 * Declares each server call as a Retrofit method. Each one posts form fields (or, for the avatar,
 * a multipart part) to a path relative to the base URL and maps the JSON answer to a bean class.
 * Each returns an RxJava 1 Observable; Retrofit's adapter sends the request when it is subscribed
 * to, once per subscription. Several methods share a path and fields and differ only in name, so
 * the server cannot tell them apart. Callers pass credentials on every call: some paths take
 * userid with sessionid, others userid with token.
 */
package com.jalnotra.appmodule.http.api;

import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.http.bean.aoth.JSONAoth;
import com.jalnotra.appmodule.http.bean.avatar.JSONAvatar;
import com.jalnotra.appmodule.http.bean.campaign.JSONCampaign;
import com.jalnotra.appmodule.http.bean.feedback.JSONFeedback;
import com.jalnotra.appmodule.http.bean.gamegifts.JSONGameGifts;
import com.jalnotra.appmodule.http.bean.gameinfodata.JSONGameInfo;
import com.jalnotra.appmodule.http.bean.gameinfonews.JSONGameNews;
import com.jalnotra.appmodule.http.bean.gameinforank.JSONGameRank;
import com.jalnotra.appmodule.http.bean.giftinfo.JSONGiftCard;
import com.jalnotra.appmodule.http.bean.giftinfo.JSONGiftInfo;
import com.jalnotra.appmodule.http.bean.giftlist.JSONGiftList;
import com.jalnotra.appmodule.http.bean.giftlist.JSONMyGift;
import com.jalnotra.appmodule.http.bean.giftlist.JSONSearchGift;
import com.jalnotra.appmodule.http.bean.income.JSONIncome;
import com.jalnotra.appmodule.http.bean.news.JSONNews;
import com.jalnotra.appmodule.http.bean.pay.JSONPay;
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
 * The older version's server, as Retrofit calls it (RxJava 1): accounts, games, gifts, income,
 * payment and the content site's news.
 */
public interface ApiService {
    /**
     * For FieldMap methods, the caller chooses the key names. Retrofit sends each entry as a form
     * field, and a null key or value in the map fails the request.
     */
    @FormUrlEncoded
    @POST("index/shell_login")
    Observable<JSONUserInfo> login(@FieldMap Map<String, String> params);

    /**
     * Same answer type as login; only the path and the fields the caller puts in the map differ.
     */
    @FormUrlEncoded
    @POST("index/shell_login_session")
    Observable<JSONUserInfo> loginBySession(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index/shell_login_mobile")
    Observable<JSONUserInfo> mobileLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index/shell_login_oauth")
    Observable<JSONUserInfo> oauthLogin(@FieldMap Map<String, String> params);

    /**
     * Registering answers with a user record like the login paths, while the password paths below
     * answer only with the base result.
     */
    @FormUrlEncoded
    @POST("index/shell_register")
    Observable<JSONUserInfo> register(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index/shell_reset_password")
    Observable<JSONBase> resetPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index/shell_modify_password_v2")
    Observable<JSONBase> updatePassword(@FieldMap Map<String, String> params);

    /**
     * sendSmsCode and sendVerifyCode post the same map to the same path, so either one can be
     * used.
     */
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

    /**
     * Multipart instead of a form: the credentials travel in the query string and the image is the
     * only body part. The caller builds that part, with its own field name and media type.
     */
    @Multipart
    @POST("index/up_header_photo")
    Observable<JSONAvatar> uploadAvatar(@Query("userid") String userId, @Query("sessionid") String sessionId, @Part MultipartBody.Part image);

    @FormUrlEncoded
    @POST("game/shell_sign")
    Observable<JSONSign> signIn(@FieldMap Map<String, String> params);

    /**
     * Answers with the same JSONSign type as signIn, but takes fixed credential fields instead of
     * a map.
     */
    @FormUrlEncoded
    @POST("game/shell_sign_info")
    Observable<JSONSign> getSignInfo(@Field("userid") String userId, @Field("sessionid") String sessionId);

    /**
     * openGame, reportGameOpened and reportOpenGame share this path, map and answer type.
     */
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

    /**
     * Takes only appid and userid, with no session or token.
     */
    @FormUrlEncoded
    @POST("game/shell_activity_8m_game_info")
    Observable<JSONGameInfo> getTestGameInfo(@Field("appid") String appId, @Field("userid") String userId);

    /**
     * Four methods post userid and appid to this one path. The argument order differs from
     * getTestGameInfo, but the field names decide the form, not the order.
     */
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

    /**
     * book and bookGame post the same two fields to the same path.
     */
    @FormUrlEncoded
    @POST("game/shell_book")
    Observable<JSONBase> book(@Field("userid") String userId, @Field("appid") String appId);

    /**
     * collect, toggleCollect and collectGame send the same three fields to one path.
     */
    @FormUrlEncoded
    @POST("game/shell_collect")
    Observable<JSONBase> collect(@Field("userid") String userId, @Field("sessionid") String sessionId, @Field("appid") String appId);

    @FormUrlEncoded
    @POST("game/shell_collect")
    Observable<JSONBase> toggleCollect(@Field("userid") String userId, @Field("sessionid") String sessionId, @Field("appid") String appId);

    /**
     * The category argument is sent as the type field.
     */
    @FormUrlEncoded
    @POST("index/my_collection")
    Observable<JSONGamesList> getCollectionList(@Field("userid") String userId, @Field("sessionid") String sessionId, @Field("type") String category);

    /**
     * Unlike getCollectionList, this path also takes a token beside the session id.
     */
    @FormUrlEncoded
    @POST("index/my_game_v1")
    Observable<JSONGamesList> getMyGameList(@Field("userid") String userId, @Field("sessionid") String sessionId, @Field("type") String category, @Field("token") String token);

    /**
     * The parameter named account is sent as userid; the same holds for getMyWallet and
     * getFeedbackList.
     */
    @FormUrlEncoded
    @POST("index/my_libao")
    Observable<JSONMyGift> getMyGifts(@Field("token") String token, @Field("userid") String account);

    @FormUrlEncoded
    @POST("index/my_wallet")
    Observable<JSONWallet> getMyWallet(@Field("token") String token, @Field("userid") String account);

    /**
     * packages is a single string, so the caller decides how several package names are joined into
     * it.
     */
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

    /**
     * Page numbers go out as strings here and in the other paged calls, so the caller formats
     * them.
     */
    @FormUrlEncoded
    @POST("game/rebate_games")
    Observable<JSONGamesList> getRebateGames(@Field("page") String page);

    /**
     * The keyword argument is sent as the name field.
     */
    @FormUrlEncoded
    @POST("game/search")
    Observable<JSONGamesList> searchGames(@Field("name") String keyword, @Field("page") String page, @Field("app") String app);

    @FormUrlEncoded
    @POST("game/fenlei")
    Observable<JSONSort> getSortList(@Field("type") String type);

    /**
     * Mixes paging, the user and a packages string in one form.
     */
    @FormUrlEncoded
    @POST("xiaoxin/zhushoushouyev4")
    Observable<JSONGamesList> getAssistantGames(@Field("page") String page, @Field("userid") String userId, @Field("packages") String packages);

    @FormUrlEncoded
    @POST("game/activity_page")
    Observable<JSONCampaign> getCampaignList(@Field("page") String page, @Field("userid") String userId);

    /**
     * Needs only the user id: no session or token.
     */
    @FormUrlEncoded
    @POST("game/shell_this_user_info")
    Observable<JSONUserInfo> getUserInfo(@Field("userid") String userId);

    /**
     * These report calls answer with the base result only.
     */
    @FormUrlEncoded
    @POST("index/report_download")
    Observable<JSONBase> reportDownloadComplete(@Field("appid") String appId, @Field("channel") String channel);

    @FormUrlEncoded
    @POST("index/report_rebate")
    Observable<JSONBase> reportRebate(@Field("stamp") String stamp, @Field("app") String app);

    /**
     * Binding and the state query below pair up: the state comes back as JSONAoth, whose data
     * tells which platforms are bound.
     */
    @FormUrlEncoded
    @POST("index/shell_bind_oauth")
    Observable<JSONBase> bindAoth(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index/shell_oauth_state")
    Observable<JSONAoth> getAothState(@Field("userid") String userId, @Field("sessionid") String sessionId);

    @FormUrlEncoded
    @POST("index/shell_exchange_code")
    Observable<JSONBase> exchangeCode(@FieldMap Map<String, String> params);

    /**
     * Unlike exchangeCode, which answers with the base result only, claiming answers with a
     * JSONGiftCard.
     */
    @FormUrlEncoded
    @POST("index/shell_get_one_card")
    Observable<JSONGiftCard> claimGift(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("game/gift_pack_info")
    Observable<JSONGiftInfo> getGiftInfo(@Field("id") String giftId);

    /**
     * getGameGifts and getGifts post appid to the same path with the same answer type.
     */
    @FormUrlEncoded
    @POST("game/game_gift_packs")
    Observable<JSONGameGifts> getGameGifts(@Field("appid") String appId);

    /**
     * The search term is sent as the name field, with a page.
     */
    @FormUrlEncoded
    @POST("game/search_libao")
    Observable<JSONSearchGift> searchGifts(@Field("name") String name, @Field("page") String page);

    @FormUrlEncoded
    @POST("index/feedback_list")
    Observable<JSONFeedback> getFeedbackList(@Field("userid") String account, @Field("token") String token);

    @FormUrlEncoded
    @POST("index/feedback")
    Observable<JSONBase> submitFeedback(@Field("content") String content, @Field("userid") String userId, @Field("token") String token);

    /**
     * The caller fills the whole order form through the map.
     */
    @FormUrlEncoded
    @POST("index/pay_order")
    Observable<JSONPay> payOrder(@FieldMap Map<String, String> params);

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
    @POST("game/game_info")
    Observable<JSONGameInfo> getGameInfo(@Field("appid") String appId, @Field("userid") String userId);

    /**
     * pageSize is sent as the pagesize field.
     */
    @FormUrlEncoded
    @POST("game/rank")
    Observable<JSONGameRank> getGameRank(@Field("appid") String appId, @Field("pagesize") String pageSize);

    @FormUrlEncoded
    @POST("game/gift_list")
    Observable<JSONGiftList> getGiftList(@Field("page") String page, @Field("userid") String userId);

    @FormUrlEncoded
    @POST("game/ranking")
    Observable<JSONGamesList> getRankList(@Field("type") String type);

    /**
     * sortId is sent as the fenlei field.
     */
    @FormUrlEncoded
    @POST("game/get_games_via_fenlei_v2")
    Observable<JSONGamesList> getSortGames(@Field("page") String page, @Field("fenlei") String sortId, @Field("type") String type);

    @FormUrlEncoded
    @POST("game/game_gift_packs")
    Observable<JSONGameGifts> getGifts(@Field("appid") String appId);

    /**
     * The three income calls post the same two fields and answer with JSONIncome; only the path
     * picks which income is listed.
     */
    @FormUrlEncoded
    @POST("index/all_incoming")
    Observable<JSONIncome> getAllIncome(@Field("userid") String userId, @Field("token") String token);

    @FormUrlEncoded
    @POST("index/incoming_because_otherone")
    Observable<JSONIncome> getInvitationIncome(@Field("userid") String userId, @Field("token") String token);

    @FormUrlEncoded
    @POST("index/incoming_because_recharge")
    Observable<JSONIncome> getRechargeIncome(@Field("userid") String userId, @Field("token") String token);

    /**
     * The two getNews methods are overloads, told apart by argument count. Five strings post to
     * news/index; six, with topicId first, post to news/topic and answer with JSONGameNews.
     */
    @FormUrlEncoded
    @POST("news/index")
    Observable<JSONNews> getNews(@Field("page") String page, @Field("catid") String catId, @Field("client") String client, @Field("site") String site, @Field("a") String action);

    @FormUrlEncoded
    @POST("news/topic")
    Observable<JSONGameNews> getNews(@Field("topicid") String topicId, @Field("page") String page, @Field("catid") String catId, @Field("client") String client, @Field("site") String site, @Field("a") String action);

    /**
     * Same path, fields and answer type as the five-argument getNews.
     */
    @FormUrlEncoded
    @POST("news/index")
    Observable<JSONNews> getNewsList(@Field("page") String page, @Field("catid") String catId, @Field("client") String client, @Field("site") String site, @Field("a") String action);
}
