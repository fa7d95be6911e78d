/*
 * Turns each "<br/>" in a string into a newline. Null, and strings without the tag, come back
 * unchanged.
 */
package cn.selvetro.xlzongheng.utils;

import android.support.annotation.Nullable;

public class TextBRUtil {

    public static String replaceBR(@Nullable String content){

        if (content != null && content.contains("<br/>")){
            return content.replace("<br/>","\n");
        }else {
            return content;
        }


    }
}
