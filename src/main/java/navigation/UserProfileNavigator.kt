package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.sysaza.base.core.WebViewUrl
import com.sysaza.mobile.utils.ext.currentUid

/**
 * The one route into the profile and account screens and the account H5 pages. Each method opens
 * the screen its name means, with the extras that screen reads. Screens are named by class so
 * that this route does not depend on their being built.
 */
object UserProfileNavigator {
    private const val UI = "com.sysaza.mobile.ui."
    private const val PROFILE = UI + "me.user.main.UserMainActivity"
    private const val MODIFY = UI + "me.user.modify.UserModifyActivity"
    private const val SETTING = UI + "me.setting.SettingActivity"
    private const val RESET_PASSWORD = UI + "login.ResetPwdActivity"
    private const val SCAN = UI + "me.setting.ScanActivity"
    private const val WEB = UI + "web.WebViewActivity"

    /** UserMainActivity's extras. */
    const val KEY_USER_ID = "KEY_USER_ID"
    const val KEY_SWITCH = "KEY_SWITCH"

    // ---- a user's profile page (UserMainActivity)
    @JvmStatic
    fun openUserProfile(context: Context?, uid: Long) = profile(context, uid)

    @JvmStatic
    fun openProfile(context: Context?, uid: Long) = profile(context, uid)

    @JvmStatic
    fun openUserPage(context: Context?, uid: Long) = profile(context, uid)

    @JvmStatic
    fun openPersonPage(context: Context?, uid: Long) = profile(context, uid)

    @JvmStatic
    fun router(context: Context?, uid: Long) = profile(context, uid)

    @JvmStatic
    fun start(context: Context?, uid: Long) = profile(context, uid)

    @JvmStatic
    fun navigate(context: Context?, uid: Long) = profile(context, uid)

    // ---- the signed-in user's own profile page
    @JvmStatic
    fun open(context: Context?) = profile(context, currentUid())

    @JvmStatic
    fun openProfile(context: Context?) = profile(context, currentUid())

    @JvmStatic
    fun openHomePage(context: Context?) = profile(context, currentUid())

    @JvmStatic
    fun navigate(context: Context?) = profile(context, currentUid())

    /** The user's certifications show on the own profile page. */
    @JvmStatic
    fun openAuth(context: Context?) = profile(context, currentUid())

    // ---- account screens
    @JvmStatic
    fun editPersonalInfo(context: Context?) = screen(context, MODIFY)

    @JvmStatic
    fun openSettings(context: Context?) = screen(context, SETTING)

    @JvmStatic
    fun toForgetPassword(context: Context?) = screen(context, RESET_PASSWORD)

    @JvmStatic
    fun openShare(context: Context?) = screen(context, SCAN)

    // ---- H5 pages (WebViewActivity reads "url")
    @JvmStatic
    fun openServiceAgreement(context: Context?) = web(context, WebViewUrl.SERVICE_AGREEMENT)

    @JvmStatic
    fun toServiceAgreement(context: Context?) = web(context, WebViewUrl.SERVICE_AGREEMENT)

    @JvmStatic
    fun openPrivacyAgreement(context: Context?) = web(context, WebViewUrl.PRIVACY_AGREEMENT)

    @JvmStatic
    fun openPrivacyPolicy(context: Context?) = web(context, WebViewUrl.PRIVACY_AGREEMENT)

    @JvmStatic
    fun toPrivacyAgreement(context: Context?) = web(context, WebViewUrl.PRIVACY_AGREEMENT)

    @JvmStatic
    fun openUnregister(context: Context?) = web(context, WebViewUrl.UN_REGISTER_ACCOUNT)

    @JvmStatic
    fun openShopping(context: Context?) = web(context, WebViewUrl.SHOPPING_MALL)

    @JvmStatic
    fun openRanking(context: Context?) = web(context, WebViewUrl.ROOM_RANK)

    @JvmStatic
    fun openHighQuality(context: Context?) = web(context, WebViewUrl.HIGH_QUALITY_H5)

    /** The page for giving diamonds and gold to another user. */
    @JvmStatic
    fun start(context: Context?) = web(context, WebViewUrl.PACKAGE_DIAMOND_GOLD)

    private fun profile(context: Context?, uid: Long) = screen(context, PROFILE) {
        putExtra(KEY_USER_ID, uid)
        putExtra(KEY_SWITCH, 0)
    }

    private fun web(context: Context?, url: String) = screen(context, WEB) { putExtra("url", url) }

    private fun screen(context: Context?, className: String, extras: Intent.() -> Unit = {}) {
        context ?: return
        val intent = Intent().setClassName(context, className).apply(extras)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
