/*
 * Checks the request-signing interceptor by sending form posts through a client whose last
 * interceptor records the outgoing request and answers 200 itself, so nothing goes over the
 * network. send builds that client for each call and turns the captured FormBody into a
 * name-to-value map. Each test then works out the expected sign with md5 and compares it with what
 * was sent. A form that carries a sign field gets channel_id added and a computed sign. On the
 * password-recovery path, newpwd is also replaced by its hash after signing. A form without sign
 * passes untouched.
 */
package com.jalnotra.assistant.data.api

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class ParamsSignInterceptorTest {

    /** Sends [form] through the interceptor and returns the form that would reach the server. */
    private fun send(path: String, form: FormBody): Map<String, String> {
        // Set by the capturing interceptor. It stays null if the signing interceptor never calls
        // proceed, and the !! below then fails the test.
        var sent: Request? = null
        val client = OkHttpClient.Builder()
                .addInterceptor(ParamsSignInterceptor.create())
                .addInterceptor { chain ->
                    sent = chain.request()
                    // Answering here ends the chain before any connection is made. An empty body
                    // is enough because the tests read only the request.
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(null, "")).build()
                }
                .build()
        client.newCall(Request.Builder().url("http://localhost/$path").post(form).build()).execute()
        val body = sent!!.body() as FormBody
        return (0 until body.size()).associate { body.name(it) to body.value(it) }
    }

    private fun md5(text: String) =
            MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @Test
    fun signIsTheHashOfThePrefixAndTheValuesSortedByName() {
        val sent = send("game/shell_login", FormBody.Builder().add("username", "13800000001").add("password", "pw").add("sign", "true").build())
        val others = sent.filterKeys { it != "sign" }
        assertEquals("pw", others["password"])
        assertEquals("0001", others["channel_id"])
        // The expected sign is md5 of the prefix followed by every other field's value, ordered by
        // field name and joined with &. With only channel_id, password and username, the values
        // join as 0001&pw&13800000001.
        assertEquals(md5("sign-key.example" + others.toSortedMap().values.joinToString("&")), sent["sign"])
    }

    @Test
    fun newPasswordIsHashedAfterSigningOnlyWhenRecovering() {
        val sent = send("xiaoxin/find_pwd_by_mobile", FormBody.Builder().add("mobile", "13800000001").add("newpwd", "secret").add("sign", "true").build())
        assertEquals(md5("secret"), sent["newpwd"])
        // The sign covers the plain newpwd, so the expected map puts the plain value back before
        // hashing.
        val signed = sent.filterKeys { it != "sign" } + ("newpwd" to "secret")
        assertEquals(md5("sign-key.example" + signed.toSortedMap().values.joinToString("&")), sent["sign"])
    }

    @Test
    fun formWithoutSignFieldIsSentAsItIs() {
        val sent = send("index/feedback", FormBody.Builder().add("say", "hi").build())
        assertEquals(mapOf("say" to "hi"), sent)
        assertFalse(sent.containsKey("channel_id"))
    }
}
