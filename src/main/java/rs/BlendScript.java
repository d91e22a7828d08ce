package rs;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptC;

/**
 * The blend kernel (the app's blend.rs, in Java): each output pixel is the input pixel where the
 * mask is white and the background pixel where it is black, mixed by the mask's value (its red
 * channel); the output is opaque.
 */
public class BlendScript extends ScriptC {
    public Allocation maskAllocation;
    public Allocation backgroundAllocation;
    public final Element elementU8x4;

    public BlendScript(RenderScript rs) {
        super(rs);
        elementU8x4 = Element.U8_4(rs);
    }

    @Override
    public void forEach(int slot, Allocation ain, Allocation aout, Object v, Object sc) {
        int n = ain.getType().getCount();
        int[] in = new int[n];
        int[] background = new int[n];
        int[] mask = new int[n];
        ain.copyTo(in);
        backgroundAllocation.copyTo(background);
        maskAllocation.copyTo(mask);
        for (int i = 0; i < n; i++) {
            int m = (mask[i] >> 16) & 0xff;
            int out = 0xff000000;
            for (int shift = 0; shift <= 16; shift += 8) {
                int c = ((in[i] >> shift) & 0xff) * m + ((background[i] >> shift) & 0xff) * (255 - m);
                out |= ((c + 127) / 255) << shift;
            }
            in[i] = out;
        }
        aout.copyFrom(in);
    }
}
