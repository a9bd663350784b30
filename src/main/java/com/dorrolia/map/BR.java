package com.dorrolia.map;

/**
 * Ids of the data binding variables, as the Impl classes use them.
 */
public class BR {
  /**
   * Id 0 stands for every variable at once. The other ids index the names array in the app's
   * DataBinderMapperImpl.convertBrIdToString, so the two must stay in step.
   */
  public static final int _all = 0;

  public static final int categoryModel = 1;

  public static final int favouriteModel = 2;

  public static final int recentModel = 3;
}
