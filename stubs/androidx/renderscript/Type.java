// Stand-in for androidx.renderscript.Type (RenderScript support runtime): a 2D allocation's shape.
package androidx.renderscript;

public class Type {
    private final Element element;
    private final int x;
    private final int y;

    /**
     * Takes any size, unlike the library's Type.Builder, whose setX and setY reject values below
     * 1.
     */
    Type(Element element, int x, int y) {
        this.element = element;
        this.x = x;
        this.y = y;
    }

    public Element getElement() {
        return element;
    }

    public int getCount() {
        return x * y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return 0;
    }

    public boolean hasFaces() {
        return false;
    }

    public boolean hasMipmaps() {
        return false;
    }
}
