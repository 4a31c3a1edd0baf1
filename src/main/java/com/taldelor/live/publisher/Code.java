package com.taldelor.live.publisher;

/**
 * CODE 几个常量定义
 */

public interface Code {
    /**
     * Positive values are server codes; negative values are raised on the client side.
     */
    int SUCCESS = 200;
    int VERIFY_FAILED = 401;
    int OCCUPIED = 1011;//被占用

    //当前表示异常的code
    int ALREADY_PUBLISHED = -101;
    int NETWORK_DISCONNECT = -102;//网络异常
    int GET_PUBLISH_STATE_FAILED = -103;//获取 isPublised 状态失败
    int GET_UPLOADURL_FAILED = -105;//获取UploadUrl 失败
    int ILLEGAL_STATE = -106;
    int NOT_LOGIN = -107;//账号未登录
    int GET_LOGIN_URL_FAILED = -108;//获取登录服务器地址失败
    int DURATION_TOO_SHORT = -109;//视频时长过短
    int EXCEPTION = -999;//其它未知异常
}
