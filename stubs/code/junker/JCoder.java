/*
 * Stand-in for code.junker.JCoder, which no registry serves: it decodes nothing and hands its
 * argument back unchanged.
 */
package code.junker;

public class JCoder {

    public static String decode(String value) {
        return value;
    }
}
