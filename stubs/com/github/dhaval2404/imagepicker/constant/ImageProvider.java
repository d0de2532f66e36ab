// Stand-in for com.github.dhaval2404.imagepicker.constant.ImageProvider of the ImagePicker library
// (Dhaval2404, JitPack only): where the picked image comes from.
package com.github.dhaval2404.imagepicker.constant;

public enum ImageProvider {
    GALLERY, CAMERA, BOTH
}
