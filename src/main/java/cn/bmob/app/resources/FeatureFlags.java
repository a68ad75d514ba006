/*
 * Holds one compile-time boolean switch, currently turned off.
 */
package cn.bmob.app.resources;

public final class FeatureFlags {
  /**
   * Inlined into callers when compiled, so changing it requires recompiling them.
   */
  public static final boolean ENABLED = false;
}
