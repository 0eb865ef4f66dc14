/*
 * Callback that receives the position of a selected menu entry.
 */
package com.dalterix.app.listener;

public interface OnMenuSelectListener {
    void onMenuSelect(int position);
}
