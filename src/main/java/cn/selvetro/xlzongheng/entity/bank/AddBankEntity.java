package cn.selvetro.xlzongheng.entity.bank;

import cn.selvetro.xlzongheng.bean.Result;

/**
 * Reply of business/add_business_card: envelope {success, reason, result}. Callers only test result
 * against null, so any JSON value is accepted for it.
 */
public class AddBankEntity extends Result<Object> {
}
