/*
 * Empty marker event; FindFragment posts one after a follow succeeds.
 */
package com.cynerix.performance.view.event;

public class FindEvent {
}
