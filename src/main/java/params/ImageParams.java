package params;

import org.opencv.core.CvType;

/** The colorization's Mat types: the model's input is 32-bit float; the output 8-bit. */
public class ImageParams {
    public static final int INPUT_CONVERT_TYPE = CvType.CV_32FC1;
    public static final int OUTPUT_CONVERT_TYPE = CvType.CV_8UC3;
}
