// Stand-in for androidx.renderscript.Element (RenderScript support runtime): the kind of one
// cell of an allocation; U8_4 is four unsigned bytes, as an ARGB_8888 bitmap's pixels.
package androidx.renderscript;

public class Element {
    private final String kind;

    Element(String kind) {
        this.kind = kind;
    }

    public static Element U8_4(RenderScript rs) {
        return new Element("U8_4");
    }

    public boolean isCompatible(Element e) {
        return kind.equals(e.kind);
    }
}
