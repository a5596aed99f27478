/*
 * Response shape with code, msg and an Obj carrying privContent; the constants name code values 0,
 * 1 and 200.
 */
package com.velvinia.television.player.entity;

public class PolicyModel {
    public int code;
    public String msg;
    public Obj obj;
    public static final int ERRORCODE = 0; //Error
    public static final int USEREXISTCODE = 1;
    public static final int SUCCESSCODE = 200; // success
    public static class Obj {
        public String privContent;
    }


}
