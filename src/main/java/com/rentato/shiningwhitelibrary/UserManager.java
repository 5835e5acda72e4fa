package com.rentato.shiningwhitelibrary;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAccountInfo;

/**
 * Holds the access token the host app hands over and the account info of the current user.
 */
public class UserManager {

    private static String token;
    private static User user;

    public static String getToken() {
        return token;
    }

    public static void setToken(String accessToken) {
        token = accessToken;
    }

    public static User getUser() {
        return user;
    }

    public static void setUser(User u) {
        user = u;
    }

    /**
     * The signed-in user: the account info last loaded from queryBaseInfo.
     */
    public static class User {
        private final RespAccountInfo userBaseInfo;

        public User(RespAccountInfo userBaseInfo) {
            this.userBaseInfo = userBaseInfo;
        }

        public RespAccountInfo getUserBaseInfo() {
            return userBaseInfo;
        }
    }
}
