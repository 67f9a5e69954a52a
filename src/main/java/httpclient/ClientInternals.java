/*
 * Declares hooks into okhttp's package-internal parts: lenient header adding, pooled connection
 * lookup, deduplication and release, the database of failed routes, applying a TLS connection
 * spec, reading a response builder's status code and wrapping timeout errors. Callers reach the
 * hooks through the static instance field, which starts as null and must hold a concrete subclass
 * before any hook is called.
 */
package httpclient;

import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.connection.StreamAllocation;

import java.io.IOException;
import java.net.Socket;

import javax.annotation.Nullable;
import javax.net.ssl.SSLSocket;

import okhttp3.Address;
import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.internal.connection.RealConnection;

public abstract class ClientInternals {
  public static ClientInternals instance;

  public abstract void addLenient(Headers.Builder builder, String line);

  public abstract void addLenient(Headers.Builder builder, String name, String value);

  public abstract RealConnection get(
      ConnectionPool pool, Address address, StreamAllocation streamAllocation, Route route);

  public abstract boolean equalsNonHost(Address a, Address b);

  public abstract Socket deduplicate(
      ConnectionPool pool, Address address, StreamAllocation streamAllocation);

  public abstract void put(ConnectionPool pool, RealConnection connection);

  public abstract boolean connectionBecameIdle(
      ConnectionPool pool, RealConnection connection);

  public abstract RouteDatabase routeDatabase(ConnectionPool connectionPool);

  public abstract void apply(ConnectionSpec tlsConfiguration, SSLSocket sslSocket,
      boolean isFallback);

  public abstract int code(Response.Builder responseBuilder);

  /**
   * Both the exception passed in and the returned one may be null.
   */
  @Nullable public abstract IOException timeoutExit(Call call, @Nullable IOException e);
}
