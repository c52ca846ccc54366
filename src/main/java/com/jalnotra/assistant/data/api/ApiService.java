/*
 * Describes the app's HTTP backend for Retrofit. Each abstract method maps one endpoint path, its
 * HTTP verb and its form, query or multipart parameters to a typed response, which is usually
 * wrapped in ApiResponse and returned as a coroutine Deferred for callers to await. Account-bound
 * calls take the user id and session id as explicit arguments. The nested DefaultImpls holder has
 * static twins of many methods that take an extra bit mask: each set bit replaces the matching
 * argument with a default, such as LoginUtils' current user id and session id or true for the sign
 * flag. They then call the interface method on the ApiService passed in.
 */
package com.jalnotra.assistant.data.api;

import com.jalnotra.assistant.app.LoginUtils;
import com.jalnotra.assistant.bean.AppVersion;
import com.jalnotra.assistant.bean.Event;
import com.jalnotra.assistant.bean.Feedback;
import com.jalnotra.assistant.bean.Game;
import com.jalnotra.assistant.bean.GameCategory;
import com.jalnotra.assistant.bean.Gift;
import com.jalnotra.assistant.bean.GiftCode;
import com.jalnotra.assistant.bean.GotGift;
import com.jalnotra.assistant.bean.HotWord;
import com.jalnotra.assistant.bean.IncomeRecord;
import com.jalnotra.assistant.bean.InviteAwardRecord;
import com.jalnotra.assistant.bean.NewAvatar;
import com.jalnotra.assistant.bean.News;
import com.jalnotra.assistant.bean.Order;
import com.jalnotra.assistant.bean.Player;
import com.jalnotra.assistant.bean.RechargeCard;
import com.jalnotra.assistant.bean.SignInInfo;
import com.jalnotra.assistant.bean.SignInResult;
import com.jalnotra.assistant.bean.UserInfo;
import com.jalnotra.assistant.bean.UserProfileSet;
import com.jalnotra.assistant.bean.wrap.GamesWrap;
import com.jalnotra.assistant.bean.wrap.GiftBoxWrap;
import com.jalnotra.assistant.bean.wrap.GiftForSearchWrap;
import com.jalnotra.assistant.bean.wrap.HomeResp;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.List;

import kotlinx.coroutines.Deferred;

/**
 * Retrofit turns this interface into an implementation, so every abstract method's annotations are
 * the whole request definition. Relative paths resolve against the base URL the Retrofit instance
 * was built with. The Deferred return types work only if that instance has a call adapter that
 * produces Deferred.
 */
public interface ApiService {

    /**
     * 热门游戏
     */
    @GET("game/remen")
    Deferred<ApiResponse<GamesWrap>>       getHotGames();

    /**
     * 最新游戏
     */
    @GET("game/zuixin")
    Deferred<ApiResponse<GamesWrap>>       getLatestGames();

    /**
     * 游戏排行榜
     */
    @GET("game/changxiao")
    Deferred<ApiResponse<GamesWrap>>       getTopGames();

    /**
     * Paged home feed. The Java parameter type is sent under the form key "list". Through
     * getHome$default, a masked user id or session id becomes null rather than the logged-in
     * values, so the home feed can be requested without an identity.
     */
    @FormUrlEncoded
    @POST("xiaoxin/zhushoushouyev4")
    Deferred<ApiResponse<HomeResp>>        getHome(@Field("page") int page,
                                            @Field("list") String type,
                                            @Field("userid") String userid,
                                            @Field("sessionid") String sessionId);

    /**
     * Games in one category. The argument goes into the "fenlei" form field as given; no paging is
     * sent.
     */
    @FormUrlEncoded
    @POST("game/get_games_via_fenlei_v2")
    Deferred<ApiResponse<GamesWrap>>       getGamesByCategory(@Field("fenlei") String type);

    /**
     * Trial game list for a user. The boolean is encoded as the text "true" or "false" in the
     * "sign" field, as Retrofit does for every boolean form field here.
     */
    @FormUrlEncoded
    @POST("game/shell_activity_8m_game")
    Deferred<ApiResponse<GamesWrap>>       getTrialGames(@Field("userid") String userid,
                                                  @Field("sessionid") String sessionId,
                                                  @Field("sign") boolean sign);

    /**
     * GET request, so parameters go into the query string instead of a form body. This call sends
     * only userid and no session id.
     */
    @GET("game/activity_page")
    Deferred<ApiResponse<List<Event>>>     getEvents(@Query("page") int page,
                                              @Query("userid") String userid);

    /**
     * One page of the games the user has played. The page number is passed through unchanged, so
     * any page-base convention belongs to the caller.
     */
    @FormUrlEncoded
    @POST("index/my_game_v1")
    Deferred<ApiResponse<GamesWrap>>       getMyPlayedGames(@Field("page") int page,
                                                     @Field("userid") String userId,
                                                     @Field("sessionid") String sessionId);

