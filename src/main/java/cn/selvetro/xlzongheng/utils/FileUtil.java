/*
 * Extracts the extension of a file name or path, ignoring dots that belong to directory names.
 */
package cn.selvetro.xlzongheng.utils;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 文件扩展名（不含点），没有扩展名时返回空串
     */
    public static String getFileFormat(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return "";
        }
        int point = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf('/');
        // "x.tar.gz" gives "gz"; in "a.d/b" the dot comes before the slash, so it gives "".
        if (point < 0 || point < slash) {
            return "";
        }
        return fileName.substring(point + 1);
    }
}
