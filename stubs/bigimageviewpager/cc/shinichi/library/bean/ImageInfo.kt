// Stand-in for BigImageViewPager's ImageInfo (library not served): one image's thumbnail and original url.
package cc.shinichi.library.bean

data class ImageInfo(val thumbnailUrl: String, val originUrl: String)
