/*
 * Gson maps the qq, weixin, nickname and photo keys to one Int flag per profile field.
 */
package com.jalnotra.assistant.bean

import com.google.gson.annotations.SerializedName

data class UserProfileSet (
        @SerializedName("qq") var qqSet: Int,
        @SerializedName("weixin") var wechatSet: Int,
        @SerializedName("nickname") var nicknameSet: Int,
        @SerializedName("photo") var avatarSet: Int
)
