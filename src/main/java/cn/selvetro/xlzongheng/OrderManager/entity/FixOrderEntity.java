package cn.selvetro.xlzongheng.OrderManager.entity;

import cn.selvetro.xlzongheng.bean.Result;

/**
 * Reply of order/update_order_price: envelope {success, reason, result}. Callers only test result
 * against null, so any JSON value is accepted for it.
 */
public class FixOrderEntity extends Result<Object> {
}
