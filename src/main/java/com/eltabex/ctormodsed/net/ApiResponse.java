package com.eltabex.ctormodsed.net;

/**
 * The outcome of one request: status 1 with its result, or an error. The body is the text that
 * the server answered, kept while the result is replaced by what was parsed from it.
 */
public class ApiResponse {

    private int status;
    private Object result;
    private String body;
    private String error;

    public int getStatus() {
        return status;
    }

    /**
     * A String result is also kept as the body, so a parsed object set afterwards keeps that body.
     */
    public void setResult(Object result) {
        this.status = 1;
        this.result = result;
        if (result instanceof String) {
            this.body = (String) result;
        }
    }

    public Object getResult() {
        return result;
    }

    public String getBody() {
        return body;
    }

    /**
     * Status 0: an answer came but could not be used.
     */
    public void setFailure() {
        this.status = 0;
        this.error = "Dữ liệu không hợp lệ";
    }

    /**
     * Status -1: no answer at all.
     */
    public void setNoResponse() {
        this.status = -1;
        this.error = "Không có phản hồi từ máy chủ";
    }

    public String getError() {
        return error;
    }
}
