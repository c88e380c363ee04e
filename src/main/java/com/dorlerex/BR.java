/*
 * Integer ids for binding variables, which DataBinderMapperImpl maps back to their names.
 */
package com.dorlerex;

public class BR {
  public static final int _all = 0;

  public static final int handlers = 1;

  public static final int isRequesting = 2;

  public static final int requestStatus = 3;
}
