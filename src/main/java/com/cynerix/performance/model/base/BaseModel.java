/*
 * Abstract base for request models: callers set url, token, file and the parameter arrays through
 * chained setters, then call execute, and a subclass reads the fields its request needs. Fields
 * persist between calls, so a reused instance keeps any earlier values.
 */
package com.cynerix.performance.model.base;

import com.cynerix.performance.callback.BaseCallback;

import java.io.File;
import java.util.Map;

/**
 * 功　能：Model模块的基类
 */

public abstract class BaseModel<T> {
    protected String url;
    protected String token;
    protected File file;
    protected String[] mParamsKey;
    protected String[] mParamsValue;

    /**
     * Setters return the raw BaseModel type, so chaining drops the type argument T.
     */
    public BaseModel url(String url){
        this.url = url;
        return this;
    }

    public BaseModel token(String token) {
        this.token = token;
        return this;
    }

    public BaseModel file(File file){
        this.file = file;
        return this;
    }

    public BaseModel paramKey(String... keys){
        this.mParamsKey = keys;
        return this;
    }

    public BaseModel paramValue(String... values){
        this.mParamsValue = values;
        return this;
    }



    public abstract void execute(BaseCallback<T> callback);

    protected void requestGetAPI(String url, final BaseCallback<T> callback) {

    }


    protected void requestPostAPI(String url, Map params, final BaseCallback<T> callback){

    }


}
