package cn.selvetro.xlzongheng.OrderManager.entity;

/**
 * Content of the app's QR codes as JSON {type, content}: type 1 is a business id, type 3 an
 * invite code. NewOrderActivity reads a scanned consumption code from content.
 */
public class My2DCodeEntity {

    private int type;
    private String content;

    public My2DCodeEntity() {
    }

    public My2DCodeEntity(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
