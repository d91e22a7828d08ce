package runner;

import android.content.Context;
import android.graphics.Bitmap;

import app.stylize.FloatBitmapConverter;
import loader.ModuleLoader;

import org.pytorch.IValue;
import org.pytorch.Tensor;
import org.pytorch.torchvision.TensorImageUtils;

/**
 * Runs an image-to-image model from the assets: the bitmap is normalised with torchvision's mean
 * and std into a 1 x 3 x height x width tensor, and the output's three planes are scaled back to a
 * bitmap by their min and max.
 */
public class ModelRunner {
    private final ModuleLoader loader;

    public ModelRunner(Context context, String asset) {
        this.loader = new ModuleLoader(context, asset);
    }

    // the int the callers pass is left unused
    public Bitmap run(Bitmap bitmap, int unused) {
        Tensor inputTensor = TensorImageUtils.bitmapToFloat32Tensor(bitmap, TensorImageUtils.TORCHVISION_NORM_MEAN_RGB,
                TensorImageUtils.TORCHVISION_NORM_STD_RGB);
        Tensor outputTensor = loader.module.forward(IValue.from(inputTensor)).toTensor();
        long[] shape = outputTensor.shape();
        return new FloatBitmapConverter().convert(outputTensor.getDataAsFloatArray(), (int) shape[3], (int) shape[2], 3);
    }
}
