// Stand-in for Huawei HMS ApiException: the checked failure of an HMS call.
package com.huawei.hms.common;

public class ApiException extends Exception {
}
