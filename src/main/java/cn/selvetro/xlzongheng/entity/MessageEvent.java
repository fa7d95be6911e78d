/*
 * An immutable carrier for one int, fixed at construction.
 */
package cn.selvetro.xlzongheng.entity;

public class MessageEvent {

    public final int message;

    public MessageEvent(int message) {
        this.message = message;
    }
}
