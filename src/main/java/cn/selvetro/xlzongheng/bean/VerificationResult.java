package cn.selvetro.xlzongheng.bean;

/**
 * Result of public/post_sms: {code}, the SMS code the typed code is compared with.
 */
public class VerificationResult {

    private String code;

    public String getCode() {
        return code;
    }
}
