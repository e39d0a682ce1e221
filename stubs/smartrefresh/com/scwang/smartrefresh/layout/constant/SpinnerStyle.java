/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves in
 * this API: only the members this app calls.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header moves while the content is pulled.
 */
public enum SpinnerStyle {
    /** The header slides down with the content, its bottom edge touching the content's top. */
    Translate
}
