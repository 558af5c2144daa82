/*
 * Exposes the package's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.soldario.ApanNews;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.soldario.ApanNews.permission.C2D_MESSAGE";
  }
}
