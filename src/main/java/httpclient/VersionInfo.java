/*
 * Returns a constant user-agent string that names okhttp and a fixed version.
 */
package httpclient;

public final class VersionInfo {
  public static String userAgent() {
    return "okhttp/3.12.0";
  }
}
