/*
 * Holds the state that MatBlendUtil.blendImages fills and that collapse then reads: full-size and
 * downscaled guide channels, their blurred means, six inverse-covariance entries, the blur size
 * and the working depth. Every field must be set before collapse runs. collapse fits, per pixel, a
 * linear mix of the three guide channels to one input channel, averages the coefficients, and
 * applies them at full guide size.
 */
package app.image.blend;

import java.util.ArrayList;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class PyramidBlender {
    /**
     * Full-resolution guide channels; entry 0 fixes the width and height of the collapse result.
     */
    public ArrayList<Mat> gaussianPyramid;
    /**
     * Guide channels at 1/subsample size, used in every blurred product.
     */
    public ArrayList<Mat> laplacianPyramid;
    /**
     * Box size kept as a double and truncated with (int) at each use.
     */
    public double scale;
    /**
     * Blurred means of small guide channels 0, 1 and 2.
     */
    public Mat weight0;
    public Mat weight1;
    public Mat weight2;
    /**
     * Entries of the inverted symmetric covariance matrix.
     */
    public Mat sumA;
    public Mat sumB;
    public Mat sumC;
    public Mat sumD;
    public Mat sumE;
    public Mat sumF;
    /**
     * Depth of the guide Mats; callers convert the target to it before collapse.
     */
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
        Imgproc.blur(src, dest, new Size(size, size));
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
        // Returns the same instance when depths already match, so a caller that changes the result
        // may also change the input.
        if (in.depth() != toType) {
            Mat out = new Mat();
            in.convertTo(out, toType);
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
        // The input is shrunk by blendRate to match the small guide grid that the stored means and
        // inverse were computed on.
        double w = in.cols() / blendRate;
        double h = in.rows() / blendRate;
        Imgproc.resize(in, out, new Size(w, h), 0.0, 0.0, 0);

        // blur source image
        Mat smallImg = PyramidBlender.blurMat(out, (int) scale);

        // blur laplacian image
        Mat lapImg0 = PyramidBlender.blurMat(laplacianPyramid.get(0).mul(out), (int) scale);
        Mat lapImg1 = PyramidBlender.blurMat(laplacianPyramid.get(1).mul(out), (int) scale);
        Mat lapImg2 = PyramidBlender.blurMat(laplacianPyramid.get(2).mul(out), (int) scale);

        Mat img0 = new Mat();
        Mat img1 = new Mat();
        Mat img2 = new Mat();

        // Local covariance of each guide channel with the input: blurred product minus product of
        // means.
        Core.subtract(lapImg0, weight0.mul(smallImg), img0);
        Core.subtract(lapImg1, weight1.mul(smallImg), img1);
        Core.subtract(lapImg2, weight2.mul(smallImg), img2);

        Mat H0 = new Mat(), H1 = new Mat(), H2 = new Mat();
        // Inverse times covariance vector, row by row: H1 gets the row A,B,C, H2 the row B,D,E,
        // and H0, first used as scratch, ends with the row C,E,F. These are the coefficients for
        // channels 0, 1 and 2.
        Core.add(sumA.mul(img0), sumB.mul(img1), H0);
        Core.add(H0, sumC.mul(img2), H1);

        Core.add(sumB.mul(img0), sumD.mul(img1), H0);
        Core.add(H0, sumE.mul(img2), H2);

        Core.add(sumC.mul(img0), sumE.mul(img1), H0);
        Core.add(H0, sumF.mul(img2), H0);

        Mat imgCollapsed = new Mat();
        // The offset is the input mean minus each coefficient times its channel mean.
        Core.subtract(smallImg, H1.mul(weight0), imgCollapsed);
        Core.subtract(imgCollapsed, H2.mul(weight1), imgCollapsed);
        Core.subtract(imgCollapsed, H0.mul(weight2), imgCollapsed);

        // Coefficients and offset are averaged over the same box before being enlarged to full
        // guide size.
        imgCollapsed = PyramidBlender.blurMat(imgCollapsed, (int) scale);
        H1 = PyramidBlender.blurMat(H1, (int) scale);
        H2 = PyramidBlender.blurMat(H2, (int) scale);
        H0 = PyramidBlender.blurMat(H0, (int) scale);

        Imgproc.resize(H1, H1, new Size(gaussianPyramid.get(0).cols(), gaussianPyramid.get(0).rows()), 0.0, 0.0, 1);
        Imgproc.resize(H2, H2, new Size(gaussianPyramid.get(0).cols(), gaussianPyramid.get(0).rows()), 0.0, 0.0, 1);
        Imgproc.resize(H0, H0, new Size(gaussianPyramid.get(0).cols(), gaussianPyramid.get(0).rows()), 0.0, 0.0, 1);
        Imgproc.resize(imgCollapsed, imgCollapsed, new Size(gaussianPyramid.get(0).cols(), gaussianPyramid.get(0).rows()), 0.0, 0.0, 1);

        Mat imgCollapsedOut = new Mat();
        // The result is the sum of each coefficient times its full-size guide channel, plus the
        // offset. img0 is reused as the accumulator.
        Mat tmp = H1.mul(gaussianPyramid.get(0));
        Core.add(tmp, H2.mul(gaussianPyramid.get(1)), img0);
        Core.add(img0, H0.mul(gaussianPyramid.get(2)), img0);
        Core.add(img0, imgCollapsed, imgCollapsedOut);
        return imgCollapsedOut;

    }
}