    /**
     * Returns a raw ApiResponse with no typed payload, so the caller reads whatever the envelope
     * carries. The user id is sent under "user_id", unlike the "userid" key most other calls use.
     */
    @FormUrlEncoded
    @POST("game/shell_activity_8m_click")
    Deferred<ApiResponse>                  getInAddress(@Field("appid") String appId,
                                                 @Field("user_id") String userId,
                                                 @Field("sign") boolean encrypt);

    /**
     * Details of one gift pack. The user id is sent along with it, but no session id.
     */
    @FormUrlEncoded
    @POST("game/gift_pack_info")
    Deferred<ApiResponse<Gift>>            getGiftPackDetail(@Field("id") String id,
                                                      @Field("userid") String userid);

    /**
     * Shares its endpoint with alterPwdWithMobile. The two differ only in which fields they send:
     * this one sends the old password, the other an SMS code under "yzm". Parameter bits for the
     * default twin: oldPwd 1, newPwd 2, userid 4, sessionId 8, encrypt 16.
     */
    @FormUrlEncoded
    @POST("index/shell_modify_password_v2")
    Deferred<ApiResponse>                  alterPwdWithOldPwd(@Field("oldpwd") String oldPwd,
                                                       @Field("newpwd") String newPwd,
                                                       @Field("userid") String userid,
                                                       @Field("sessionid") String sessionId,
                                                       @Field("sign") boolean encrypt);

    /**
     * Same endpoint as alterPwdWithOldPwd, but the SMS code stands in for the old password.
     * Default-twin bits: newPwd 1, smsCode 2, userid 4, sessionId 8, encrypt 16.
     */
    @FormUrlEncoded
    @POST("index/shell_modify_password_v2")
    Deferred<ApiResponse>                  alterPwdWithMobile(@Field("newpwd") String newPwd,
                                                       @Field("yzm") String smsCode,
                                                       @Field("userid") String userid,
                                                       @Field("sessionid") String sessionId,
                                                       @Field("sign") boolean encrypt);

    /**
     * Gift search by name. The result type is a wrapper object rather than a list. No user or
     * session fields are sent.
     */
    @FormUrlEncoded
    @POST("game/search_libao")
    Deferred<ApiResponse<GiftForSearchWrap>>getGiftSearch(@Field("name") String name);

    /**
     * Claims one code from the gift pack with the given id. Default-twin bits: id 1, userid 2,
     * sessionId 4, encrypt 8.
     */
    @FormUrlEncoded
    @POST("index/shell_get_one_card")
    Deferred<ApiResponse<GiftCode>>        getGift(@Field("gift_pack_id") String id,
                                            @Field("userid") String userid,
                                            @Field("sessionid") String sessionId,
                                            @Field("sign") boolean encrypt);

    /**
     * The caller's claimed gifts, returned as a bare list inside the response envelope.
     */
    @FormUrlEncoded
    @POST("index/my_libao")
    Deferred<ApiResponse<List<GotGift>>>   getMyGifts(@Field("userid") String userId,
                                               @Field("sessionid") String sessionId);

    /**
     * Fetches a user profile by id alone, with no session id. The boolean is sent as "sign".
     */
    @FormUrlEncoded
    @POST("game/shell_this_user_info")
    Deferred<ApiResponse<UserInfo>>        getUserInfo(@Field("userid") String userId,
                                                @Field("sign") boolean encrypt);

    /**
     * One page of income records. The page, user and session go out as form fields in that order;
     * the order matters only for the default twin's bit layout (page 1, userId 2, sessionId 4).
     */
    @FormUrlEncoded
    @POST("index/all_incoming")
    Deferred<ApiResponse<List<IncomeRecord>>>  getIncomeRecords(@Field("page") int page,
                                                         @Field("userid") String userId,
                                                         @Field("sessionid") String sessionId);

    /**
     * One page of rewards from invitations, with the same parameter layout and default bits as
     * getIncomeRecords.
     */
    @FormUrlEncoded
    @POST("index/incoming_because_otherone")
    Deferred<ApiResponse<List<InviteAwardRecord>>> getInviteAward(@Field("page") int page,
                                                           @Field("userid") String userId,
                                                           @Field("sessionid") String sessionId);

    /**
     * Requests an SMS code for a mobile number. The type string is passed through unchanged so the
     * server can tell requests apart; the client does not check it.
     */
    @FormUrlEncoded
    @POST("game/shell_sendmsg")
    Deferred<ApiResponse>                  getSMSCode(@Field("mobile") String mobile,
                                               @Field("type") String type,
                                               @Field("sign") boolean encrypt);

    @Multipart
    @POST("index/up_header_photo")
    Deferred<ApiResponse<NewAvatar>>       alterAvatar(@Query("userid") String userId,
                                                @Query("sessionid") String sessionId,
                                                @Part MultipartBody.Part file);

    /**
     * Asks for the newest app version for one channel. The default twin sends "-1" when the
     * channel is masked.
     */
    @FormUrlEncoded
    @POST("xiaoxin/latest_version")
    Deferred<ApiResponse<AppVersion>>      checkNewVersion(@Field(value = "channel_id") String channelId);

