/*
 * Common reply shape for server results: an Info block with a status string and a list of
 * messages, read under either capitalised or lower-case keys. isSuccess treats both SUCCESS and
 * WARNING statuses as success.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public class BaseResult implements Serializable {
    public static final String ERROR = "ERROR";
    public static final String SUCCESS = "SUCCESS";
    public static final String WARNING = "WARNING";
    public static final String OK = "OK";

    public static class Message {
        @SerializedName(value = "Code", alternate = {"code"})
        public String code;

        @SerializedName(value = "Summary", alternate = {"summary"})
        public String summary;

        @SerializedName(value = "Details", alternate = {"details"})
        public String details;

        @SerializedName(alternate = "url", value = "Url")
        public String url;
    }

    public static class Info {
        @SerializedName(alternate = "status", value = "Status")
        public String status;

        @SerializedName(value = "Messages", alternate = {"messages"})
        public List<Message> messages;

        public String getDetails() {
            // Only the first message is consulted, and a null or empty list gives null; getSummary
            // and getCode follow the same rule.
            return (messages == null || messages.size() == 0) ? null : messages.get(0).details;
        }

        public String getSummary() {
            return (messages == null || messages.size() == 0) ? null : messages.get(0).summary;
        }

        public String getCode() {
            return (messages == null || messages.size() == 0) ? null : messages.get(0).code;
        }
    }

    @SerializedName(value = ("Info"), alternate = {("info")})
    public Info info;

    public boolean isWarning(){
        // contentEquals is case-sensitive, so "warning" does not match. Both info and its status
        // must be non-null.
        return info.status.contentEquals(WARNING);
    }

    public boolean isSuccess() {
        // A status of SUCCESS or WARNING passes; ERROR, OK or any other value fails.
        return info.status.contentEquals(SUCCESS) || isWarning();
    }
}
