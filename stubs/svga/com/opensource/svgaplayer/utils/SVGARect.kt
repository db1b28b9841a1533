// Stand-in for SVGAPlayer (com.opensource.svgaplayer.utils): a rectangle.
package com.opensource.svgaplayer.utils

class SVGARect(val x: Double, val y: Double, val width: Double, val height: Double)
