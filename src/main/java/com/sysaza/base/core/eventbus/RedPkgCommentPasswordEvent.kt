package com.sysaza.base.core.eventbus

/** Asks the room screen to open its input box with a red packet's password as the text. */
class RedPkgCommentPasswordEvent(val content: String)
