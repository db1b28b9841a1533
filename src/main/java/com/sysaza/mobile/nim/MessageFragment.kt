package com.sysaza.mobile.nim

/** The app's chat fragment (list and input panel), as the UIKit's session fragment holds it. */
class MessageFragment : com.netease.nim.uikit.session.fragment.MessageFragment()
