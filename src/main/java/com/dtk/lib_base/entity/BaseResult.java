/*
 * Wraps every reply of ApiHelper and ApiService in a code, a message and a payload typed by the
 * calling method; Gson fills the private fields by their names, so only getters exist.
 */
package com.dtk.lib_base.entity;

/**
 * The server's answer: a code (0 on success), a message and the data.
 */
public class BaseResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
