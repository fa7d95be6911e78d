package cn.selvetro.xlzongheng.bean;

/**
 * Reply of common/change_pwd: envelope {success, reason, result}. Callers only test
 * result against null, so any JSON value is accepted for it.
 */
public class LoginResult extends Result<Object> {
}
