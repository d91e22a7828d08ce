package app.image.blend;

import java.util.ArrayList;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class PyramidBlender {
    public ArrayList<Mat> gaussianPyramid;
    public ArrayList<Mat> laplacianPyramid;
    public double scale;
    public Mat weight0;
    public Mat weight1;
    public Mat weight2;
    public Mat sumA;
    public Mat sumB;
    public Mat sumC;
    public Mat sumD;
    public Mat sumE;
    public Mat sumF;
    public int type;

    public PyramidBlender() {
        gaussianPyramid = new ArrayList<>();
        laplacianPyramid = new ArrayList<>();
        sumA = new Mat();
        sumB = new Mat();
        sumC = new Mat();
        sumD = new Mat();
        sumE = new Mat();
        sumF = new Mat();
    }


    // 模糊图像
    public static Mat blurMat(Mat src, int blurAmount) {
        Mat dest = new Mat();
        double size = blurAmount;
        Imgproc.blur_2(src.nativeObj, dest.nativeObj, size, size);
        return dest;
    }


    /**
     * 图像格式转换
     *
     * @param in     源图
     * @param toType 目标类型
     * @return 转换后的图像，类型相同时返回源图
     */
    public static Mat convertToType(Mat in, int toType) {
        if (in.d() != toType) {
            Mat out = new Mat();
            Mat.n_convertTo(in.nativeObj, out.nativeObj, toType);
            return out;
        } else {
            return in;
        }
    }


    /**
     * apply the stored per-channel coefficients to one image
     *
     * @param in        input source image
     * @param blendRate downscale factor used while computing
     * @return image at the size of the first stored channel
     */
    public Mat collapse(Mat in, double blendRate) {
        //resized image

        Mat out = new Mat();
        double w = in.c() / blendRate;
        double h = in.f() / blendRate;
        Imgproc.resize_0(in.nativeObj, out.nativeObj, w, h, 0.0, 0.0, 0);

        // blur source image
        Mat smallImg = PyramidBlender.blurMat(out, (int) scale);

        // blur laplacian image
        Mat lapImg0 = PyramidBlender.blurMat(laplacianPyramid.get(0).e(out), (int) scale);
        Mat lapImg1 = PyramidBlender.blurMat(laplacianPyramid.get(1).e(out), (int) scale);
        Mat lapImg2 = PyramidBlender.blurMat(laplacianPyramid.get(2).e(out), (int) scale);

        Mat img0 = new Mat();
        Mat img1 = new Mat();
        Mat img2 = new Mat();

        Core.subtract_2(lapImg0.nativeObj, weight0.e(smallImg).nativeObj, img0.nativeObj);
        Core.subtract_2(lapImg1.nativeObj, weight1.e(smallImg).nativeObj, img1.nativeObj);
        Core.subtract_2(lapImg2.nativeObj, weight2.e(smallImg).nativeObj, img2.nativeObj);

        Mat H0 = new Mat(), H1 = new Mat(), H2 = new Mat();
        Core.add_2(sumA.e(img0).nativeObj, sumB.e(img1).nativeObj, H0.nativeObj);
        Core.add_2(H0.nativeObj, sumC.e(img2).nativeObj, H1.nativeObj);

        Core.add_2(sumB.e(img0).nativeObj, sumD.e(img1).nativeObj, H0.nativeObj);
        Core.add_2(H0.nativeObj, sumE.e(img2).nativeObj, H2.nativeObj);

        Core.add_2(sumC.e(img0).nativeObj, sumE.e(img1).nativeObj, H0.nativeObj);
        Core.add_2(H0.nativeObj, sumF.e(img2).nativeObj, H0.nativeObj);

        Mat imgCollapsed = new Mat();
        Core.subtract_2(smallImg.nativeObj, H1.e(weight0).nativeObj, imgCollapsed.nativeObj);
        Core.subtract_2(imgCollapsed.nativeObj, H2.e(weight1).nativeObj, imgCollapsed.nativeObj);
        Core.subtract_2(imgCollapsed.nativeObj, H0.e(weight2).nativeObj, imgCollapsed.nativeObj);

        imgCollapsed = PyramidBlender.blurMat(imgCollapsed, (int) scale);
        H1 = PyramidBlender.blurMat(H1, (int) scale);
        H2 = PyramidBlender.blurMat(H2, (int) scale);
        H0 = PyramidBlender.blurMat(H0, (int) scale);

        Imgproc.resize_0(H1.nativeObj, H1.nativeObj, gaussianPyramid.get(0).c(), gaussianPyramid.get(0).f(), 0.0, 0.0, 1);
        Imgproc.resize_0(H2.nativeObj, H2.nativeObj, gaussianPyramid.get(0).c(), gaussianPyramid.get(0).f(), 0.0, 0.0, 1);
        Imgproc.resize_0(H0.nativeObj, H0.nativeObj, gaussianPyramid.get(0).c(), gaussianPyramid.get(0).f(), 0.0, 0.0, 1);
        Imgproc.resize_0(imgCollapsed.nativeObj, imgCollapsed.nativeObj, gaussianPyramid.get(0).c(), gaussianPyramid.get(0).f(), 0.0, 0.0, 1);

        Mat imgCollapsedOut = new Mat();
        Mat tmp = H1.e(gaussianPyramid.get(0));
        Core.add_2(tmp.nativeObj, H2.e(gaussianPyramid.get(1)).nativeObj, img0.nativeObj);
        Core.add_2(img0.nativeObj, H0.e(gaussianPyramid.get(2)).nativeObj, img0.nativeObj);
        Core.add_2(img0.nativeObj, imgCollapsed.nativeObj, imgCollapsedOut.nativeObj);
        return imgCollapsedOut;

    }
}
