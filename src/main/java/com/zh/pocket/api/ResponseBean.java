/*
 * Response envelope holding a status code and a message; the class exposes getters only.
 */
package com.zh.pocket.api;

/**
 * 服务端返回的外层结构，code 为 1 表示成功
 */
public class ResponseBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
