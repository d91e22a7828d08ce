package app.editor;

/**
 * The effects an image editor applies.
 */
public class EffectPipeline {
}
