/*
 * Empty class with no state and only the implicit no-argument constructor.
 */
package com.cynerix.performance.bean.memory;

public class TwoNewGrowBean {}
