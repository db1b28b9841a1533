/*
 * Carries the result of one request: a failure flag, the response body, an error message, and
 * urlController naming which request it answers. Nothing ties the fields together, so a failed
 * result can still hold a body and a successful one an error message; the flag is false until set.
 */
package com.sysaza.base.core.bean;

public class JsResponseInfo {
    /**
     * 请求js代码是否出错
     */
    private boolean isRequestError;
    /**
     * 请求相应js内容
     */
    private String bodyString;
    /**
     * 请求错误errorMessage
     */
    private String errorMsg;

    public String getUrlController() {
        return urlController;
    }

    public void setUrlController(String urlController) {
        this.urlController = urlController;
    }

    /**
     *请求接口标识
     */
    private String urlController;
    public String getBodyString() {
        return bodyString;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isRequestError() {
        return isRequestError;
    }

    public void setBodyString(String bodyString) {
        this.bodyString = bodyString;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Assigns without this. because the parameter requestError differs from the field
     * isRequestError.
     */
    public void setRequestError(boolean requestError) {
        isRequestError = requestError;
    }
}
