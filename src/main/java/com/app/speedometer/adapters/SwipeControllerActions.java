/*
 * Receives the adapter position of the row whose uncovered button was touched.
 */
package com.app.speedometer.adapters;

public interface SwipeControllerActions {
    void onRightClicked(int position);
}
