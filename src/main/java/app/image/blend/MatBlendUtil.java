package app.image.blend;

import android.graphics.Bitmap;

import imaging.ImageParams;
import imaging.ImageSize;

import java.util.ArrayList;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;

public class MatBlendUtil {

    public static Mat toMat(Bitmap bmp) {
        Mat result = new Mat();
        bmp = bmp.copy(bmp.getConfig(), false);
        if (bmp == null) {
            throw new IllegalArgumentException("bmp == null");
        }
        Utils.nBitmapToMat2(bmp, result.nativeObj, false);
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
        if (background.a() > 2) {
            Imgproc.cvtColor_1(background.nativeObj, background.nativeObj, 6);
            Mat.n_convertTo(background.nativeObj, background.nativeObj, ImageParams.outputDepth);
        }

        ImageSize size = mat.g();
        Imgproc.resize_3(background.nativeObj, background.nativeObj, size.width, size.height);
        Mat target = background.clone();
        Mat guide = mat.clone();
        Mat.n_convertTo(guide.nativeObj, guide.nativeObj, 5);
        Mat.n_convertTo(target.nativeObj, target.nativeObj, 5);
        Core.c(guide, new Scalar(255.0, 255.0, 255.0), guide);
        Core.c(target, new Scalar(255.0), target);

        int radius = (int) (background.f() / 513.0F * 10.0F);
        double subsample = radius / 4;
        PyramidBlender blender = new PyramidBlender();
        int diameter = radius * 2 + 1;
        Mat guideFloat;
        if (guide.d() != 5 && guide.d() != 6) {
            guideFloat = PyramidBlender.convertToType(guide, 5);
        } else {
            guideFloat = guide.clone();
        }
        blender.type = guideFloat.d();
        Core.split(guideFloat, blender.gaussianPyramid);
        Mat smallGuide = new Mat();
        double smallWidth = guideFloat.c() / subsample;
        double smallHeight = guideFloat.f() / subsample;
        Imgproc.resize_0(guideFloat.nativeObj, smallGuide.nativeObj, smallWidth, smallHeight, 0.0, 0.0, 0);
        Core.split(smallGuide, blender.laplacianPyramid);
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
        Mat mean00 = PyramidBlender.blurMat(blender.laplacianPyramid.get(0).e(blender.laplacianPyramid.get(0)), (int) blender.scale);
        Mat weight0 = blender.weight0;
        Mat square0 = weight0.e(weight0);
        Core.subtract_2(mean00.nativeObj, square0.nativeObj, tmp.nativeObj);
        Core.a(tmp, new Scalar(0.01), var00);
        Mat mean01 = PyramidBlender.blurMat(blender.laplacianPyramid.get(0).e(blender.laplacianPyramid.get(1)), (int) blender.scale);
        Mat product01 = blender.weight0.e(blender.weight1);
        Core.subtract_2(mean01.nativeObj, product01.nativeObj, cov01.nativeObj);
        Mat mean02 = PyramidBlender.blurMat(blender.laplacianPyramid.get(0).e(blender.laplacianPyramid.get(2)), (int) blender.scale);
        Mat product02 = blender.weight0.e(blender.weight2);
        Core.subtract_2(mean02.nativeObj, product02.nativeObj, cov02.nativeObj);
        Mat mean11 = PyramidBlender.blurMat(blender.laplacianPyramid.get(1).e(blender.laplacianPyramid.get(1)), (int) blender.scale);
        Mat weight1 = blender.weight1;
        Mat square1 = weight1.e(weight1);
        Core.subtract_2(mean11.nativeObj, square1.nativeObj, tmp.nativeObj);
        Core.a(tmp, new Scalar(0.01), var11);
        Mat mean12 = PyramidBlender.blurMat(blender.laplacianPyramid.get(1).e(blender.laplacianPyramid.get(2)), (int) blender.scale);
        Mat product12 = blender.weight1.e(blender.weight2);
        Core.subtract_2(mean12.nativeObj, product12.nativeObj, cov12.nativeObj);
        Mat mean22 = PyramidBlender.blurMat(blender.laplacianPyramid.get(2).e(blender.laplacianPyramid.get(2)), (int) blender.scale);
        Mat weight2 = blender.weight2;
        Mat square2 = weight2.e(weight2);
        Core.subtract_2(mean22.nativeObj, square2.nativeObj, tmp.nativeObj);
        Core.a(tmp, new Scalar(0.01), var22);

        // 协方差矩阵的伴随矩阵各项
        Mat sumA = blender.sumA;
        Core.subtract_2(var11.e(var22).nativeObj, cov12.e(cov12).nativeObj, sumA.nativeObj);
        Mat sumB = blender.sumB;
        Core.subtract_2(cov12.e(cov02).nativeObj, cov01.e(var22).nativeObj, sumB.nativeObj);
        Mat sumC = blender.sumC;
        Core.subtract_2(cov01.e(cov12).nativeObj, var11.e(cov02).nativeObj, sumC.nativeObj);
        Mat sumD = blender.sumD;
        Core.subtract_2(var00.e(var22).nativeObj, cov02.e(cov02).nativeObj, sumD.nativeObj);
        Mat sumE = blender.sumE;
        Core.subtract_2(cov02.e(cov01).nativeObj, var00.e(cov12).nativeObj, sumE.nativeObj);
        Mat sumF = blender.sumF;
        Core.subtract_2(var00.e(var11).nativeObj, cov01.e(cov01).nativeObj, sumF.nativeObj);

        // 行列式，用于求逆
        Mat determinant = new Mat();
        Core.add_2(blender.sumA.e(var00).nativeObj, blender.sumB.e(cov01).nativeObj, tmp.nativeObj);
        Core.add_2(tmp.nativeObj, blender.sumC.e(cov02).nativeObj, determinant.nativeObj);
        Core.b(blender.sumA, determinant, blender.sumA);
        Core.b(blender.sumB, determinant, blender.sumB);
        Core.b(blender.sumC, determinant, blender.sumC);
        Core.b(blender.sumD, determinant, blender.sumD);
        Core.b(blender.sumE, determinant, blender.sumE);
        Core.b(blender.sumF, determinant, blender.sumF);

        Mat targetTyped = PyramidBlender.convertToType(target, blender.type);
        Mat frame = new Mat();
        if (target.a() == 1) {
            frame = blender.collapse(targetTyped, subsample);
        } else {
            ArrayList<Mat> list = new ArrayList<>();
            Core.split(targetTyped, list);
            for (int index = 0; index < list.size(); index++) {
                list.set(index, blender.collapse(list.get(index), subsample));
            }
            Core.d(list, frame);
        }

        Mat result = PyramidBlender.convertToType(frame, target.d());
        Scalar scalar = new Scalar(255.0);
        double[] values = scalar.val;
        Core.multiply_5(result.nativeObj, values[0], values[1], values[2], values[3], result.nativeObj);
        Mat.n_convertTo(result.nativeObj, result.nativeObj, ImageParams.outputDepth);
        System.out.println("" + result);
        ImageSize outputSize = mat.g();
        Imgproc.resize_3(result.nativeObj, result.nativeObj, outputSize.width, outputSize.height);
        return toBitmap(result);
    }

    public static Bitmap toBitmap(Mat mat) {
        int width = mat.c();
        int height = mat.f();
        System.out.println("" + mat.c() + "" + mat.f() + "" + "mat.width = " + mat.c() + "mat.height = " + mat.f() + "mat.channels = " + mat.a());

        // 创建与图片大小一致的bitmap
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // 将mat转化为bitmap
        if (bmp == null) {
            throw new IllegalArgumentException("bmp == null");
        }

        Utils.nMatToBitmap2(mat.nativeObj, bmp, false);
        return bmp;
    }
}
