/*
 * Stand-in for the maker's paid-common library (not served anywhere): the message it posts on
 * EventBus.
 */
package com.jk.fufeicommon.event

class FufeiCommonEventMessage<T>(@JvmField val code: Int)
