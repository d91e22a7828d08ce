// Stand-in for androidx.renderscript.RSRuntimeException (RenderScript support runtime).
package androidx.renderscript;

public class RSRuntimeException extends RuntimeException {
    public RSRuntimeException(String message) {
        super(message);
    }
}
