/*
 * Filters one bitmap using another as a guide and returns the result at the guide's size, with
 * OpenCV matrices doing the work. blendImages turns both bitmaps into Mats and resizes the
 * filtered image to the guide. It then fills a PyramidBlender with the guide's full-size channels,
 * its downscaled channels, their box-blurred means and a per-pixel inverted 3x3 channel
 * covariance. Each target channel is passed through PyramidBlender.collapse, rescaled, and
 * returned through toBitmap.
 */
package app.image.blend;

import android.graphics.Bitmap;

import imaging.ImageParams;
import org.opencv.core.Size;

import java.util.ArrayList;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;

public class MatBlendUtil {

    /**
     * Converts from a copy made with the bitmap's own config; Bitmap.copy returns null when that
     * copy cannot be made, which the check turns into an exception. The false flag asks
     * bitmapToMat not to undo alpha premultiplication.
     */
    public static Mat toMat(Bitmap bmp) {
        Mat result = new Mat();
        bmp = bmp.copy(bmp.getConfig(), false);
        if (bmp == null) {
            throw new IllegalArgumentException("bmp == null");
        }
        Utils.bitmapToMat(bmp, result, false);
        return result;
    }


    /**
     * 以rgb为引导图对image进行滤波，结果按rgb的尺寸输出
     *
     * @param rgb   引导图
     * @param image 需要滤波的图
     */
    public static Bitmap blendImages(Bitmap rgb, Bitmap image) {
        Mat mat = MatBlendUtil.toMat(rgb);
        Mat background = MatBlendUtil.toMat(image);
        // 通道数大于2时转换颜色空间和深度
        if (background.channels() > 2) {
            // Only images with more than two channels get the colour conversion and depth change;
            // one- and two-channel images keep their depth here.
            Imgproc.cvtColor(background, background, 6);
            background.convertTo(background, ImageParams.outputDepth);
        }

        Size size = mat.size();
        // The target takes the guide's dimensions so every later per-pixel product lines up.
        Imgproc.resize(background, background, new Size(size.width, size.height));
        Mat target = background.clone();
        Mat guide = mat.clone();
        guide.convertTo(guide, 5);
        target.convertTo(target, 5);
        Core.divide(guide, new Scalar(255.0, 255.0, 255.0), guide);
        Core.divide(target, new Scalar(255.0), target);

        // Radius follows image height, e.g. 1026 rows gives 1026/513*10 = 20, so subsample is
        // max(20/4, 1) = 5 and diameter is 41.
        int radius = (int) (background.rows() / 513.0F * 10.0F);
        // At least 1, so a guide shorter than about 205 px is not divided by zero
        double subsample = Math.max(radius / 4, 1);
        PyramidBlender blender = new PyramidBlender();
        int diameter = radius * 2 + 1;
        Mat guideFloat;
        if (guide.depth() != 5 && guide.depth() != 6) {
            guideFloat = PyramidBlender.convertToType(guide, 5);
        } else {
            guideFloat = guide.clone();
        }
        blender.type = guideFloat.depth();
        // Full-size guide channels become gaussianPyramid; collapse multiplies them with its
        // upsampled coefficients, so they fix the output size.
        Core.split(guideFloat, blender.gaussianPyramid);
        Mat smallGuide = new Mat();
        double smallWidth = guideFloat.cols() / subsample;
        double smallHeight = guideFloat.rows() / subsample;
        // Every box blur runs on this grid, which is smaller by subsample; a 1026-row guide with
        // subsample 5 becomes about 205 rows.
        Imgproc.resize(guideFloat, smallGuide, new Size(smallWidth, smallHeight), 0.0, 0.0, 0);
        // Indices 0, 1 and 2 of these small channels are read below, so the guide must supply at
        // least three channels or get(2) throws.
        Core.split(smallGuide, blender.laplacianPyramid);
        // Blur size on the small grid: 41 / 5 = 8.2, truncated to an 8-pixel box at every use.
        blender.scale = diameter / subsample;
        blender.weight0 = PyramidBlender.blurMat(blender.laplacianPyramid.get(0), (int) blender.scale);
        blender.weight1 = PyramidBlender.blurMat(blender.laplacianPyramid.get(1), (int) blender.scale);
        blender.weight2 = PyramidBlender.blurMat(blender.laplacianPyramid.get(2), (int) blender.scale);

        // 各通道之间的方差与协方差
        Mat var00 = new Mat();
        Mat cov01 = new Mat();
        Mat cov02 = new Mat();
        Mat var11 = new Mat();
        Mat cov12 = new Mat();
        Mat var22 = new Mat();
        Mat tmp = new Mat();
        Mat mean00 = PyramidBlender.blurMat(blender.laplacianPyramid.get(0).mul(blender.laplacianPyramid.get(0)), (int) blender.scale);
        Mat weight0 = blender.weight0;
        Mat square0 = weight0.mul(weight0);
        Core.subtract(mean00, square0, tmp);
        // Variance is the blurred square minus the squared mean. The 0.01 goes only on the
        // diagonal terms, so a perfectly flat region gives a determinant of 0.01^3 = 1e-6 instead
        // of zero.
        Core.add(tmp, new Scalar(0.01), var00);
        Mat mean01 = PyramidBlender.blurMat(blender.laplacianPyramid.get(0).mul(blender.laplacianPyramid.get(1)), (int) blender.scale);
        Mat product01 = blender.weight0.mul(blender.weight1);
        Core.subtract(mean01, product01, cov01);
        Mat mean02 = PyramidBlender.blurMat(blender.laplacianPyramid.get(0).mul(blender.laplacianPyramid.get(2)), (int) blender.scale);
        Mat product02 = blender.weight0.mul(blender.weight2);
        Core.subtract(mean02, product02, cov02);
        Mat mean11 = PyramidBlender.blurMat(blender.laplacianPyramid.get(1).mul(blender.laplacianPyramid.get(1)), (int) blender.scale);
        Mat weight1 = blender.weight1;
        Mat square1 = weight1.mul(weight1);
        Core.subtract(mean11, square1, tmp);
        Core.add(tmp, new Scalar(0.01), var11);
        Mat mean12 = PyramidBlender.blurMat(blender.laplacianPyramid.get(1).mul(blender.laplacianPyramid.get(2)), (int) blender.scale);
        Mat product12 = blender.weight1.mul(blender.weight2);
        Core.subtract(mean12, product12, cov12);
        Mat mean22 = PyramidBlender.blurMat(blender.laplacianPyramid.get(2).mul(blender.laplacianPyramid.get(2)), (int) blender.scale);
        Mat weight2 = blender.weight2;
        Mat square2 = weight2.mul(weight2);
        Core.subtract(mean22, square2, tmp);
        Core.add(tmp, new Scalar(0.01), var22);

        // 协方差矩阵的伴随矩阵各项
        Mat sumA = blender.sumA;
        // Each result is written straight into the blender's own Mat, so collapse later reads the
        // same objects. sumA, sumD and sumF are the diagonal entries, and sumB, sumC and sumE are
        // the symmetric off-diagonal ones.
        Core.subtract(var11.mul(var22), cov12.mul(cov12), sumA);
        Mat sumB = blender.sumB;
        Core.subtract(cov12.mul(cov02), cov01.mul(var22), sumB);
        Mat sumC = blender.sumC;
        Core.subtract(cov01.mul(cov12), var11.mul(cov02), sumC);
        Mat sumD = blender.sumD;
        Core.subtract(var00.mul(var22), cov02.mul(cov02), sumD);
        Mat sumE = blender.sumE;
        Core.subtract(cov02.mul(cov01), var00.mul(cov12), sumE);
        Mat sumF = blender.sumF;
        Core.subtract(var00.mul(var11), cov01.mul(cov01), sumF);

        // 行列式，用于求逆
        Mat determinant = new Mat();
        // Cofactor expansion along the first row: var00*sumA + cov01*sumB + cov02*sumC. Dividing
        // the six entries by it leaves the stored Mats holding the inverse.
        Core.add(blender.sumA.mul(var00), blender.sumB.mul(cov01), tmp);
        Core.add(tmp, blender.sumC.mul(cov02), determinant);
        Core.divide(blender.sumA, determinant, blender.sumA);
        Core.divide(blender.sumB, determinant, blender.sumB);
        Core.divide(blender.sumC, determinant, blender.sumC);
        Core.divide(blender.sumD, determinant, blender.sumD);
        Core.divide(blender.sumE, determinant, blender.sumE);
        Core.divide(blender.sumF, determinant, blender.sumF);

        Mat targetTyped = PyramidBlender.convertToType(target, blender.type);
        Mat frame = new Mat();
        // A multi-channel target is split, and each channel is collapsed against the same guide
        // coefficients before merging back.
        if (target.channels() == 1) {
            frame = blender.collapse(targetTyped, subsample);
        } else {
            ArrayList<Mat> list = new ArrayList<>();
            Core.split(targetTyped, list);
            for (int index = 0; index < list.size(); index++) {
                list.set(index, blender.collapse(list.get(index), subsample));
            }
            Core.merge(list, frame);
        }

        // collapse returns the size of gaussianPyramid entry 0, which is the guide size. The value
        // is then taken back to the target depth, multiplied by the 255 scalar and set to
        // ImageParams.outputDepth.
        Mat result = PyramidBlender.convertToType(frame, target.depth());
        Scalar scalar = new Scalar(255.0);
        double[] values = scalar.val;
        Core.multiply(result, new Scalar(values), result);
        result.convertTo(result, ImageParams.outputDepth);
        System.out.println("" + result);
        Size outputSize = mat.size();
        Imgproc.resize(result, result, new Size(outputSize.width, outputSize.height));
        return toBitmap(result);
    }

    /**
     * Makes an ARGB_8888 bitmap with the Mat's columns as width and rows as height, and copies the
     * pixels into it without premultiplying alpha, as the false flag asks.
     */
    public static Bitmap toBitmap(Mat mat) {
        int width = mat.cols();
        int height = mat.rows();
        System.out.println("" + mat.cols() + "" + mat.rows() + "" + "mat.width = " + mat.cols() + "mat.height = " + mat.rows() + "mat.channels = " + mat.channels());

        // 创建与图片大小一致的bitmap
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // 将mat转化为bitmap
        if (bmp == null) {
            throw new IllegalArgumentException("bmp == null");
        }

        Utils.matToBitmap(mat, bmp, false);
        return bmp;
    }
}
