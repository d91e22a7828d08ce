/*
 * Integer linear mapping key*value/right + left with truncating division, e.g. scale(3, 10, 4, 2)
 * = 30/4 + 2 = 9.
 */
package app.remoteconfig.eval;

public final class ProportionCalc {

    public static int scale(int value, int key, int right, int left) {
        return key * value / right + left;
    }

}
