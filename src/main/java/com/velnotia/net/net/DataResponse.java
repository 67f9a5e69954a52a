/*
 * The envelope of every server reply: a success flag, a message and typed data, filled by Gson
 * from the JSON reply.
 */
package com.velnotia.net.net;

public class DataResponse<T> {
    private boolean success;
    private String msg;
    private T data;

    /**
     * Builds a failed reply locally; success stays false and data stays null.
     */
    public static <T> DataResponse<T> fail(String msg) {
        DataResponse<T> response = new DataResponse<>();
        response.msg = msg;
        return response;
    }

    public boolean success() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
