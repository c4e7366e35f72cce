/*
 * Instantiates the named class by reflection through its no-argument constructor; lookup and
 * creation failures are rethrown as IllegalArgumentException.
 */
package com.cynerix.performance.model.base;

/**
 * 功　能：数据请求入口，按 ModelToken 中的全类名创建对应的 Model
 */
public class DataModel {

    public static BaseModel request(String token) {
        try {
            return (BaseModel) Class.forName(token).newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("no model " + token, e);
        }
    }
}
