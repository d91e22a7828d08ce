/*
 * Composites an image with a background through a RenderScript kernel guided by a mask, and
 * separately draws one bitmap over another with a paint alpha. blend enlarges the background in
 * steps of 1.2 until it covers the image, crops a centred window of the image's size, and
 * stretches the mask to match. It then binds background and mask as script variables, checks the
 * image and output allocations for element and dimension match, runs the kernel and copies the
 * result into a new bitmap.
 */
package app.image.blend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.renderscript.Allocation;
import androidx.renderscript.RSRuntimeException;
import androidx.renderscript.RenderScript;
import androidx.renderscript.Type;

import rs.BlendScript;

public class RenderScriptBlender {
    /**
     * Each blend call reassigns both fields with a new RenderScript context and script, so
     * afterwards they refer to the latest call's objects.
     */
    public static RenderScript renderScript;
    public static BlendScript script;

    public static Bitmap blend(Context context, Bitmap image, Bitmap background, Bitmap mask) {
        renderScript = RenderScript.create(context);
        script = new BlendScript(renderScript);

        System.out.println("imageBitmap = " + image.getWidth() + "" + image.getHeight());
        System.out.println("backgroundBitmap = " + background.getWidth() + "" + background.getHeight());
        System.out.println("maskBitmap = " + mask.getWidth() + "" + mask.getHeight());

        // scale the background until it covers the image
        int imgWidth = image.getWidth();
        int imgHeight = image.getHeight();
        int backgroundWidth = background.getWidth();
        int backgroundHeight = background.getHeight();

        // Example: an 800x600 background and a 1000x700 image give 960x720 at 1.2, still too
        // narrow, then 1152x864 at 1.44, which covers the image.
        float scale_resize = 1.f;
        while (backgroundWidth < imgWidth || backgroundHeight < imgHeight) {
            scale_resize *= 1.2f;
            backgroundWidth = (int) (background.getWidth() * scale_resize);
            backgroundHeight = (int) (background.getHeight() * scale_resize);
        }

        // Centring offsets: with 1152x864 and 1000x700 they are 76 and 82.
        int offsetX = (backgroundWidth - imgWidth) / 2;
        int offsetY = (backgroundHeight - imgHeight) / 2;
        System.out.println("" + offsetX);
        System.out.println("" + offsetY);
        Bitmap backgroundResizedBitmap = Bitmap.createScaledBitmap(background, backgroundWidth, backgroundHeight, true);
        backgroundResizedBitmap = Bitmap.createBitmap(backgroundResizedBitmap, offsetX, offsetY, imgWidth, imgHeight);
        System.out.println("backgroundResizedBitmap = " + backgroundResizedBitmap.getWidth() + "" + backgroundResizedBitmap.getHeight());

        // The crop is exactly image-sized, and the mask is stretched rather than cropped to it, so
        // the mask's aspect ratio can change.
        Bitmap maskResizedBitmap = Bitmap.createScaledBitmap(mask, backgroundResizedBitmap.getWidth(), backgroundResizedBitmap.getHeight(), true);

        System.out.println("after process imageBitmap = " + image.getWidth() + "" + image.getHeight());
        System.out.println("after process backgroundBitmap = " + backgroundResizedBitmap.getWidth() + "" + backgroundResizedBitmap.getHeight());
        System.out.println("after process maskBitmap = " + maskResizedBitmap.getWidth() + "" + maskResizedBitmap.getHeight());

        // The output has the image's dimensions, so the dimension check below compares equal
        // sizes. The element checks still reject bitmaps whose config is not four 8-bit channels.
        Bitmap finalBitmap = Bitmap.createBitmap(backgroundResizedBitmap.getWidth(), backgroundResizedBitmap.getHeight(), backgroundResizedBitmap.getConfig());

        // 根据bitmap创建Allocation
        Allocation backgroundAllocation = Allocation.createFromBitmap(renderScript, backgroundResizedBitmap);
        Allocation imageAllocation = Allocation.createFromBitmap(renderScript, image);
        Allocation maskAllocation = Allocation.createFromBitmap(renderScript, maskResizedBitmap);
        Allocation outputAllocation = Allocation.createFromBitmap(renderScript, finalBitmap);

        // 设置脚本的背景和蒙版变量
        synchronized (script) {
            // setVar indices 1 and 0 bind the background and mask to the script's global
            // variables. The Java fields mirror those bindings.
            script.setVar(1, backgroundAllocation);
            script.backgroundAllocation = backgroundAllocation;
        }
        synchronized (script) {
            script.setVar(0, maskAllocation);
            script.maskAllocation = maskAllocation;
        }
        // 检查输入输出的类型和尺寸后执行脚本
        if (!imageAllocation.getType().getElement().isCompatible(script.elementU8x4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        if (!outputAllocation.getType().getElement().isCompatible(script.elementU8x4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        Type inType = imageAllocation.getType();
        Type outType = outputAllocation.getType();
        if (inType.getCount() != outType.getCount() || inType.getX() != outType.getX() || inType.getY() != outType.getY()
                || inType.getZ() != outType.getZ() || inType.hasFaces() != outType.hasFaces()
                || inType.hasMipmaps() != outType.hasMipmaps()) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }
        // Runs kernel slot 0 once per element of the image allocation, writing into
        // outputAllocation, with no extra data or launch options.
        script.forEach(0, imageAllocation, outputAllocation, null, null);

        // 将结果复制回bitmap
        outputAllocation.copyTo(finalBitmap);
        return finalBitmap;
    }

    /**
     * Draws src unchanged, then overlay at the top-left with paint alpha 0..255. The result has
     * src's size and config, so any part of the overlay beyond src is clipped. A null alpha fails
     * when it is unboxed.
     */
    public static Bitmap blendWithAlpha(Bitmap srcBitmap, Bitmap overlayBitmap, Integer alpha) {
        //确定出新图像的属性配置
        Bitmap destBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), srcBitmap.getConfig());
        Paint mPaint = new Paint();
        mPaint.setAlpha(alpha);
        Canvas mCanvas = new Canvas(destBitmap);
        mCanvas.drawBitmap(srcBitmap, new Matrix(), null);
        mCanvas.drawBitmap(overlayBitmap, 0, 0, mPaint);
        return destBitmap;
    }

}
