package com.velnotia.net.net.event;

import com.velnotia.net.net.DataResponse;

/** Whether a call to the server succeeded, and its message. */
public class ResultEvent {
    private boolean success;
    private String msg;

    /**
     * Returns this so it can follow the constructor, as in new X().of(r). EventBus still delivers
     * it as the subclass.
     */
    public ResultEvent of(DataResponse<?> response) {
        success = response.success();
        msg = response.getMsg();
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
