/*
 * Contract for an object that may consume a back press, returning true when it handled it.
 */
package com.core.imosys.ui.facebook;

public interface BackPressHandler {

  boolean handleBackPress();
}
