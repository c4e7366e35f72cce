/*
 * Empty class with no fields or methods, so instances carry no state.
 */
package com.cynerix.performance.bean.me;

public class SettledApplyStateBean {}
