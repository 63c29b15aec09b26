/*
 * Returns true for a null or zero-length string; whitespace-only strings count as non-empty.
 */
package serverconfig.great.app.serverconfig.helper;

public class TextUtil {
    public static boolean isEmpty(String str){
        if (str == null || str.length() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
