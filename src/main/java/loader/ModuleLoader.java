package loader;

import android.content.Context;

import holder.ModuleHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import org.pytorch.LiteModuleLoader;
import org.pytorch.Module;

/**
 * Loads a model from the assets: the runtime needs a file path, so the asset is first copied into
 * the app's files folder. Lite-interpreter models (.ptl) and TorchScript models (.pt) have their
 * own loaders.
 */
public class ModuleLoader extends ModuleHolder {

    public ModuleLoader(Context context, String asset) {
        File file = new File(context.getFilesDir(), asset);
        try (InputStream in = context.getAssets().open(asset); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String path = file.getAbsolutePath();
        module = asset.endsWith(".ptl") ? LiteModuleLoader.load(path) : Module.load(path);
    }
}
