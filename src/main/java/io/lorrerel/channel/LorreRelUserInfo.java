package io.lorrerel.channel;

/**
 * A signed-in user: the provider's user id, the member id and the token that the SDK server gave.
 * A channel's sign-in gives the provider's user id and token, with no member id yet.
 */
public class LorreRelUserInfo {
    private final String userId;
    private final String memberid;
    private final String token;

    public LorreRelUserInfo(String userId, String memberid, String token) {
        this.userId = userId;
        this.memberid = memberid;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getMemberid() {
        return memberid;
    }

    public String getToken() {
        return token;
    }
}
