package com.dratenix.fangxinjie.model.api;

import com.dratenix.fangxinjie.model.api.service.BaseNetCode;

/**
 * des:网络错误代码
 */
public interface NetCode extends BaseNetCode {
    /** 系统错误 */
    int SYSTEM_ERROR = 500;
    /** 非法请求 */
    int ILLEGALITY_REQUEST = 80004;
    /** token失效 */
    int TOKEN_TIME_OUT = 100;
    /** 签名验证失败后 */
    int SIGN_VERIFY_FAIL = 101;
    /** 服务器端不允许非ajax请求 */
    int MUST_USE_AJAX_REQUEST = 102;
    /** 非法token */
    int TOKAN_INVALID = 103;
    /** 缺失token */
    int LACK_TOKEN = 104;
    /** token校验失败 */
    int TOKEN_VERIFY_FAIL = 105;
    /** 不被授权 */
    int DONT_HAVE_AUTH = 108;
    /** 时间校验失败 */
    int TIME_FAIL = 109;
    /** 账号不存在 */
    int ACCOUNT_NOT_EXIST = 10004;
    /** 用户id为空 */
    int USER_ID_EMPTY = 10009;
}
