/*
 * Fieldless marker class; the comment after it ties it to initialising user info.
 */
package com.sysaza.base.core.eventbus

class InitUserEvent
// 初始化用户信息
