package b9;

/**
 * The effects an image editor applies.
 */
public class EffectPipeline {
}
