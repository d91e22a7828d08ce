// Stand-in for androidx.renderscript.ScriptC (RenderScript support runtime), the base of the
// scripts generated from .rs files: here a script's kernel is Java code in its forEach, and
// its globals are the script's own fields (setVar has no runtime to pass them to).
package androidx.renderscript;

public abstract class ScriptC {
    protected ScriptC(RenderScript rs) {
    }

    public void setVar(int index, Allocation v) {
    }

    public abstract void forEach(int slot, Allocation ain, Allocation aout, Object v, Object sc);
}
