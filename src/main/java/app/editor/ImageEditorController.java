package app.editor;

/**
 * Controller class for managing image editing operations
 */
public class ImageEditorController {
    public EffectPipeline effectPipeline;
    public ImageSource imageSource;
    public EditSettings editSettings;
    public ProgressCallback progressCallback;

    public interface ProgressCallback {
        void onProgress(int progress);
    }

    /**
     * effectPipeline and progressCallback stay null until a caller assigns them.
     */
    public ImageEditorController(ImageSource imageSource) {
        this.imageSource = imageSource;  // imageSource을 먼저 설정
        this.editSettings = new EditSettings(imageSource);  // imageSource 전달
    }

}
