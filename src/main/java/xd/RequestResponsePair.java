package xd;

import okhttp3.n0_2;
import okhttp3.t0_2;

/**
 * A request-response pair.
 */
public final class RequestResponsePair {
  private final t0_2 response;
  private final n0_2 request;

  /**
   * Stores both parts as given; neither is checked for null.
   */
  public RequestResponsePair(n0_2 request, t0_2 response) {
    this.request = request;
    this.response = response;
  }

  public final t0_2 getResponse() {
    return response;
  }

  public final n0_2 getRequest() {
    return request;
  }
}
