package assistant.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;

/** Starts the stand-in server in-process and checks a few of its rules over HTTP. */
public class StubServerTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer(0);
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.getPort() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
    }

    /** Registers mobile with the SMS code the server issued (the app sends the code's MD5 as password). */
    private JsonObject register(String mobile) throws Exception {
        assertEquals(0, post("game/shell_sendmsg", "mobile", mobile, "type", "reg", "sign", "true").get("result").getAsInt());
        String code = server.smsCode(mobile, "reg");
        return post("game/shell_register", "mobile", mobile, "password", StubServer.hash(code), "sign", "true");
    }

    @Test
    public void smsCodeMustMatch() throws Exception {
        post("game/shell_sendmsg", "mobile", "13800000001", "type", "reg", "sign", "true");
        String code = server.smsCode("13800000001", "reg");
        assertNotNull(code);
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000);
        JsonObject bad = post("game/shell_register", "mobile", "13800000001", "password", StubServer.hash(wrong), "sign", "true");
        assertEquals(StubServer.FAIL, bad.get("result").getAsInt());
        assertEquals("验证码错误或已过期", bad.get("error").getAsString());
        JsonObject ok = post("game/shell_register", "mobile", "13800000001", "password", StubServer.hash(code), "sign", "true");
        assertEquals(0, ok.get("result").getAsInt());
        assertEquals("13800000001", ok.getAsJsonObject("data").get("username").getAsString());
    }

    @Test
    public void loginWithWrongPasswordFails() throws Exception {
        register("13800000002");
        JsonObject bad = post("game/shell_login", "username", "13800000002", "password", StubServer.hash("nope"), "sign", "true");
        assertEquals(StubServer.FAIL, bad.get("result").getAsInt());
        assertEquals("账号或密码错误", bad.get("error").getAsString());
        // The password set through "forgot password" is the one login then accepts.
        post("game/shell_sendmsg", "mobile", "13800000002", "type", "notice", "sign", "true");
        String code = server.smsCode("13800000002", "notice");
        assertEquals(0, post("xiaoxin/find_pwd_by_mobile", "mobile", "13800000002", "newpwd", StubServer.hash("secret1"), "yzm", code, "sign", "true").get("result").getAsInt());
        JsonObject ok = post("game/shell_login", "username", "13800000002", "password", StubServer.hash("secret1"), "sign", "true");
        assertEquals(0, ok.get("result").getAsInt());
    }

    @Test
    public void giftCodeIsHandedOutOnce() throws Exception {
        JsonObject a = register("13800000003").getAsJsonObject("data");
        JsonObject b = register("13800000004").getAsJsonObject("data");
        // Gift 2001 holds three codes in the seed.
        JsonObject first = post("index/shell_get_one_card", "gift_pack_id", "2001", "userid", a.get("userid").getAsString(), "sessionid", a.get("sessionid").getAsString(), "sign", "true");
        assertEquals(0, first.get("result").getAsInt());
        String codeA = first.getAsJsonObject("data").get("card_no").getAsString();
        assertEquals(StubServer.FAIL, post("index/shell_get_one_card", "gift_pack_id", "2001", "userid", a.get("userid").getAsString(), "sessionid", a.get("sessionid").getAsString(), "sign", "true").get("result").getAsInt());
        JsonObject second = post("index/shell_get_one_card", "gift_pack_id", "2001", "userid", b.get("userid").getAsString(), "sessionid", b.get("sessionid").getAsString(), "sign", "true");
        assertNotEquals(codeA, second.getAsJsonObject("data").get("card_no").getAsString());
        assertEquals(1, post("game/gift_pack_info", "id", "2001", "userid", "").getAsJsonObject("data").get("surplus").getAsInt());
    }

    @Test
    public void wrongSessionIsLoginInvalid() throws Exception {
        JsonObject a = register("13800000005").getAsJsonObject("data");
        JsonObject r = post("index/shell_sign_in_every_day", "userid", a.get("userid").getAsString(), "sessionid", "stale", "sign", "true");
        assertEquals(StubServer.LOGIN_INVALID, r.get("result").getAsInt());
    }
}
