package org.oauth;

public class OauthHelper {
}
