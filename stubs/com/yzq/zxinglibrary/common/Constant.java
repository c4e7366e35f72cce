// Stand-in for the zxing library's Constant: the result extra that carries the scanned text.
package com.yzq.zxinglibrary.common;

public class Constant {
    public static final String CODED_CONTENT = "codedContent";
}
