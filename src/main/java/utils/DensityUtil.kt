package utils

/** The callers' name for the app's one DensityUtils. */
typealias DensityUtil = com.sysaza.base.utils.DensityUtils
