package cn.selvetro.xlzongheng.bean;

/**
 * Generic reply envelope {success, reason, result}; result is read as T (e.g.
 * Result<ImageEntity>, Result<UserEntity>); the reply beans extend it with their result type.
 */
public class Result<T> {

    private boolean success;
    private String reason;
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public String getReason() {
        return reason;
    }

    public T getResult() {
        return result;
    }
}
