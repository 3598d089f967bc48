package com.ixrario.app;

public final class Manifest {
  /**
   * Each name is the application id com.ixrario.app plus a permission suffix.
   */
  public static final class Permission {
    public static final String JPUSH_MESSAGE = "com.ixrario.app.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.ixrario.app.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG = "com.ixrario.app.permission.RECEIVE_MSG";
  }
}