    /**
     * Today's sign-in state for the user. This is read-only; signIn performs the actual sign-in.
     */
    @FormUrlEncoded
    @POST("index/sign_info_today")
    Deferred<ApiResponse<SignInInfo>>      getSignInInfo(@Field("userid") String userId,
                                                  @Field("sessionid") String sessionId);

    /**
     * Performs the daily sign-in and returns a SignInResult. Default-twin bits: userId 1,
     * sessionId 2, encrypt 4.
     */
    @FormUrlEncoded
    @POST("index/shell_sign_in_every_day")
    Deferred<ApiResponse<SignInResult>>    signIn(@Field("userid") String userId,
                                           @Field("sessionid") String sessionId,
                                           @Field("sign") boolean encrypt);

    /**
     * Parameterless GET for the category list. Each GameCategory's value is what a caller would
     * pass to getGamesByCategory.
     */
    @GET("game/fenlei_v1")
    Deferred<ApiResponse<List<GameCategory>>>  getGameCategories();

    /**
     * The user's previously submitted feedback, as a list. submitFeedback adds new entries.
     */
    @FormUrlEncoded
    @POST("index/myfeedback")
    Deferred<ApiResponse<List<Feedback>>>  getFeedbackRecords(@Field("userid") String userId,
                                                       @Field("sessionid") String sessionId);

    /**
     * Third-party login. It returns the same UserInfo type as the password and phone logins, so
     * callers can handle every login result the same way. Bits 1 to 16 cover openid through
     * source, and bit 32 is encrypt.
     */
    @FormUrlEncoded
    @POST("game/shell_aoth_login")
    Deferred<ApiResponse<UserInfo>>        thirdpartyLogin(@Field("openid") String openid,
                                                    @Field("unionid") String unionid,
                                                    @Field("headphoto") String headPhoto,
                                                    @Field("nickname") String nickname,
                                                    @Field("source_name") String source,
                                                    @Field(value = "sign") boolean encrypt);

    /**
     * Submits an invite code under the form key "name", with the current user's identity.
     */
    @FormUrlEncoded
    @POST("xiaoxin/input_invite_code")
    Deferred<ApiResponse>                  inviteFriends(@Field("name") String inviteCode,
                                                  @Field("userid") String userId,
                                                  @Field("sessionid") String sessionId);

    /**
     * A single toggle endpoint. The same call is made whether the game is being added or removed,
     * so the client must not send it twice for one action.
     */
    @FormUrlEncoded
    @POST("index/toggle_collection")
    Deferred<ApiResponse>                  favoriteGame(@Field("gameid") String appid,
                                                 @Field("userid") String userid,
                                                 @Field("sessionid") String sessionId);

    /**
     * Collected games for the user. There is no page parameter, so the whole collection comes back
     * in one GamesWrap.
     */
    @FormUrlEncoded
    @POST("index/my_collection")
    Deferred<ApiResponse<GamesWrap>>       getMyCollectedGames(@Field("userid") String userid,
                                                        @Field("sessionid") String sessionId);

    /**
     * Sends a game's appid and gets back a list of games. The user id goes along, but no session
     * id.
     */
    @FormUrlEncoded
    @POST("game/get_game_info_withrecommending")
    Deferred<ApiResponse<List<Game>>>      getGameRecommendations(@Field("appid") String appId,
                                                           @Field("userid") String userId);

    /**
     * Redeems a code sent under the form key "name" for the current user. The bit layout for
     * defaults is codeOverValue 1, userId 2, sessionId 4.
     */
    @FormUrlEncoded
    @POST("aboutshare/wxcodeforaward")
    Deferred<ApiResponse>                  takeExchangeAward(@Field("name") String codeOverValue,
                                                      @Field("userid") String userId,
                                                      @Field("sessionid") String sessionId);

    /**
     * Links a third-party account to the logged-in user. openid, unionid and source have no
     * defaults. userid (8), sessionId (16) and encrypt (32) can be filled by the default twin.
     */
    @FormUrlEncoded
    @POST("index/shell_aoth_bind")
    Deferred<ApiResponse>                  bindThirdPlatform(@Field("openid") String openid,
                                                      @Field("unionid") String unionid,
                                                      @Field("source_name") String source,
                                                      @Field("userid") String userid,
                                                      @Field("sessionid") String sessionId,
                                                      @Field("sign") boolean encrypt);

    /**
     * Which third-party platforms are linked to the account, returned as a UserProfileSet.
     */
    @FormUrlEncoded
    @POST("index/status_with_third")
    Deferred<ApiResponse<UserProfileSet>>  thirdPlatformBindStatus(@Field("userid") String userid,
                                                            @Field("sessionid") String sessionId);

    /**
     * Renames the user. The new nickname is sent as given, with no client-side checks.
     */
    @FormUrlEncoded
    @POST("index/new_nickname")
    Deferred<ApiResponse>                  alterNickname(@Field("nickname") String nickname,
                                                  @Field("userid") String userid,
                                                  @Field("sessionid") String sessionId);

