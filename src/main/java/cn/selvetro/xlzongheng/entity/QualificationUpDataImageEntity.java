package cn.selvetro.xlzongheng.entity;

import cn.selvetro.xlzongheng.bean.Result;

/**
 * Reply of business/update_business_cerimage: envelope {success, reason, result}. Callers only test result
 * against null, so any JSON value is accepted for it.
 */
public class QualificationUpDataImageEntity extends Result<Object> {
}
