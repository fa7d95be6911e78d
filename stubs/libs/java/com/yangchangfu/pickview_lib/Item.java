// Stand-in for the PickView library's Item (com.yangchangfu.pickview_lib), which is not served
// here: one entry of a picker column with the entries of the next column below it.
package com.yangchangfu.pickview_lib;

import java.util.List;

public class Item {

    public String name;
    public List<Item> items;

    public Item() {
    }
}
