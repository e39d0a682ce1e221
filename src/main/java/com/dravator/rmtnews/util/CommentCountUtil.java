/*
 * Labels a comment count: zero or below shows "评论", and 10000 or more shows "9999+".
 */
package com.dravator.rmtnews.util;

public class CommentCountUtil {

    public static String formatCount(long count) {
        if (count <= 0) {
            return "评论";
        } else if (count < 10000) {
            return count + "";
        } else {
            return "9999+";
        }
    }
}
