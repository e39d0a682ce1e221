/*
 * This class has no fields or methods, so an instance carries meaning only through its type.
 */
package com.dravator.yuncai.mvp.model.entity.home;

public class EventExit {
}
