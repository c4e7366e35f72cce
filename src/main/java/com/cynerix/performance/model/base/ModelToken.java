/*
 * String constants giving the fully qualified names of the request model classes, all built from
 * one prefix; the compiler does not check them, so renaming or moving a model class leaves its
 * constant stale.
 */
package com.cynerix.performance.model.base;

/**
 * 功　能：模块全类名标记
 */

public class ModelToken {
    private static final String PACKAGE_NAME = "com.cynerix.performance.model.";

    /**
     * PACKAGE_NAME ends in a dot, so this yields com.cynerix.performance.model.base.GetModel.
     */
    public static final String GET_REQUEST = PACKAGE_NAME + "base.GetModel";
    public static final String GET_HEAD_REQUEST = PACKAGE_NAME + "base.GetHeadModel";
    public static final String POST_REQUEST = PACKAGE_NAME + "base.PostModel";
    public static final String POST_HEAD_REQUEST = PACKAGE_NAME + "base.PostHeadModel";
    public static final String POST_HEAD_REQUEST_NO = PACKAGE_NAME + "base.PostHeadNoModel";
    public static final String HEAD_DELETE = PACKAGE_NAME+"base.DeleteHeadModel";
    public static final String FILE = PACKAGE_NAME + "base.FilePostModel";

}
