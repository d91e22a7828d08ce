package imaging;

import org.opencv.core.CvType;

/** The guided filter's output type: 8-bit (convertTo keeps the channel count). */
public class ImageParams {
    public static final int outputDepth = CvType.CV_8UC1;
}
