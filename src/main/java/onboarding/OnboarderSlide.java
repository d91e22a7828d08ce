package onboarding;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One onboarding page: its texts, its original and processed images, and the intro video (first
 * slide only).
 */
public class OnboarderSlide {
    public String title;
    public String subtitle;
    public String nextLabel;
    public String processLabel;
    public Bitmap image;
    public Bitmap processedImage;
    public Uri videoUri;

    public OnboarderSlide(String title, String subtitle, String nextLabel, String processLabel, Bitmap image,
                          Bitmap processedImage) {
        this.title = title;
        this.subtitle = subtitle;
        this.nextLabel = nextLabel;
        this.processLabel = processLabel;
        this.image = image;
        this.processedImage = processedImage;
    }
}