    /**
     * Sends the feedback text under the form key "say".
     */
    @FormUrlEncoded
    @POST("index/feedback")
    Deferred<ApiResponse>                  submitFeedback(@Field("say") String content,
                                                   @Field("userid") String userId,
                                                   @Field("sessionid") String sessionId);

    /**
     * 游戏排行榜
     */
    @FormUrlEncoded
    @POST("game/shell_login_ranking_board")
    Deferred<ApiResponse<List<Player>>>    gamePlayers(@Field("appid") String appId,
                                                @Field("top") int top,
                                                @Field(value = "sign") boolean encrypt);

    /**
     * Reported the first time a game is opened each day. The payload is a Float instead of a bean,
     * so Gson-style conversion must find a number in the response data.
     */
    @FormUrlEncoded
    @POST("index/shell_first_time_open_game_everyday")
    Deferred<ApiResponse<Float>>           firstStartGame(@Field("userid") String userId,
                                                   @Field("sessionid") String sessionId,
                                                   @Field("sign") boolean encrypt);

    /**
     * Binds a phone number to the current account using a verification value. The default twin
     * fills userid (4), sessionId (8) and encrypt (16).
     */
    @FormUrlEncoded
    @POST("index/shell_bind_mobile")
    Deferred<ApiResponse>                  bindMobile(@Field("mobile") String phone,
                                               @Field("encrypt") String smsCode,
                                               @Field("userid") String userid,
                                               @Field("sessionid") String sessionId,
                                               @Field("sign") boolean encrypt);

    /**
     * Recharge cards owned by the user, returned as a bare list.
     */
    @FormUrlEncoded
    @POST("index/my_sck")
    Deferred<ApiResponse<List<RechargeCard>>>  myRechargeCards(@Field("userid") String userid,
                                                        @Field("sessionid") String sessionId);

    @FormUrlEncoded
    @POST
    Deferred<ApiResponse<List<News>>>      gameNews(@Url String url,
                                             @Field("specialid") String specialId,
                                             @Field("page") String page,
                                             @Field("type") String type,
                                             @Field("m") String module,
                                             @Field("c") String controller,
                                             @Field("a") String action);

    /**
     * One page of all gift packs. This is unauthenticated, with only the page field.
     */
    @FormUrlEncoded
    @POST("game/all_game_gift_pack")
    Deferred<ApiResponse<GiftBoxWrap>>     allGiftPacks(@Field("page") int page);

    /**
     * Payment request. Unlike every other call, the body is parsed directly into Order rather than
     * an ApiResponse envelope, so no shared envelope checks apply. amount and payType are sent as
     * integers.
     */
    @FormUrlEncoded
    @POST("game/shell_pay")
    Deferred<Order>                        order(@Field("pay_price") int amount,
                                          @Field("pay_type") int payType,
                                          @Field("goods_name") String goodsName,
                                          @Field("goods_desc") String goodsDesc,
                                          @Field("order_id") String orderId,
                                          @Field("userid") String userid,
                                          @Field("sessionid") String sessionId,
                                          @Field("sign") boolean encrypt);

    /**
     * Keyword game search, sent under the form key "game". The result has the same GamesWrap shape
     * as the list endpoints.
     */
    @FormUrlEncoded
    @POST("game/search_game_v1")
    Deferred<ApiResponse<GamesWrap>>       searchGame(@Field("game") String keyword);

    /**
     * Parameterless GET for suggested search words.
     */
    @GET("game/hot_search")
    Deferred<ApiResponse<List<HotWord>>>   hotWords();

    /**
     * Login with a mobile number and password. The password is sent as passed in; any hashing is
     * the caller's job.
     */
    @FormUrlEncoded
    @POST("game/shell_phoneLogin")
    Deferred<ApiResponse<UserInfo>>        phoneLogin(@Field("mobile") String mobile,
                                               @Field("password") String pwd,
                                               @Field("sign") boolean encrypt);

    /**
     * Login with a username, using the same parameter shape and sign-flag default as phoneLogin.
     */
    @FormUrlEncoded
    @POST("game/shell_login")
    Deferred<ApiResponse<UserInfo>>        login(@Field("username") String username,
                                          @Field("password") String pwd,
                                          @Field("sign") boolean encrypt);

    /**
     * Creates an account from a mobile number and password and returns UserInfo, so a successful
     * registration yields the same object as a login.
     */
    @FormUrlEncoded
    @POST("game/shell_register")
    Deferred<ApiResponse<UserInfo>>        register(@Field("mobile") String phone,
                                             @Field("password") String pwd,
                                             @Field("sign") boolean encrypt);

    /**
     * Password reset by SMS code, with no session needed. Default-twin bits: mobile 1, newPwd 2,
     * smsCode 4, encrypt 8.
     */
    @FormUrlEncoded
    @POST("xiaoxin/find_pwd_by_mobile")
    Deferred<ApiResponse>                  recoverPwd(@Field("mobile") String mobile,
                                               @Field("newpwd") String newPwd,
                                               @Field("yzm") String smsCode,
                                               @Field("sign") boolean encrypt);

