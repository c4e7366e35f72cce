/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.cynerix.performance.view.event;

public class ImageEvent {
}
