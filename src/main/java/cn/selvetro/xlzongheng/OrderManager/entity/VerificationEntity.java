package cn.selvetro.xlzongheng.OrderManager.entity;

import cn.selvetro.xlzongheng.bean.Result;

/**
 * Reply of business/verification_order_code: envelope {success, reason, result}. Callers only test result
 * against null, so any JSON value is accepted for it.
 */
public class VerificationEntity extends Result<Object> {
}