    /**
     * Gift packs for one game, by appid. The user id is sent, but no session id.
     */
    @FormUrlEncoded
    @POST("game/game_gift_pack")
    Deferred<ApiResponse<List<Gift>>>      giftPacks(@Field("appid") String appId,
                                              @Field("userid") String userid);

    /**
     * 刷新在玩的 本地游戏
     */
    @FormUrlEncoded
    @POST("game/fresh_my_localgame")
    Deferred<ApiResponse<GamesWrap>>       freshPlayingLocalGames(@Field("list") String appIds);

    /**
     * 带默认参数的接口调用, mask 中置位的参数取默认值
     */
    final class DefaultImpls {

        /**
         * Each static twin takes an explicit ApiService plus a mask. Bit n, with value 1 shifted
         * left n, stands for the nth declared parameter. A set bit means "use the default" and a
         * clear bit keeps the passed value. The final marker must be null. For this method, mask
         * 28 (4+8+16) keeps both passwords but sends LoginUtils.getUid(),
         * LoginUtils.getSessionId() and sign=true.
         */
        @FormUrlEncoded
        @POST("index/shell_modify_password_v2")
        public static Deferred alterPwdWithOldPwd$default(ApiService apiService, String oldPwd, String newPwd, String userid, String sessionId, boolean encrypt, int mask, Object marker) {
            // Any non-null marker is refused with UnsupportedOperationException before any request
            // is built. Only null leads to the call.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: alterPwdWithOldPwd");
            }
            // The defaults are read from LoginUtils at call time, so a twin invoked after a logout
            // or re-login picks up whatever LoginUtils holds at that moment.
            return apiService.alterPwdWithOldPwd(oldPwd, newPwd, (mask & 4) != 0 ? LoginUtils.getUid() : userid, (mask & 8) != 0 ? LoginUtils.getSessionId() : sessionId, (mask & 16) != 0 ? true : encrypt);
        }

