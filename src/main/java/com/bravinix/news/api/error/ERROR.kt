package com.bravinix.news.api.error

/**
 * Codes are not unique: 401, 10005, 60019, 60021, 60022 and 60024 each map to two constants, so a
 * lookup by code alone returns whichever is declared first.
 */
enum class ERROR(
    val code: Int
) {

    /**
     * Matches HTTP 200; 400, 401, 403 and 500 below also reuse HTTP status values.
     */
    SUCCESS(200),

    FAILED(400),

    /**
     * 无访问权限
     */
    SYSTEM_NOT_AUTHORIZED(403),


    /**
     * Token 不能为空
     */
    TOKEN_NOT_EMPTY(401),


    /**
     * Token 已过期
     */
    TOKEN_NOT_AUTHORIZED(401),


    /**
     * 系统异常
     */
    SYSTEM_ERROR(500),

    /**
     * 请求参数错误
     */
    PARAM_ERROR(503),

    /**
     * 参数{0}不能为空
     */
    PARAM_EMPTY(504),


    /**
     * 参数格式有误
     */
    VALID_PARAM_ERROR(505),

    /**
     * 网络异常 归属错误码： 506
     */
    NETWORK_ERROR(506),

    /**
     * 查询范围过大
     */
    TIME_RANGE_TOO_LONG(507),

    /**
     * OSS上传文件路径非法
     */
    OSS_INVALID_PATH(508),

    /**
     * 操作过于频繁, 请稍后再试
     */
    RESTRICT_ACCESS(509),

    /**
     * 重复提交
     */
    REPEAT_COMMIT(510),

    /***
     * 用户账号已停用
     */
    ACCOUNT_DEACTIVATED(10001),

    /***
     * 用户账号已删除
     */
    ACCOUNT_DELETED(10002),

    /***
     * 用户账号或者密码不能为空
     */
    ACCOUNT_PASSWORD_NOT_EMPTY(10003),

    /***
     * 用户账号或密码不一致
     */
    ACCOUNT_PASSWORD_INCONSISTENT(10004),


    /***
     * 用户账号所属部门不能为空
     */
    ACCOUNT_DEPT_EMPTY(10005),

    /***
     * 验证码为空
     */
    VERIFY_CODE_NOT_EMPTY(10005),

    /***
     * 验证码无效
     */
    VERIFY_CODE_INVALID(10006),

    /***
     * 邮箱不能为空
     */
    EMAIL_NOT_EMPTY(10007),

    /***
     * 邮箱格式有误
     */
    EMAIL_FORMAT_WRONG(10008),

    /***
     * 验证类型为空
     */
    VERIFY_TYPE_NULL(10009),


    /***
     * 手机号码为空
     */
    PHONE_NUMBER_NULL(10010),

    /***
     * 验证码已重复发送
     */
    VERIFY_CODE_REPEAT_SEND(10011),

    /***
     * 用户账号长度超出限制
     */
    ACCOUNT_LENGTH_LIMIT(10012),

    /***
     * 密码长度超出限制
     */
    PASSWORD_LENGTH_LIMIT(10013),

    /***
     * 账号已锁定
     */
    ACCOUNT_LOCKOUT(10014),

    /***
     * 输入内容不能包含脚本中非法字符
     */
    SCRIPT_CHARACTERS(10015),

    /***
     * OCR服务识别图片失败
     */
    OCR_INVALID_FAILED(10016),

    /***
     * 第三方限制失败，请稍后再试
     */
    THIRD_RESTRICTED_FAILED(10017),

    /***
     * 微信第三方登录未授权
     */
    NOT_AUTHORIZED_WECHAT_LOGIN(10018),

    /***
     * 空中升级导入的批次不能为空
     */
    OTA_BATCH_UPGRADE_ERROR(60001),

    /***
     * 空中升级的设备不能为空
     */
    OTA_UPGRADE_NO_DEVICE_ERROR(60002),

    /***
     * 空中升级的设备不能大于 1000 台
     */
    OTA_UPGRADE_DEVICE_NUM_OVER_1000_ERROR(60003),

    /***
     * 空中升级失败的设备不允许再升级
     */
    OTA_UPGRADE_DEVICE_FAILED_NOT_AGAIN_ERROR(60004),

    /***
     * 空中升级版本存在策略不允许更新
     */
    OTA_PACKAGE_EXIST_STRATEGY_UPDATE_ERROR(60005),

    /**
     * Keeps the 60006 slot in the OTA sequence between 60005 and 60007.
     */
    OTA_UPGRADE_BT_NOT_ALLOW_ERROR(60006),

    /***
     * 升级包不属于这个型号的设备不允许升级
     */
    OTA_PACKAGE_DEVICE_NOT_MATCH_ERROR(60007),

    /***
     * 升级的版本已存在
     */
    OTA_PACKAGE_DATA_ALREADY_EXIST(60008),

    /***
     * 系统繁忙不允许操作，请稍后再试
     */
    SYSTEM_OPERATE_FAILED_NOT_ALLOW(60009),

    /***
     * 数据不存在!
     */
    DATA_NOT_EXIST(60010),

    /***
     * 查询到多条数据
     */
    DATA_QUERY_ONE_FIND_MORE(60011),

    /***
     * 数据已存在
     */
    DATA_ALREADY_EXIST(60012),

    /**
     * Differs from DATA_ALREADY_EXIST (60012) by code only, so callers can tell OTA duplicates
     * apart.
     */
    OTA_DATA_ALREADY_EXIST(60013),

    /***
     * 缺少进入工程模式权限
     * Missing permission to enter the engineering mode
     */
    MISSING_ENGINEERING_MODE_PERMISSION(60014),

    /***
     * 设备不在线
     * The device is offline
     */
    DEVICE_OFFLINE(60015),

    /***
     * 设备未激活
     * The device is not activated
     */
    DEVICE_NOT_ACTIVATED(60016),

    /***
     * 该设备已被绑定
     */
    DEVICE_IS_BOUND(60017),

    /***
     * 导入数据限制10000条
     */
    IMPORT_DATA_LIMIT_10000(60018),

    /***
     * 导入数据限制20000条
     */
    IMPORT_DATA_LIMIT_20000(60019),

    /***
     * 是否绑定蓝牙设备
     * Whether to bind Bluetooth devices
     */
    BIND_BL_DEVICE(60019),

    /***
     * 设备不存在
     */
    DEVICE_NOT_EXIST(60020),

    /***
     * 邀请码失效
     */
    INVITATION_CODE_INVALIDATION(60021),

    /**
     * Shares 60021 with INVITATION_CODE_INVALIDATION; the code alone cannot tell them apart.
     */
    PRODUCT_EXIST_DEVICE_FORBID_DELETE(60021),

    /***
     * 设备存在在途订单,不可重复申请
     */
    EXIST_ORDERS_IN_TRANSIT(60022),

    /***
     * 订单状态不可付款
     */
    ORDER_STATUS_IS_NOT_PAYABLE(60023),

    /***
     * 输入的设备序列号与产品编号所选的不匹配，请重新选择设备序列号
     */
    DEVICE_SN_NOT_MATCH_PRODUCT_CODE(60024),

    /**
     * Shares 60024 with DEVICE_SN_NOT_MATCH_PRODUCT_CODE.
     */
    ORDER_PRICE_INCORRECT(60024),

    /***
     * 不允许重复操作,设备已激活
     */
    ACTIVATED_NOT_ALLOWED_REPEAT_OPERATION(60022),
}
