// Stand-in for androidx.renderscript.Allocation (RenderScript support runtime): a copy of a
// bitmap's pixels (ARGB ints) that scripts read and write.
package androidx.renderscript;

import android.graphics.Bitmap;

public class Allocation {
    private final Type type;
    private final int[] cells;

    private Allocation(Type type) {
        this.type = type;
        this.cells = new int[type.getCount()];
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap b) {
        String kind = b.getConfig() == Bitmap.Config.ARGB_8888 ? "U8_4" : b.getConfig().name();
        Allocation a = new Allocation(new Type(new Element(kind), b.getWidth(), b.getHeight()));
        b.getPixels(a.cells, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return a;
    }

    public Type getType() {
        return type;
    }

    /**
     * The library throws when the bitmap's size differs from the allocation's; this stub checks no
     * size itself.
     */
    public void copyTo(Bitmap b) {
        b.setPixels(cells, 0, type.getX(), 0, 0, type.getX(), type.getY());
    }

    public void copyTo(int[] d) {
        System.arraycopy(cells, 0, d, 0, cells.length);
    }

    public void copyFrom(int[] d) {
        System.arraycopy(d, 0, cells, 0, cells.length);
    }
}