        @FormUrlEncoded
        @POST("index/shell_modify_password_v2")
        public static Deferred alterPwdWithMobile$default(ApiService apiService, String newPwd, String smsCode, String userid, String sessionId, boolean encrypt, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: alterPwdWithMobile");
            }
            // Same scheme as the old-password variant. For example, mask 24 (8+16) keeps the given
            // userid but takes the session id from LoginUtils and forces sign to true.
            return apiService.alterPwdWithMobile(newPwd, smsCode, (mask & 4) != 0 ? LoginUtils.getUid() : userid, (mask & 8) != 0 ? LoginUtils.getSessionId() : sessionId, (mask & 16) != 0 ? true : encrypt);
        }

        @FormUrlEncoded
        @POST("index/shell_get_one_card")
        public static Deferred getGift$default(ApiService apiService, String id, String userid, String sessionId, boolean encrypt, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: takeGift");
            }
            // The first parameter, id, has bit 1 and no default; its value is always the one
            // passed in. Mask 14 (2+4+8) fills the user, the session and sign=true.
            return apiService.getGift(id, (mask & 2) != 0 ? LoginUtils.getUid() : userid, (mask & 4) != 0 ? LoginUtils.getSessionId() : sessionId, (mask & 8) != 0 ? true : encrypt);
        }

        @FormUrlEncoded
        @POST("index/my_libao")
        public static Deferred getMyGifts$default(ApiService apiService, String userId, String sessionId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: myGifts");
            }
            // With only two parameters the bits are 1 and 2, so mask 3 takes both identity values
            // from LoginUtils.
            return apiService.getMyGifts((mask & 1) != 0 ? LoginUtils.getUid() : userId, (mask & 2) != 0 ? LoginUtils.getSessionId() : sessionId);
        }

        @FormUrlEncoded
        @POST("game/shell_this_user_info")
        public static Deferred getUserInfo$default(ApiService apiService, String userId, boolean encrypt, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userInfo");
            }
            // Mask 3 looks up the logged-in user's own profile with sign=true. Mask 2 keeps a
            // given user id but still forces sign.
            return apiService.getUserInfo((mask & 1) != 0 ? LoginUtils.getUid() : userId, (mask & 2) != 0 ? true : encrypt);
        }

        @FormUrlEncoded
        @POST("index/incoming_because_otherone")
        public static Deferred getInviteAward$default(ApiService apiService, int page, String userId, String sessionId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: inviteAwardRecords");
            }
            // The page (bit 1) has no default; with mask 6 the page is passed through and both
            // identity fields come from LoginUtils.
            return apiService.getInviteAward(page, (mask & 2) != 0 ? LoginUtils.getUid() : userId, (mask & 4) != 0 ? LoginUtils.getSessionId() : sessionId);
        }

        @FormUrlEncoded
        @POST("xiaoxin/zhushoushouyev4")
        public static Deferred getHome$default(ApiService apiService, int page, String type, String userid, String sessionId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: home");
            }
            // Unlike the other identity defaults, masked user and session values become null here.
            // Retrofit skips null @Field values, so mask 12 sends only page and list.
            return apiService.getHome(page, type, (mask & 4) != 0 ? null : userid, (mask & 8) != 0 ? null : sessionId);
        }

        @GET("game/activity_page")
        public static Deferred getEvents$default(ApiService apiService, int page, String userid, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: events");
            }
            // A masked userid becomes null and is left out of the query string. Mask 2 requests
            // the events page with no user attached.
            return apiService.getEvents(page, (mask & 2) != 0 ? null : userid);
        }

        @FormUrlEncoded
        @POST("xiaoxin/latest_version")
        public static Deferred checkNewVersion$default(ApiService apiService, String channelId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkNewVersion");
            }
            // Mask 1 sends channel_id "-1" instead of a caller-supplied channel.
            return apiService.checkNewVersion((mask & 1) != 0 ? "-1" : channelId);
        }

        @FormUrlEncoded
        @POST("game/shell_login_ranking_board")
        public static Deferred gamePlayers$default(ApiService apiService, String appId, int top, boolean encrypt, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: gamePlayers");
            }
            // Mask 6 (2+4) requests the top 20 players with sign=true. An explicit top is used
            // only when bit 2 is clear.
            return apiService.gamePlayers(appId, (mask & 2) != 0 ? 20 : top, (mask & 4) != 0 ? true : encrypt);
        }

        @FormUrlEncoded
        @POST("index/shell_aoth_bind")
        public static Deferred bindThirdPlatform$default(ApiService apiService, String openid, String unionid, String source, String userid, String sessionId, boolean encrypt, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindThirdPlatform");
            }
            // openid, unionid and source (bits 1, 2, 4) have no defaults. Mask 56 (8+16+32) binds
            // to the logged-in account.
            return apiService.bindThirdPlatform(openid, unionid, source, (mask & 8) != 0 ? LoginUtils.getUid() : userid, (mask & 16) != 0 ? LoginUtils.getSessionId() : sessionId, (mask & 32) != 0 ? true : encrypt);
        }

        @FormUrlEncoded
        @POST("game/shell_aoth_login")
        public static Deferred thirdpartyLogin$default(ApiService apiService, String openid, String unionid, String headPhoto, String nickname, String source, boolean encrypt, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: thirdpartyLogin");
            }
            // Only encrypt (bit 32) has a default here. The identity fields come from the
            // third-party platform, so they have no defaults.
            return apiService.thirdpartyLogin(openid, unionid, headPhoto, nickname, source, (mask & 32) != 0 ? true : encrypt);
        }

        @FormUrlEncoded
        @POST("index/shell_bind_mobile")
        public static Deferred bindMobile$default(ApiService apiService, String phone, String smsCode, String userid, String sessionId, boolean encrypt, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindMobile");
            }
            // Mask 28 takes the logged-in identity and sign=true, while phone and smsCode are
            // passed through unchanged.
            return apiService.bindMobile(phone, smsCode, (mask & 4) != 0 ? LoginUtils.getUid() : userid, (mask & 8) != 0 ? LoginUtils.getSessionId() : sessionId, (mask & 16) != 0 ? true : encrypt);
        }

        @FormUrlEncoded
        @POST("game/shell_sendmsg")
        public static Deferred getSMSCode$default(ApiService apiService, String mobile, String type, boolean encrypt, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSMSCode");
            }
            // Only the sign flag can be defaulted; mask 4 sends it as true.
            return apiService.getSMSCode(mobile, type, (mask & 4) != 0 ? true : encrypt);
        }

        @FormUrlEncoded
        @POST("index/my_sck")
        public static Deferred myRechargeCards$default(ApiService apiService, String userid, String sessionId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: myRechargeCards");
            }
            // Mask 3 lists the logged-in user's recharge cards.
            return apiService.myRechargeCards((mask & 1) != 0 ? LoginUtils.getUid() : userid, (mask & 2) != 0 ? LoginUtils.getSessionId() : sessionId);
        }

        @FormUrlEncoded
        @POST("index/sign_info_today")
        public static Deferred signInInfo$default(ApiService apiService, String userId, String sessionId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: signInInfo");
            }
            // The twin's name differs from the interface method it calls, getSignInInfo. The
            // parameter bits still follow getSignInInfo's order: userId 1, sessionId 2.
            return apiService.getSignInInfo((mask & 1) != 0 ? LoginUtils.getUid() : userId, (mask & 2) != 0 ? LoginUtils.getSessionId() : sessionId);
        }

        @FormUrlEncoded
        @POST("game/shell_phoneLogin")
        public static Deferred phoneLogin$default(ApiService apiService, String mobile, String pwd, boolean encrypt, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: phoneLogin");
            }
            // Mask 4 forces sign=true; mobile and password are always passed in.
            return apiService.phoneLogin(mobile, pwd, (mask & 4) != 0 ? true : encrypt);
        }

        @FormUrlEncoded
        @POST("game/shell_login")
        public static Deferred login$default(ApiService apiService, String username, String pwd, boolean encrypt, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: login");
            }
            // Same layout as phoneLogin$default, with username in place of mobile.
            return apiService.login(username, pwd, (mask & 4) != 0 ? true : encrypt);
        }

        @FormUrlEncoded
        @POST("game/shell_register")
        public static Deferred register$default(ApiService apiService, String phone, String pwd, boolean encrypt, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: register");
            }
            // Same layout as the login twins: bits 1 and 2 have no defaults, and bit 4 forces
            // sign.
            return apiService.register(phone, pwd, (mask & 4) != 0 ? true : encrypt);
        }

        @FormUrlEncoded
        @POST("index/feedback")
        public static Deferred submitFeedback$default(ApiService apiService, String content, String userId, String sessionId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: submitFeedback");
            }
            // The content (bit 1) is always the caller's. Mask 6 attributes the feedback to the
            // logged-in user.
            return apiService.submitFeedback(content, (mask & 2) != 0 ? LoginUtils.getUid() : userId, (mask & 4) != 0 ? LoginUtils.getSessionId() : sessionId);
        }

        @FormUrlEncoded
        @POST("aboutshare/wxcodeforaward")
        public static Deferred takeExchangeAward$default(ApiService apiService, String codeOverValue, String userId, String sessionId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: takeExchangeAward");
            }
            // Mask 6 redeems the code for the logged-in user and session.
            return apiService.takeExchangeAward(codeOverValue, (mask & 2) != 0 ? LoginUtils.getUid() : userId, (mask & 4) != 0 ? LoginUtils.getSessionId() : sessionId);
        }

        @FormUrlEncoded
        @POST("index/status_with_third")
        public static Deferred thirdPlatformBindStatus$default(ApiService apiService, String userid, String sessionId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: thirdPlatformBindStatus");
            }
            // Mask 3 queries the logged-in account's third-party links.
            return apiService.thirdPlatformBindStatus((mask & 1) != 0 ? LoginUtils.getUid() : userid, (mask & 2) != 0 ? LoginUtils.getSessionId() : sessionId);
        }

        @FormUrlEncoded
        @POST("index/new_nickname")
        public static Deferred alterNickname$default(ApiService apiService, String nickname, String userid, String sessionId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: alterNickname");
            }
            // Mask 6 renames the logged-in user; the nickname itself is never defaulted.
            return apiService.alterNickname(nickname, (mask & 2) != 0 ? LoginUtils.getUid() : userid, (mask & 4) != 0 ? LoginUtils.getSessionId() : sessionId);
        }

        @Multipart
        @POST("index/up_header_photo")
        public static Deferred alterAvatar$default(ApiService apiService, String userId, String sessionId, MultipartBody.Part file, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: alterAvatar");
            }
            // Here the identity values feed query parameters, not form fields. The file part is
            // the third parameter, but it has no default bit; mask 3 covers both identity values.
            return apiService.alterAvatar((mask & 1) != 0 ? LoginUtils.getUid() : userId, (mask & 2) != 0 ? LoginUtils.getSessionId() : sessionId, file);
        }

        @FormUrlEncoded
        @POST("game/shell_activity_8m_click")
        public static Deferred getInAddress$default(ApiService apiService, String appId, String userId, boolean encrypt, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startTrial");
            }
            // This endpoint sends no session id, so bit 2 supplies only the user id and bit 4
            // forces sign. Mask 6 does both.
            return apiService.getInAddress(appId, (mask & 2) != 0 ? LoginUtils.getUid() : userId, (mask & 4) != 0 ? true : encrypt);
        }

        @FormUrlEncoded
        @POST("game/shell_activity_8m_game")
        public static Deferred getTrialGames$default(ApiService apiService, String userid, String sessionId, boolean sign, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trialGameList");
            }
            // The third parameter is named sign here instead of encrypt, but it plays the same
            // role; mask 7 fills all three.
            return apiService.getTrialGames((mask & 1) != 0 ? LoginUtils.getUid() : userid, (mask & 2) != 0 ? LoginUtils.getSessionId() : sessionId, (mask & 4) != 0 ? true : sign);
        }

        @FormUrlEncoded
        @POST("index/shell_sign_in_every_day")
        public static Deferred signIn$default(ApiService apiService, String userId, String sessionId, boolean encrypt, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: signIn");
            }
            // Mask 7 signs in the logged-in user with sign=true.
            return apiService.signIn((mask & 1) != 0 ? LoginUtils.getUid() : userId, (mask & 2) != 0 ? LoginUtils.getSessionId() : sessionId, (mask & 4) != 0 ? true : encrypt);
        }

        @FormUrlEncoded
        @POST("index/toggle_collection")
        public static Deferred favoriteGame$default(ApiService apiService, String appid, String userid, String sessionId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: favoriteGame");
            }
            // Mask 6 toggles the game for the logged-in user.
            return apiService.favoriteGame(appid, (mask & 2) != 0 ? LoginUtils.getUid() : userid, (mask & 4) != 0 ? LoginUtils.getSessionId() : sessionId);
        }

        @FormUrlEncoded
        @POST("xiaoxin/input_invite_code")
        public static Deferred inviteFriends$default(ApiService apiService, String inviteCode, String userId, String sessionId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: inviteFriends");
            }
            // Mask 6 applies the invite code to the logged-in account.
            return apiService.inviteFriends(inviteCode, (mask & 2) != 0 ? LoginUtils.getUid() : userId, (mask & 4) != 0 ? LoginUtils.getSessionId() : sessionId);
        }

        @FormUrlEncoded
        @POST("index/my_collection")
        public static Deferred getMyCollectedGames$default(ApiService apiService, String userid, String sessionId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: myCollectedGames");
            }
            // Mask 3 lists the logged-in user's collection.
            return apiService.getMyCollectedGames((mask & 1) != 0 ? LoginUtils.getUid() : userid, (mask & 2) != 0 ? LoginUtils.getSessionId() : sessionId);
        }

        @FormUrlEncoded
        @POST("index/my_game_v1")
        public static Deferred getMyPlayedGames$default(ApiService apiService, int page, String userId, String sessionId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: myPlayedGames");
            }
            // Paging stays caller-controlled (bit 1 has no default); mask 6 fills the identity.
            return apiService.getMyPlayedGames(page, (mask & 2) != 0 ? LoginUtils.getUid() : userId, (mask & 4) != 0 ? LoginUtils.getSessionId() : sessionId);
        }

        @FormUrlEncoded
        @POST("xiaoxin/find_pwd_by_mobile")
        public static Deferred recoverPwd$default(ApiService apiService, String mobile, String newPwd, String smsCode, boolean encrypt, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recoverPwd");
            }
            // No identity is sent; only bit 8 (sign) has a default.
            return apiService.recoverPwd(mobile, newPwd, smsCode, (mask & 8) != 0 ? true : encrypt);
        }

        @FormUrlEncoded
        @POST
        public static Deferred gameNews$default(ApiService apiService, String url, String specialId, String page, String type, String module, String controller, String action, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: gameNews");
            }
            // Defaults: url (bit 1) is a fixed absolute address, page and type (4, 8) are "1", and
            // module, controller and action (16, 32, 64) are "app", "rebate" and "specialContent".
            // specialId (bit 2) has no default. Mask 125 therefore needs only specialId from the
            // caller.
            return apiService.gameNews((mask & 1) != 0 ? "http://www.news.example/index.php" : url, specialId, (mask & 4) != 0 ? "1" : page, (mask & 8) != 0 ? "1" : type, (mask & 16) != 0 ? "app" : module, (mask & 32) != 0 ? "rebate" : controller, (mask & 64) != 0 ? "specialContent" : action);
        }

        @FormUrlEncoded
        @POST("index/all_incoming")
        public static Deferred getIncomeRecords$default(ApiService apiService, int page, String userId, String sessionId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: incomeDetails");
            }
            // Mask 6 passes the page through and fills the logged-in identity.
            return apiService.getIncomeRecords(page, (mask & 2) != 0 ? LoginUtils.getUid() : userId, (mask & 4) != 0 ? LoginUtils.getSessionId() : sessionId);
        }

        @FormUrlEncoded
        @POST("game/shell_pay")
        public static Deferred order$default(ApiService apiService, int amount, int payType, String goodsName, String goodsDesc, String orderId, String userid, String sessionId, boolean encrypt, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: order");
            }
            // amount, payType and goodsName (bits 1, 2, 4) have no defaults. goodsDesc (8) falls
            // back to a fixed text and orderId (16) to "0". userid (32), sessionId (64) and sign
            // (128) come from LoginUtils or true, so mask 248 needs only the first three values.
            return apiService.order(amount, payType, goodsName, (mask & 8) != 0 ? "\u5c0f\u65b0\u52a9\u624b\u5e73\u53f0\u5e01\u5e01\u5145\u503c" : goodsDesc, (mask & 16) != 0 ? "0" : orderId, (mask & 32) != 0 ? LoginUtils.getUid() : userid, (mask & 64) != 0 ? LoginUtils.getSessionId() : sessionId, (mask & 128) != 0 ? true : encrypt);
        }

        @FormUrlEncoded
        @POST("index/myfeedback")
        public static Deferred getFeedbackRecords$default(ApiService apiService, String userId, String sessionId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: feedbackRecord");
            }
            // Mask 3 reads the logged-in user's feedback history.
            return apiService.getFeedbackRecords((mask & 1) != 0 ? LoginUtils.getUid() : userId, (mask & 2) != 0 ? LoginUtils.getSessionId() : sessionId);
        }

        @FormUrlEncoded
        @POST("index/shell_first_time_open_game_everyday")
        public static Deferred firstStartGame$default(ApiService apiService, String userId, String sessionId, boolean encrypt, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: firstStartGame");
            }
            // Mask 7 reports the daily first game start for the logged-in user with sign=true.
            return apiService.firstStartGame((mask & 1) != 0 ? LoginUtils.getUid() : userId, (mask & 2) != 0 ? LoginUtils.getSessionId() : sessionId, (mask & 4) != 0 ? true : encrypt);
        }
    }
}
