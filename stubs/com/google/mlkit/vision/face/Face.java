// Stand-in for ML Kit's Face (com.google.mlkit:face-detection): the stand-in detector finds none.
package com.google.mlkit.vision.face;

public class Face {
}
