/**
 * Automatically generated file by the Android build (written here in that form).
 */
package com.priledor.lexus;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  // Field from default config.
  public static final boolean IS_HERMES_ENABLED = true;
  // Field from default config.
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = true;
}
