package com.cynerix.performance.view.event;

/**
 * 关注事件
 */
public class FollowEvent {

}
