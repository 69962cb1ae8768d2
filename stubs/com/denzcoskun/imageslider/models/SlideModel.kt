// Replacement for the image slider library (see ImageSlider): one slide, the URL of its image.
package com.denzcoskun.imageslider.models

class SlideModel(val imageUrl: String?)
