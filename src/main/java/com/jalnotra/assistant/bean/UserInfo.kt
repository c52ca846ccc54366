package com.jalnotra.assistant.bean

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as login and user-info calls return it; UserPrefs keeps a copy.
 */
data class UserInfo(@SerializedName("userid") var uid: String? = null,
                    @SerializedName("sessionid") var sessionId: String? = null,
                    @SerializedName("username") var username: String? = null,
                    @SerializedName("nickname") var nickname: String? = null,
                    @SerializedName("headphoto") var avatar: String? = null,
                    @SerializedName("mobile") var mobile: String? = null,
                    // platform coins
                    @SerializedName("ptb") var amount: String? = null,
                    @SerializedName("today_incoming") var todayIncome: String? = null,
                    @SerializedName("invite_num") var inviteFriends: String? = null,
                    @SerializedName("total_incoming") var totalIncome: String? = null
)
