/*
 * Lists SMS purposes, each bound to the fixed code string that getCode returns.
 */
package d.d.a.paging.sms;

public enum SmsType  {
    REGISTER("reg"),
    PHONE_LOGIN("phonelogin"),
    BIND_MOBILE("bind"),
    ALTER_PASSWORD("password"),
    NORMAL("notice");

    private final String code;

    public final String getCode() {
        return this.code;
    }

     SmsType(String code) {
        this.code = code;
    }
}
