/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.cynerix.performance.view.activity.event;

public class TwoWorkEvent {
}
