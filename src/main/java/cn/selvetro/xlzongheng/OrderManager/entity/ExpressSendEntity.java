package cn.selvetro.xlzongheng.OrderManager.entity;

import cn.selvetro.xlzongheng.bean.Result;

/**
 * Reply of order/deliver_order and order/update_order_express: envelope {success, reason, result}. Callers only test result
 * against null, so any JSON value is accepted for it.
 */
public class ExpressSendEntity extends Result<Object> {
}
