/*
 * Plain public-field classes that mirror the JSON objects passed between the script and Java; the
 * field names are the JSON keys the tests read.
 */
package com.cocos.game.Constant;

import java.util.Map;

/**
 * The JSON shapes that Java and the game's script exchange.
 */
public class Define {

    /** callRemoteFunction: the Bmob cloud function and its parameters. */
    public static class CallRemoteFuncParam {
        public String functionName;
        /**
         * May be absent: a call with only functionName comes back with an empty params object.
         */
        public Map<String, Object> property;
    }

    /** The answer to GetUserInfo. */
    public static class UserInfoParam {
        public String fullUserId;
        public String userId;
        public String headIconUrl;
        public String nickName;
        public String versionName;
        /**
         * GameApplicationTest expects 4 here, the TapTap channel.
         */
        public int channel;
    }

    /** report: an event for the platform's tracking and its properties. */
    public static class ReportParam {
        public String title;
        public Map<String, String> property;
    }
}
