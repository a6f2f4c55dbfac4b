/*
 * Permission request codes, plus a static slot holding the phone-state callback's name.
 */
package com.brivirix.psnative;

/*
 *  供所有请求权限调用使用
 * */
public class RequestConst {
    public final static int Request_Phone_State = 1;
    public final static int Request_Location    = 2;

    /*readphonestate 权限回调*/
    public static String callBack_getDeviceId;
}
