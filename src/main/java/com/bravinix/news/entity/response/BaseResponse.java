package com.bravinix.news.entity.response;

/**
 * Envelope of every cloud API answer: a code (200 on success) and a message. Java, because callers
 * use both isSucceeded() and the property form isSucceeded.
 */
public class BaseResponse {
    public int code;
    public String msg;

    public boolean isSucceeded() {
        // Only exactly 200 is success; every other code, including other 2xx codes, fails.
        return code == 200;
    }
}
