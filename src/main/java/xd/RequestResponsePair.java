/*
 * Holds an OkHttp Request and Response together as one immutable value; the constructor stores
 * both references as given, without null checks.
 */
package xd;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A request-response pair.
 */
public final class RequestResponsePair {
  private final Response response;
  private final Request request;

  public RequestResponsePair(Request request, Response response) {
    this.request = request;
    this.response = response;
  }

  public final Response getResponse() {
    return response;
  }

  public final Request getRequest() {
    return request;
  }
}
