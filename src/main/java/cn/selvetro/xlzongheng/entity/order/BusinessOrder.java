/*
 * An empty class with no fields or methods, holding no state.
 */
package cn.selvetro.xlzongheng.entity.order;

public class BusinessOrder {
}
