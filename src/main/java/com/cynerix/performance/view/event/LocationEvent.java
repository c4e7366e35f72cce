/*
 * Has no fields or methods; its type alone carries the meaning.
 */
package com.cynerix.performance.view.event;

public class LocationEvent {
}
